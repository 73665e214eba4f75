// Stand-in for Room's RoomDatabase.Builder: builds the app's one database class (TimeRoomDatabase_Impl,
// file "time_study_database") with its open helper and its query executor.
package room;

import android.content.Context;

import app.quanomex.dao.DatabaseCallback;

import com.meldatia.zeitstudie_stoppuhr.data.api.TimeRoomDatabase;
import com.meldatia.zeitstudie_stoppuhr.data.api.TimeRoomDatabase_Impl;

import executor.TaskExecutor;

public final class DatabaseBuilder {
    public final Context context;

    public DatabaseBuilder(Context context) {
        this.context = context;
    }

    public DatabaseBuilder addCallback(DatabaseCallback callback) {
        // The callback is dropped, unlike Room, which calls it when the database is created and
        // opened.
        return this;
    }

    public TimeRoomDatabase build() {
        TimeRoomDatabase_Impl database = new TimeRoomDatabase_Impl();
        database.internalOpenHelper = database.createOpenHelper(new DatabaseConfiguration(context));
        database.internalQueryExecutor = new TaskExecutor();
        return database;
    }
}
