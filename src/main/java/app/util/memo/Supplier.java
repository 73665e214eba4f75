package app.util.memo;

/** Supplies one object on each get. */
public interface Supplier {
    Object get();
}
