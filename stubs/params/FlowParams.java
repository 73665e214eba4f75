// Stand-in for Google Play Billing's BillingFlowParams (an outside service; see README).
package params;

import java.util.List;

public class FlowParams {

    public List productDetailsList;
}
