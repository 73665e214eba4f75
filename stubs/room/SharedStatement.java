// Stand-in for Room's SharedSQLiteStatement: compiles the SQL from createQuery() for one use; the caller
// binds, runs and releases it.
package room;

import com.meldatia.zeitstudie_stoppuhr.data.api.TimeRoomDatabase;

import framework.FrameworkStatement;

public abstract class SharedStatement {
    public final TimeRoomDatabase database;

    public SharedStatement(TimeRoomDatabase database) {
        this.database = database;
    }

    public abstract String createQuery();

    public FrameworkStatement acquire() {
        database.assertNotMainThread();
        return new FrameworkStatement(database.getOpenHelper().getWritableDatabase().database.compileStatement(createQuery()));
    }

    public void release(FrameworkStatement statement) {
        // The statement is closed here, where Room keeps it for the next acquire to reuse.
        statement.statement.close();
    }
}
