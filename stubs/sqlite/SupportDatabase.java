// Stand-in for SQLite's SupportSQLiteDatabase: the statements and queries the open callback and the schema check run.
package sqlite;

import android.database.Cursor;

public interface SupportDatabase {

    void executeSql(String sql);

    Cursor query(SupportQuery query);
}
