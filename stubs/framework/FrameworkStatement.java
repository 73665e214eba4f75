// Stand-in for SQLite's FrameworkSQLiteStatement: a compiled write statement that is bound and then run.
package framework;

import android.database.sqlite.SQLiteStatement;

public final class FrameworkStatement extends FrameworkProgram {
    public final SQLiteStatement statement;

    public FrameworkStatement(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    public long executeInsert() {
        return statement.executeInsert();
    }

    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }
}
