/*
 * run casts the repository's value to DatabaseHolder and calls updateTime, which wraps the row
 * update in a transaction.
 */
package app.runner;

import app.quanomex.TypedWrapper;
import app.quanomex.dao.DatabaseHolder;

import entity.StudyEntry;

/**
 * Writes an entry through the repository off the main thread. Kind 2 updates the entry's row.
 */
public final class EntryUpdateTask implements Runnable {

    public final TypedWrapper repository;
    public final int kind;
    public final StudyEntry entry;

    public EntryUpdateTask(TypedWrapper repository, int kind, StudyEntry entry) {
        this.repository = repository;
        this.kind = kind;
        this.entry = entry;
    }

    @Override
    public void run() {
        ((DatabaseHolder) repository.value).updateTime(entry);
    }
}
