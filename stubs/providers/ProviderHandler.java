// Stand-in for Firebase's Deferred.DeferredHandler: receives a provider once it is available.
package providers;

public interface ProviderHandler {
    void handle(LazyProvider provider);
}
