// Stand-in for Google Play services' ConnectionCallbacks.
package client;

public interface ConnectionCallbacks {
    void onConnectionSuspended(int cause);

    void onConnected();
}
