// Stand-in for SQLite's SupportSQLiteProgram (bind side); bindString takes the value first.
package sqlite;

public interface SupportProgram {

    void bindLong(int index, long value);

    void bindNull(int index);

    void bindString(String value, int index);

    void bindDouble(int index, double value);
}
