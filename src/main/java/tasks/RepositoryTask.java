/*
 * Gives a study entry its owner and inserts it through the DAO held by the repository wrapper. The
 * entry object is changed in place, and the caller runs the task on a worker thread.
 */
package tasks;

import app.quanomex.TypedWrapper;
import app.quanomex.dao.DatabaseHolder;

import entity.StudyEntry;

/**
 * Kind 2 stores entry as a new entry of the study studyId. Runs off the main thread.
 */
public final class RepositoryTask implements Runnable {
    public final TypedWrapper repository;
    public final int studyId;
    public final StudyEntry entry;
    public final int kind;

    public RepositoryTask(TypedWrapper repository, int studyId, StudyEntry entry, int kind) {
        this.repository = repository;
        this.studyId = studyId;
        this.entry = entry;
        this.kind = kind;
    }

    /**
     * The owner id is set before the insert so that the row points at studyId. DatabaseTest shows
     * that an entry whose owner study does not exist fails with a FOREIGN KEY error, and that
     * error propagates out of run.
     */
    @Override
    public void run() {
        entry.quanoMexOwnerId = studyId;
        ((DatabaseHolder) repository.value).insertTime(entry);
    }
}
