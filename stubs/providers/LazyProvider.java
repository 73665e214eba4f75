// Stand-in for Firebase's Provider: yields an instance on get.
package providers;

public interface LazyProvider {
    Object get();
}
