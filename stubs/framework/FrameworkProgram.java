// Stand-in for SQLite's FrameworkSQLiteProgram: binds arguments to an android.database.sqlite program.
package framework;

import android.database.sqlite.SQLiteProgram;

import sqlite.SupportProgram;

/**
 * The library's bindBlob and clearBindings are missing, and bindString takes the value before the
 * index.
 */
public class FrameworkProgram implements SupportProgram {
    public final SQLiteProgram program;

    public FrameworkProgram(SQLiteProgram program) {
        this.program = program;
    }

    @Override
    public void bindLong(int index, long value) {
        program.bindLong(index, value);
    }

    @Override
    public void bindNull(int index) {
        program.bindNull(index);
    }

    @Override
    public void bindString(String value, int index) {
        program.bindString(index, value);
    }

    @Override
    public void bindDouble(int index, double value) {
        program.bindDouble(index, value);
    }
}
