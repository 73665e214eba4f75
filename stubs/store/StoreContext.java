// Stand-in for the context DataStore hands to its producer lambdas.
package store;

public interface StoreContext {
}
