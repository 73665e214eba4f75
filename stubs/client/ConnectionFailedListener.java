// Stand-in for Google Play services' OnConnectionFailedListener.
package client;

import common.ConnectionOutcome;

public interface ConnectionFailedListener {
    void onConnectionFailed(ConnectionOutcome result);
}
