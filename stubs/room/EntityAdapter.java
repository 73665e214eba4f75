// Stand-in for Room's EntityInsertionAdapter and EntityDeletionOrUpdateAdapter (one name for both):
// bind fills the statement from createQuery() with one entity's values.
package room;

import com.meldatia.zeitstudie_stoppuhr.data.api.TimeRoomDatabase;

import framework.FrameworkStatement;

import sqlite.SupportProgram;

public abstract class EntityAdapter extends SharedStatement {

    public EntityAdapter(TimeRoomDatabase database) {
        super(database);
    }

    public abstract void bind(SupportProgram statement, Object entity);

    public final void insert(Object entity) {
        FrameworkStatement statement = acquire();
        try {
            bind(statement, entity);
            statement.executeInsert();
        } finally {
            release(statement);
        }
    }

    /**
     * Discards the changed-row count, which Room's handle returns.
     */
    public final void handle(Object entity) {
        FrameworkStatement statement = acquire();
        try {
            bind(statement, entity);
            statement.executeUpdateDelete();
        } finally {
            release(statement);
        }
    }
}
