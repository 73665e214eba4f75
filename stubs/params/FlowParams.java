// Stand-in for Google Play Billing's BillingFlowParams (an outside service; see README).
package params;

public class FlowParams {
}
