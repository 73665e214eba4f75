// Stand-in for SQLite's FrameworkSQLiteProgram: binds arguments to an android.database.sqlite program.
package framework;

import android.database.sqlite.SQLiteProgram;

import u0.j_2;

public class FrameworkProgram implements j_2 {
    public final SQLiteProgram program;

    public FrameworkProgram(SQLiteProgram program) {
        this.program = program;
    }

    @Override
    public void c(int index, long value) {
        program.bindLong(index, value);
    }

    @Override
    public void f(int index) {
        program.bindNull(index);
    }

    @Override
    public void g(String value, int index) {
        program.bindString(index, value);
    }

    @Override
    public void i(int index, double value) {
        program.bindDouble(index, value);
    }
}
