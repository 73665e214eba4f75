// Stand-in for Room's RoomDatabase.Builder: builds the app's one database class (TimeRoomDatabase_Impl,
// file "time_study_database") with its open helper, its query executor and the added callbacks.
package room;

import android.content.Context;

import app.quanomex.dao.DatabaseCallback;

import com.meldatia.zeitstudie_stoppuhr.data.api.TimeRoomDatabase;
import com.meldatia.zeitstudie_stoppuhr.data.api.TimeRoomDatabase_Impl;

import executor.TaskExecutor;

import java.util.ArrayList;

public final class DatabaseBuilder {
    public final Context context;
    public final ArrayList callbacks = new ArrayList();

    public DatabaseBuilder(Context context) {
        this.context = context;
    }

    public DatabaseBuilder addCallback(DatabaseCallback callback) {
        callbacks.add(callback);
        return this;
    }

    public TimeRoomDatabase build() {
        TimeRoomDatabase_Impl database = new TimeRoomDatabase_Impl();
        database.internalOpenHelper = database.createOpenHelper(new DatabaseConfiguration(context));
        database.internalQueryExecutor = new TaskExecutor();
        database.callbacks = callbacks;
        return database;
    }
}
