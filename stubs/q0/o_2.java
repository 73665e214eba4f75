// Stand-in for Room's RoomSQLiteQuery: a SELECT and its arguments, bound each time the query runs.
// h = release.
package q0;

import sqlite.SupportQuery;

import u0.j_2;

public final class o_2 implements SupportQuery {
    public final String sql;
    public final Object[] arguments;

    public o_2(String sql, int argumentCount) {
        this.sql = sql;
        this.arguments = new Object[argumentCount];
    }

    public void bindLong(int index, long value) {
        arguments[index - 1] = value;
    }

    public void bindString(int index, String value) {
        arguments[index - 1] = value;
    }

    @Override
    public String getSql() {
        return sql;
    }

    @Override
    public void bindTo(j_2 program) {
        for (int i = 0; i < arguments.length; i++) {
            if (arguments[i] instanceof Long) {
                program.c(i + 1, (Long) arguments[i]);
            } else {
                program.g((String) arguments[i], i + 1);
            }
        }
    }

    // Queries are not pooled here, so releasing one has nothing to hand back.
    public void h() {
    }
}
