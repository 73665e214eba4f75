// Stand-in for Google Play services' Task: a completed task with its result, exception or
// cancellation.
package tasks;

public class TaskImpl {
    public final boolean canceled;
    private final Object result;
    private final Exception exception;

    public TaskImpl(Object result, Exception exception, boolean canceled) {
        this.result = result;
        this.exception = exception;
        this.canceled = canceled;
    }

    public Exception getException() {
        return exception;
    }

    public Object getResult() {
        // Returns the stored result even after failure or cancellation, where Task's getResult
        // throws.
        return result;
    }
}
