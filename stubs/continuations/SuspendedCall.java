// Stand-in for Kotlin coroutines' CancellableContinuation.
package continuations;

public interface SuspendedCall {
    void cancel(Throwable cause);

    void resume(Object value);
}
