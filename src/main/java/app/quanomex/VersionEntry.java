/*
 * Holds a name and its version string, both fixed once at construction.
 */
package app.quanomex;

/**
 * A named version value, as EventDataTask kind 0 reports it.
 */
public final class VersionEntry {
    public final String name;
    public final String version;

    public VersionEntry(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
