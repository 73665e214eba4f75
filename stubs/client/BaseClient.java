// Stand-in for Google Play services' BaseGmsClient: a ConnectionClient whose requestService asks
// for the remote service, with the listener that receives failed connections.
package client;

import app.client.ServiceCallbacks;
import app.connection.ConnectionClient;

import java.util.Set;

public abstract class BaseClient implements ConnectionClient {
    public ConnectionFailedListener failedListener;

    public void requestService(ServiceCallbacks callbacks, Set scopes) {
        getRemoteService(callbacks, scopes);
    }
}
