/*
 * Two abstract queries: isPresent says whether get has a reference to return, and subclasses
 * supply both.
 */
package app.util.memo;

/** An immutable object that may contain a non-null reference. */
public abstract class Optional {
    public abstract boolean isPresent();

    public abstract Object get();
}
