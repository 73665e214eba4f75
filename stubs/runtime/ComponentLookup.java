// Stand-in for Firebase's ComponentContainer: looks up a component by its class.
package runtime;

public interface ComponentLookup {
    Object get(Class anInterface);
}
