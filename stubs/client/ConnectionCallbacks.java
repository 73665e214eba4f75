// Stand-in for Google Play services' ConnectionCallbacks.
package client;

public interface ConnectionCallbacks {
    void setFlags(int flags);

    void flush();
}
