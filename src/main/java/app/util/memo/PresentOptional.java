/*
 * Optional that always holds a value: isPresent returns true and get returns the stored reference.
 */
package app.util.memo;

/** An implementation of {@link Optional} containing a reference. */
public final class PresentOptional extends Optional {
    public final Object reference;

    public PresentOptional(Object reference) {
        this.reference = reference;
    }

    @Override
    public boolean isPresent() {
        return true;
    }

    @Override
    public Object get() {
        return reference;
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof PresentOptional) {
            PresentOptional other = (PresentOptional) object;
            // Equal only to another PresentOptional whose reference is equal; a null reference
            // throws NullPointerException here and in hashCode.
            return reference.equals(other.reference);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return 0x598df91c + reference.hashCode();
    }

    @Override
    public String toString() {
        return "Optional.of(" + reference + ")";
    }
}
