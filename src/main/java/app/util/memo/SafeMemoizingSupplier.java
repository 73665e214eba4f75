/*
 * Lazily computes a value. get calls the delegate under a lock until one call returns, stores that
 * result, and from then on returns it without locking. The delegate field is cleared at that
 * point, and toString relies on this to tell whether a value has been stored.
 */
package app.util.memo;

import com.google.common.base.Supplier;

import java.util.Objects;

public final class SafeMemoizingSupplier implements Supplier {

    public volatile Supplier delegate;
    public volatile boolean initialized;
    // "value" does not need to be volatile; visibility piggy-backs
    // on volatile read of "initialized".
    public Object value;

    @Override
    public Object get() {
        // A 2-field variant of Double Checked Locking.
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    Supplier delegate = this.delegate;
                    // A missing delegate throws NullPointerException here, inside the lock and
                    // before initialized is set.
                    Objects.requireNonNull(delegate);
                    Object t = delegate.get();
                    value = t;
                    initialized = true;
                    // Dropping the delegate lets it be garbage collected once its result is
                    // stored.
                    this.delegate = null;
                    return t;
                }
            }
        }
        return value;
    }

    @Override
    public String toString() {
        Object delegate = this.delegate;
        return "Suppliers.memoize("
                + (delegate == null
                ? "<supplier that returned " + value + ">"
                : delegate)
                + ")";
    }
}
