// Stand-in for Kotlin's ResultKt.createFailure: wraps a Throwable as a failed result.
package results;

public final class ResultFailures {
    public static final class Failure {
        public final Throwable exception;

        Failure(Throwable exception) {
            this.exception = exception;
        }
    }

    public static Object failure(Throwable exception) {
        return new Failure(exception);
    }
}
