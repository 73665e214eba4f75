// Stand-in for Google Play Billing's PurchasesResponseListener (an outside service; see README).
package billing;

import java.util.List;

public interface PurchasesResponseListener {

    void onQueryPurchasesResponse(BillingResult billingResult, List purchases);
}
