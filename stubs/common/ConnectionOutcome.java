// Stand-in for Google Play services' ConnectionResult: a status code, 0 for success.
package common;

import app.common.Result;

public class ConnectionOutcome implements Result {
    public final int statusCode;

    public ConnectionOutcome(int statusCode) {
        this.statusCode = statusCode;
    }
}
