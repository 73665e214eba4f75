// Stand-in for a DataStore producer: yields a value for a StoreContext.
package store;

public interface StoreReader {
    Object resolve(StoreContext context);
}
