// Stand-in for Google Play services' IAccountAccessor (handed to ConnectionClient.getRemoteService).
package app.client;

public interface ServiceCallbacks {
}
