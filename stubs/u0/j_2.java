// Stand-in for SQLite's SupportSQLiteStatement (bind side): c = bindLong, f = bindNull,
// g = bindString with the value first, i = bindDouble.
package u0;

public interface j_2 {

    void c(int index, long value);

    void f(int index);

    void g(String value, int index);

    void i(int index, double value);
}
