// Stand-in for Google Play Billing's PurchasesUpdatedListener (an outside service; see README).
package billing;

import java.util.List;

public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(BillingResult billingResult, List purchases);
}
