/*
 * Extends Future with a method that registers a listener Runnable along with the Executor to run
 * it.
 */
package future;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ListenableFuture extends Future {
    void addListener(Runnable listener, Executor executor);
}
