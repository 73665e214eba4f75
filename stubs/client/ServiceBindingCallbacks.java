// Stand-in for Google Play services' ConnectionProgressReportCallbacks.
package client;

import common.ConnectionOutcome;

public interface ServiceBindingCallbacks {
    void onReportServiceBinding(ConnectionOutcome result);
}
