// Stand-in for Google Play services' Feature (a named API feature of a remote service).
package app.common;

public class Feature {
    public final String name;

    public Feature(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
