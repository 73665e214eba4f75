package app.connection;

import app.common.StatusException;

import com.google.android.gms.common.api.Status;

/** Exception that carries a {@link Status}. */
public final class UnsuccessfulStatusException extends StatusException {
    /**
     * The status goes unchanged to StatusException, which holds it.
     */
    public UnsuccessfulStatusException(Status status) {
        super(status);
    }
}
