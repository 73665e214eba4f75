// Stand-in for Room's RoomSQLiteQuery: a SELECT and its arguments, bound each time the query runs.
package room;

import sqlite.SupportProgram;
import sqlite.SupportQuery;

public final class RoomQuery implements SupportQuery {
    public final String sql;
    public final Object[] arguments;

    public RoomQuery(String sql, int argumentCount) {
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
    public void bindTo(SupportProgram program) {
        for (int i = 0; i < arguments.length; i++) {
            if (arguments[i] instanceof Long) {
                program.bindLong(i + 1, (Long) arguments[i]);
            } else {
                // Any argument that is not a Long, null included, goes to bindString;
                // RoomSQLiteQuery binds null, double and blob values by their type.
                program.bindString((String) arguments[i], i + 1);
            }
        }
    }

    // Queries are not pooled here, so releasing one has nothing to hand back.
    public void release() {
    }
}
