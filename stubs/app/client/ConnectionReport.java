// Stand-in for Google Play services' ConnectionResult (the failure report a ConnectionClient receives).
package app.client;

public class ConnectionReport {
}
