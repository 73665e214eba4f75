// Stand-in for Google Play Billing's BillingClient.Builder (an outside service; see README).
package billing;

import android.content.Context;

import purchases.PendingPurchasesEnabler;

/**
 * The field names are those the app writes: "context" receives the purchases-updated listener.
 */
public class BillingClientBuilder {

    public PendingPurchasesEnabler listener;
    public PurchasesUpdatedListener context;

    public BillingClientBuilder(Context context) {
    }

    /**
     * Unlike the library, requires neither listener nor pending purchases.
     */
    public BillingClient build() {
        return new BillingClient(this.context);
    }
}
