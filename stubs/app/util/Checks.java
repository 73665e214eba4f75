// Stand-in for Guava's Objects.equal.
package app.util;

public final class Checks {
    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
