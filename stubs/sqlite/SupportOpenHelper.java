// Stand-in for SQLite's SupportSQLiteOpenHelper: opens (creating if needed) the database file.
package sqlite;

import framework.FrameworkSQLiteDatabase;

public interface SupportOpenHelper {

    FrameworkSQLiteDatabase getWritableDatabase();
}
