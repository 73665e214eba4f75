/*
 * Declares what a connection client offers: connect and disconnect, checks on the connection
 * state, scopes, features and minimum APK version, remote service requests with callbacks, failure
 * reporting and a diagnostic dump.
 */
package app.connection;

import app.client.ConnectionReport;
import app.client.ServiceCallbacks;
import app.common.Feature;
import app.quanomex.TypedWrapper;

import java.util.Set;

public interface ConnectionClient {
    Set getScopes();

    Feature[] getAvailableFeatures();

    boolean isConnecting();

    void getRemoteService(ServiceCallbacks callbacks, Set scopes);

    void getServiceConnection(TypedWrapper connection);

    void connect();

    void disconnect();

    boolean isConnected();

    int getMinApkVersion();

    void dump(String prefix);

    boolean requiresSignIn();

    void onConnectionFailed(ConnectionReport connectionResult);

    String getServiceDescriptor();
}
