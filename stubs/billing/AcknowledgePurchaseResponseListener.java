// Stand-in for Google Play Billing's AcknowledgePurchaseResponseListener (an outside service; see README).
package billing;

public interface AcknowledgePurchaseResponseListener {

    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
