/*
 * Supplier that always returns the instance given at construction. Two such suppliers are equal
 * when their instances are equal or when both are null.
 */
package app.util.memo;

import com.google.common.base.Objects;
import com.google.common.base.Supplier;

import java.io.Serializable;
import java.util.Arrays;

public final class InstanceSupplier implements Supplier, Serializable {
    public final Object instance;

    public InstanceSupplier(Object instance) {
        this.instance = instance;
    }

    @Override
    public Object get() {
        return instance;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof InstanceSupplier) {
            InstanceSupplier that = (InstanceSupplier) obj;
            return Objects.equal(instance, that.instance);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // This gives 31 plus the instance's hash code, or 31 for null, which agrees with the
        // null-tolerant equals.
        return Arrays.hashCode(new Object[] {instance});
    }

    @Override
    public String toString() {
        return "Suppliers.ofInstance(" + instance + ")";
    }
}
