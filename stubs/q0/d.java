// Stand-in for Room's EntityInsertionAdapter and EntityDeletionOrUpdateAdapter (one name for both):
// p = bind, which fills the statement from l() with one entity's values.
package q0;

import com.meldatia.zeitstudie_stoppuhr.data.api.TimeRoomDatabase;

import framework.FrameworkStatement;

import u0.j_2;

public abstract class d extends t_2 {

    public d(TimeRoomDatabase database) {
        super(database);
    }

    public abstract void p(j_2 statement, Object entity);

    public final void insert(Object entity) {
        FrameworkStatement statement = acquire();
        try {
            p(statement, entity);
            statement.executeInsert();
        } finally {
            release(statement);
        }
    }

    public final void handle(Object entity) {
        FrameworkStatement statement = acquire();
        try {
            p(statement, entity);
            statement.executeUpdateDelete();
        } finally {
            release(statement);
        }
    }
}
