// Stand-in for Room's InvalidationTracker: temporary triggers mark the tracked tables written inside a
// transaction; after the outermost transaction ends, refreshRunnable reads and clears those marks and
// tells each live query that reads a marked table.
package room;

import android.database.Cursor;

import com.meldatia.zeitstudie_stoppuhr.data.api.TimeRoomDatabase;

import framework.FrameworkSQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;


public final class InvalidationTracker {
    public final TimeRoomDatabase database;
    public final String[] tableNames;
    public final AtomicBoolean pendingRefresh = new AtomicBoolean(false);
    // Weak, as in Room: a live query that nobody holds any more drops out.
    public final Set observers = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap()));
    // The connection whose temporary table and triggers exist.
    public Object syncedDatabase;

    public final Runnable refreshRunnable;

    // The two maps (shadow tables, views) are empty for this database.
    public InvalidationTracker(TimeRoomDatabase database, Map shadowTablesMap, Map viewTables, String... tableNames) {
        this.database = database;
        this.tableNames = tableNames;
        this.refreshRunnable = this::refresh;
    }

    public void addObserver(TrackingLiveData liveData) {
        observers.add(liveData);
    }

    private void refresh() {
        if (!pendingRefresh.compareAndSet(true, false)) {
            return;
        }
        FrameworkSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        HashSet invalidated = new HashSet();
        // One transaction, so no write can mark a table between the read and the clear.
        db.beginTransaction();
        try {
            Cursor cursor = db.query(new RoomQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1", 0));
            try {
                while (cursor.moveToNext()) {
                    invalidated.add(tableNames[cursor.getInt(0)]);
                }
            } finally {
                cursor.close();
            }
            db.executeSql("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1");
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        if (invalidated.isEmpty()) {
            return;
        }
        ArrayList current;
        synchronized (observers) {
            current = new ArrayList(observers);
        }
        for (Object observer : current) {
            TrackingLiveData liveData = (TrackingLiveData) observer;
            if (!Collections.disjoint(invalidated, Arrays.asList(liveData.tables))) {
                liveData.onInvalidated();
            }
        }
    }

    /**
     * Creates, once per connection, the modification log and an insert, update and delete trigger for
     * each tracked table. Table ids are the positions in tableNames.
     */
    public synchronized void syncTriggers(FrameworkSQLiteDatabase db) {
        // Triggers for every tracked table are made once and never dropped, where Room adds and
        // removes them as observers start and stop watching a table.
        if (syncedDatabase == db.database) {
            return;
        }
        db.executeSql("CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
        for (int tableId = 0; tableId < tableNames.length; tableId++) {
            db.database.execSQL("INSERT OR IGNORE INTO room_table_modification_log VALUES(?, 0)", new Object[] {tableId});
            for (String trigger : new String[] {"INSERT", "UPDATE", "DELETE"}) {
                db.executeSql("CREATE TEMP TRIGGER IF NOT EXISTS `room_table_modification_trigger_" + tableNames[tableId] + "_" + trigger
                        + "` AFTER " + trigger + " ON `" + tableNames[tableId] + "` BEGIN UPDATE room_table_modification_log SET invalidated = 1 WHERE table_id = "
                        + tableId + " AND invalidated = 0; END");
            }
        }
        syncedDatabase = db.database;
    }
}
