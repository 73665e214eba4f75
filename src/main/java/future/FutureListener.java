package future;

/** A listener run when a ListenableFuture completes. */
public interface FutureListener extends Runnable {
}
