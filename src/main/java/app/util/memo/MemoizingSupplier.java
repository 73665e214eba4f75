package app.util.memo;

import com.google.common.base.Supplier;

import java.io.Serializable;

/**
 * Calls the delegate at most once per instance. The state fields are transient, so a deserialized
 * copy calls the delegate again on its first get.
 */
public final class MemoizingSupplier implements Supplier, Serializable {
    public final Supplier delegate;
    public transient volatile boolean initialized;
    // "value" does not need to be volatile; visibility piggy-backs
    // on volatile read of "initialized".
    public transient Object value;

    public MemoizingSupplier(Supplier delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object get() {
        // A 2-field variant of Double Checked Locking.
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    Object t = delegate.get();
                    value = t;
                    // Written after value, so a thread that reads true here also sees value.
                    initialized = true;
                    return t;
                }
            }
        }
        return value;
    }

    @Override
    public String toString() {
        return "Suppliers.memoize("
                + (initialized
                ? "<supplier that returned " + value + ">"
                : delegate)
                + ")";
    }
}
