// Stand-in for Room's SharedSQLiteStatement: compiles the SQL from l() for one use; the caller binds,
// runs and releases it. l = createQuery.
package q0;

import com.meldatia.zeitstudie_stoppuhr.data.api.TimeRoomDatabase;

import framework.FrameworkStatement;

public abstract class t_2 {
    public final TimeRoomDatabase database;

    public t_2(TimeRoomDatabase database) {
        this.database = database;
    }

    public abstract String l();

    public FrameworkStatement acquire() {
        database.assertNotMainThread();
        return new FrameworkStatement(database.getOpenHelper().getWritableDatabase().database.compileStatement(l()));
    }

    public void release(FrameworkStatement statement) {
        statement.statement.close();
    }
}
