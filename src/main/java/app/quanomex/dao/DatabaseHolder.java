/*
 * Sends every write through inTransaction, which opens a transaction, runs the write, marks
 * success only if nothing was thrown and always ends it, so a throwing write rolls back. Single
 * rows go through the entity adapters, and the bulk deletes go through shared statements that run
 * acquires, binds, executes and then releases. Reads return a TrackingLiveData over a RoomQuery
 * and name the tables whose changes re-run it. fetchTimesForStudies fills a map from study ids to
 * lists with one IN query, and readEntry turns each cursor row into a StudyEntry.
 */
package app.quanomex.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;

import com.meldatia.zeitstudie_stoppuhr.data.api.TimeRoomDatabase;
import com.meldatia.zeitstudie_stoppuhr.data.api.TimeRoomDatabase_Impl;

import java.util.ArrayList;
import java.util.List;

import entity.Study;
import entity.StudyEntry;
import entity.StudyItem;
import framework.FrameworkStatement;
import room.DBUtil;
import room.RoomQuery;
import room.SharedStatement;
import room.TrackingLiveData;

/**
 * The DAO of time_studies_table (studies) and times_table (their entries). Every write runs in a
 * transaction of the database, so each LiveData query that reads a changed table runs again after
 * it. Writes and queries must not run on the main thread.
 */
public final class DatabaseHolder {
    /**
     * Declared as TimeRoomDatabase but set from the TimeRoomDatabase_Impl the constructor
     * receives; every adapter, statement and query below uses this one instance.
     */
    public TimeRoomDatabase database;
    public final EntityInsertAdapter insertTimeAdapter;
    public final EntityInsertAdapter insertStudyAdapter;
    public final EntityDeleteUpdateAdapter deleteTimeAdapter;
    public final EntityDeleteUpdateAdapter deleteStudyAdapter;
    public final EntityDeleteUpdateAdapter updateStudyAdapter;
    public final EntityDeleteUpdateAdapter updateTimeAdapter;
    public final DeleteTimesStatement deleteTimesStatement;
    public final DeleteTimesStatement deleteAllStatement;

    public DatabaseHolder(TimeRoomDatabase_Impl db) {
        this.database = db;
        // Each adapter and statement is built once on the same database and reused by every call
        // of the method that uses it.
        this.insertTimeAdapter = new EntityInsertAdapter(db, 0);
        this.insertStudyAdapter = new EntityInsertAdapter(db, 1);
        this.deleteTimeAdapter = new EntityDeleteUpdateAdapter(db, 0);
        this.deleteStudyAdapter = new EntityDeleteUpdateAdapter(db, 1);
        this.updateStudyAdapter = new EntityDeleteUpdateAdapter(db, 2);
        this.updateTimeAdapter = new EntityDeleteUpdateAdapter(db, 3);
        this.deleteTimesStatement = new DeleteTimesStatement(db, 0);
        this.deleteAllStatement = new DeleteTimesStatement(db, 1);
    }

    public void insertStudy(StudyItem study) {
        inTransaction(() -> insertStudyAdapter.insert(study));
    }

    public void insertTime(StudyEntry entry) {
        inTransaction(() -> insertTimeAdapter.insert(entry));
    }

    public void updateStudy(StudyItem study) {
        inTransaction(() -> updateStudyAdapter.handle(study));
    }

    public void updateTime(StudyEntry entry) {
        inTransaction(() -> updateTimeAdapter.handle(entry));
    }

    // The foreign key's ON DELETE CASCADE removes the study's entries with it.
    public void deleteStudy(StudyItem study) {
        inTransaction(() -> deleteStudyAdapter.handle(study));
    }

    public void deleteTime(StudyEntry entry) {
        inTransaction(() -> deleteTimeAdapter.handle(entry));
    }

    public void deleteTimesOfStudy(int studyId) {
        // The statement is shared: acquire hands it out, studyId fills its only placeholder (index
        // 1), and run releases it even if the delete throws.
        FrameworkStatement statement = deleteTimesStatement.acquire();
        statement.bindLong(1, studyId);
        run(deleteTimesStatement, statement);
    }

    public void deleteAllStudies() {
        // No values are bound, so the acquired statement runs as it is.
        run(deleteAllStatement, deleteAllStatement.acquire());
    }

    public LiveData<List<StudyItem>> getAllStudies() {
        // The second argument is the number of placeholders, and this query has none.
        RoomQuery query = new RoomQuery("SELECT * FROM time_studies_table", 0);
        // Only time_studies_table is tracked, so a change to an entry does not re-run this list.
        return new TrackingLiveData<>(database, new String[] {"time_studies_table"}, new QueryCallable(this, query, 0));
    }

    // A one-element list (empty when the study is gone): the study with all its entries.
    public LiveData<List<Study>> getStudyWithTimes(int studyId) {
        // One placeholder, bound to studyId before the LiveData is built.
        RoomQuery query = new RoomQuery("SELECT * FROM time_studies_table WHERE quanoMexId = ?", 1);
        query.bindLong(1, studyId);
        // Both tables are tracked, so adding, editing or deleting an entry re-runs the query and
        // observers receive the study with its current entries.
        return new TrackingLiveData<>(database, new String[] {"times_table", "time_studies_table"}, new QueryCallable(this, query, 1));
    }

