// Stand-in for Firebase transport's SQLiteEventStore.Function (a step run on the database).
package functional;

public interface DbFunction {
    Object apply(Object input);
}
