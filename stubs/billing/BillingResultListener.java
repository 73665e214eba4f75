// Stand-in for Google Play Billing's BillingClientStateListener (an outside service; see README).
package billing;

public interface BillingResultListener {

    void onResult(BillingResult billingResult);
}