    /**
     * Adds to each key's list (a study id) the entries of that study, in the order they were stored.
     */
    public void fetchTimesForStudies(LongSparseArray map) {
        // An empty map would leave the IN clause without a value, so no query is run.
        if (map.size() == 0) {
            return;
        }
        // One placeholder per key: three keys give IN (?,?,?), with the first written here and
        // each further key adding ",?".
        StringBuilder sql = new StringBuilder("SELECT * FROM times_table WHERE quanoMexOwnerId IN (?");
        for (int i = 1; i < map.size(); i++) {
            sql.append(",?");
        }
        RoomQuery query = new RoomQuery(sql.append(")").toString(), map.size());
        for (int i = 0; i < map.size(); i++) {
            // Placeholders count from 1, so key i is bound at index i + 1.
            query.bindLong(i + 1, map.keyAt(i));
        }
        Cursor cursor = DBUtil.query(database, query, false);
        try {
            // The owner column is looked up once, and a missing column throws before any row is
            // read.
            int ownerIndex = cursor.getColumnIndexOrThrow("quanoMexOwnerId");
            while (cursor.moveToNext()) {
                // A row is skipped when its owner has no list in the map, whether the key is
                // missing or its value is null.
                ArrayList times = (ArrayList) map.get(cursor.getLong(ownerIndex), null);
                if (times != null) {
                    times.add(readEntry(cursor));
                }
            }
        } finally {
            // Closed in finally, so the cursor is released even when reading a row throws.
            cursor.close();
        }
    }

    /**
     * Reads every column by name, so the column order in the table doesn't matter; a missing
     * column makes getColumnIndexOrThrow throw IllegalArgumentException.
     */
    private static StudyEntry readEntry(Cursor cursor) {
        StudyEntry entry = new StudyEntry();
        entry.timeId = cursor.getInt(cursor.getColumnIndexOrThrow("timeId"));
        entry.quanoMexOwnerId = cursor.getInt(cursor.getColumnIndexOrThrow("quanoMexOwnerId"));
        entry.idRow = cursor.getInt(cursor.getColumnIndexOrThrow("id_row"));
        entry.lgTotalTime = cursor.getLong(cursor.getColumnIndexOrThrow("lgTotalTime"));
        entry.lgLapTime = cursor.getLong(cursor.getColumnIndexOrThrow("lgLapTime"));
        entry.inLapHM = cursor.getInt(cursor.getColumnIndexOrThrow("inLapHM"));
        entry.startTime = cursor.getLong(cursor.getColumnIndexOrThrow("StartTime"));
        entry.note = text(cursor, "note");
        entry.startTimeStr = text(cursor, "StartTimeStr");
        entry.mean = text(cursor, "mean");
        entry.median = text(cursor, "median");
        entry.min = text(cursor, "min");
        entry.max = text(cursor, "max");
        entry.staDev = text(cursor, "staDev");
        entry.meanIM = text(cursor, "meanIM");
        entry.medianIM = text(cursor, "medianIM");
        entry.minIM = text(cursor, "minIM");
        entry.maxIM = text(cursor, "maxIM");
        entry.staDevIM = text(cursor, "staDevIM");
        entry.meanTMU = text(cursor, "meanTMU");
        entry.medianTMU = text(cursor, "medianTMU");
        entry.minTMU = text(cursor, "minTMU");
        entry.maxTMU = text(cursor, "maxTMU");
        entry.staDevTMU = text(cursor, "staDevTMU");
        entry.meanHM = text(cursor, "meanHM");
        entry.medianHM = text(cursor, "medianHM");
        entry.minHM = text(cursor, "minHM");
        entry.maxHM = text(cursor, "maxHM");
        entry.staDevHM = text(cursor, "staDevHM");
        entry.meanDM = text(cursor, "meanDM");
        entry.medianDM = text(cursor, "medianDM");
        entry.minDM = text(cursor, "minDM");
        entry.maxDM = text(cursor, "maxDM");
        entry.staDevDM = text(cursor, "staDevDM");
        entry.meanSC = text(cursor, "meanSC");
        entry.medianSC = text(cursor, "medianSC");
        entry.minSC = text(cursor, "minSC");
        entry.maxSC = text(cursor, "maxSC");
        entry.staDevSC = text(cursor, "staDevSC");
        return entry;
    }

    // A NULL column gives null.
    private static String text(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    private void run(SharedStatement owner, FrameworkStatement statement) {
        try {
            // release runs in finally, so the owner gets the statement back even if
            // executeUpdateDelete throws.
            inTransaction(statement::executeUpdateDelete);
        } finally {
            owner.release(statement);
        }
    }

    private void inTransaction(Runnable write) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            write.run();
            // Reached only if write returned normally; without this call, endTransaction rolls the
            // changes back.
            database.setTransactionSuccessful();
        } finally {
            // Always runs, committing or rolling back, so no transaction is left open on the
            // database.
            database.endTransaction();
        }
    }
}
