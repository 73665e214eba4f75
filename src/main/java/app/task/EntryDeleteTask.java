/*
 * run executes on a worker thread, casts the repository's value to DatabaseHolder and calls
 * deleteTime, whose transaction rolls back if the delete throws.
 */
package app.task;

import app.quanomex.TypedWrapper;
import app.quanomex.dao.DatabaseHolder;

import entity.StudyEntry;

import java.util.ArrayList;

/**
 * Deletes an entry from the database. The adapter has already taken it from its list (items) at
 * position on the main thread, so the task keeps neither.
 */
public final class EntryDeleteTask implements Runnable {

    public final TypedWrapper repository;
    public final StudyEntry entry;

    public EntryDeleteTask(TypedWrapper repository, StudyEntry entry, ArrayList items, int position) {
        this.repository = repository;
        this.entry = entry;
    }

    @Override
    public void run() {
        ((DatabaseHolder) repository.value).deleteTime(entry);
    }
}
