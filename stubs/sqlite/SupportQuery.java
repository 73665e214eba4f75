// Stand-in for SQLite's SupportSQLiteQuery: a query's SQL and the arguments it binds to a program.
package sqlite;

public interface SupportQuery {

    String getSql();

    void bindTo(SupportProgram program);
}
