package app.task;

import app.quanomex.TypedWrapper;
import app.quanomex.dao.DatabaseHolder;

import entity.StudyEntry;

import java.util.ArrayList;

/**
 * Deletes an entry from the database and removes it from the adapter's list at its position.
 */
public final class EntryDeleteTask implements Runnable {

    public final TypedWrapper repository;
    public final StudyEntry entry;
    public final ArrayList items;
    public final int position;

    public EntryDeleteTask(TypedWrapper repository, StudyEntry entry, ArrayList items, int position) {
        this.repository = repository;
        this.entry = entry;
        this.items = items;
        this.position = position;
    }

    @Override
    public void run() {
        // The row is taken from the list first: the adapter has already announced its removal.
        items.remove(position);
        ((DatabaseHolder) repository.value).deleteTime(entry);
    }
}
