// Stand-in for SQLite's FrameworkSQLiteDatabase: the support database over an android.database.sqlite.SQLiteDatabase.
package framework;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import sqlite.SupportDatabase;
import sqlite.SupportQuery;

/**
 * Only part of the library's API is here: there is no compileStatement, insert, update, delete or
 * close, and query takes only a SupportQuery.
 */
public final class FrameworkSQLiteDatabase implements SupportDatabase {
    public static final String[] NO_ARGS = new String[0];

    public final SQLiteDatabase database;

    public FrameworkSQLiteDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    public boolean inTransaction() {
        return database.inTransaction();
    }

    public boolean isWriteAheadLoggingEnabled() {
        return database.isWriteAheadLoggingEnabled();
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void beginTransactionNonExclusive() {
        database.beginTransactionNonExclusive();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }

    @Override
    public void executeSql(String sql) {
        database.execSQL(sql);
    }

    @Override
    public Cursor query(SupportQuery query) {
        return database.rawQueryWithFactory(new CursorFactory(1, query), query.getSql(), NO_ARGS, null);
    }
}
