// Stand-in for Firebase transport's SQLiteEventStore (with its SchemaManager): events, their metadata
// and dropped-event counts in SQLite tables events, event_metadata and log_event_dropped.
package persistence;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import metrics.DropReason;
import runtime.EventRecord;
import runtime.TransportTarget;

import java.util.ArrayList;
import java.util.HashMap;

public class EventDatabase extends SQLiteOpenHelper {
    public final StoreConfig config;

    /** A null name keeps the database in memory. */
    public EventDatabase(Context context, String name, StoreConfig config) {
        super(context, name, null, 1);
        this.config = config;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Backend and priority sit in events itself instead of Firebase's separate
        // transport_contexts table, and most of its event columns are absent.
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL,"
                + " transport_name TEXT NOT NULL, payload BLOB NOT NULL)");
        db.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL, name TEXT NOT NULL,"
                + " value TEXT NOT NULL, FOREIGN KEY (event_id) REFERENCES events(_id) ON DELETE CASCADE)");
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL,"
                + " events_dropped_count INTEGER NOT NULL, PRIMARY KEY (log_source, reason))");
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        db.setForeignKeyConstraintsEnabled(true);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase getDb() {
        return getWritableDatabase();
    }

    /** Loads up to limit events of the target's backend and priority, oldest first. */
    public ArrayList loadEvents(SQLiteDatabase db, TransportTarget target, int limit) {
        ArrayList events = new ArrayList();
        Cursor cursor = db.query("events", new String[]{"_id", "transport_name", "payload"},
                "backend_name = ? AND priority = ?",
                new String[]{target.backendName, String.valueOf(target.priority.ordinal())},
                null, null, "_id", String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                // Metadata rows are never read, so each event's map stays empty; Firebase fills it
                // from event_metadata.
                EventRecord record = new EventRecord(cursor.getString(1), cursor.getBlob(2), new HashMap<>());
                events.add(new StoredEvent(cursor.getLong(0), target, record));
            }
        } finally {
            cursor.close();
        }
        return events;
    }

    /** The ids of the given StoredEvents as an SQL list, e.g. "(3,7,9)". */
    public static String toIdList(Iterable events) {
        StringBuilder sb = new StringBuilder("(");
        for (Object event : events) {
            if (sb.length() > 1) {
                sb.append(',');
            }
            sb.append(((StoredEvent) event).id);
        }
        return sb.append(')').toString();
    }

    /** Adds count to the events dropped for logSource with reason. */
    public void recordDropped(long count, DropReason reason, String logSource) {
        getDb().execSQL("INSERT OR REPLACE INTO log_event_dropped VALUES (?, ?, ? + COALESCE((SELECT events_dropped_count"
                + " FROM log_event_dropped WHERE log_source = ? AND reason = ?), 0))",
                new Object[]{logSource, reason.ordinal(), count, logSource, reason.ordinal()});
    }
}
