// Stand-in for SQLite's SupportSQLiteQuery: a query's SQL and the arguments it binds to a program.
package sqlite;

import u0.j_2;

public interface SupportQuery {

    String getSql();

    void bindTo(j_2 program);
}
