// Stand-in for SQLite's FrameworkSQLiteDatabase cursor-factory lambdas: binds the query's own arguments
// when android.database.sqlite compiles it, then returns the ordinary cursor.
package framework;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import sqlite.SupportQuery;

public final class CursorFactory implements SQLiteDatabase.CursorFactory {
    public final SupportQuery query;

    // kind 0 serves a query with a cancellation signal, 1 a plain one; both bind the same way.
    public CursorFactory(int kind, SupportQuery query) {
        this.query = query;
    }

    @Override
    public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery program) {
        query.bindTo(new FrameworkProgram(program));
        return new SQLiteCursor(masterQuery, editTable, program);
    }
}
