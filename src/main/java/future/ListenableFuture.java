package future;

import executor.ListenerExecutor;

import java.util.concurrent.Future;

/**
 * A Future that also accepts listeners, each paired with its own executor.
 */
public interface ListenableFuture extends Future {
    void addListener(FutureListener listener, ListenerExecutor executor);
}
