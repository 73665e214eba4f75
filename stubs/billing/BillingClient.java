// Stand-in for Google Play Billing's BillingClient (an outside service; see README).
package billing;

import android.app.Activity;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;

import org.json.JSONException;

import params.ConsumeParams;
import params.FlowParams;

/**
 * Answers unpaid: the connection succeeds, the store owns no purchases and every purchase flow ends
 * as cancelled by the user. Only a test's own call may add to ownedPurchases.
 */
public class BillingClient {

    public static final ArrayList<Purchase> ownedPurchases = new ArrayList<>();

    private final PurchasesUpdatedListener purchasesUpdatedListener;

    private boolean ready;

    public BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public void startConnection(BillingResultListener listener) {
        // Connects at once and always reports OK (0), unlike the library, which binds to the Play
        // Store asynchronously.
        this.ready = true;
        listener.onResult(new BillingResult(0, ""));
    }

    public void endConnection() {
        this.ready = false;
    }

    public boolean isReady() {
        return this.ready;
    }

    public void query(PurchasesResponseListener listener) {
        queryPurchasesAsync(listener);
    }

    public void queryPurchasesAsync(PurchasesResponseListener listener) {
        listener.onQueryPurchasesResponse(new BillingResult(0, ""), new ArrayList<>(ownedPurchases));
    }

    public void queryProductDetailsAsync(ProductQueryParams params, ProductDetailsResponseListener listener) {
        // Hands back the params' product list as the details, unlike the library, which returns
        // ProductDetails fetched from the store.
        listener.onProductDetailsResponse(new BillingResult(0, ""), new ArrayList(params.productList));
    }

    /**
     * Response code 1 is USER_CANCELED; no purchase is ever made here.
     */
    public void launchBillingFlow(Activity activity, FlowParams params) {
        this.purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(1, "User canceled"), null);
    }

    public void acknowledgePurchase(ConsumeParams params, AcknowledgePurchaseResponseListener listener) {
        for (Purchase purchase : ownedPurchases) {
            if (params.purchaseToken.equals(purchase.c.optString("purchaseToken"))) {
                try {
                    purchase.c.put("acknowledged", true);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                listener.onAcknowledgePurchaseResponse(new BillingResult(0, ""));
                return;
            }
        }
        // Response code 8 is ITEM_NOT_OWNED: no owned purchase carries this token.
        listener.onAcknowledgePurchaseResponse(new BillingResult(8, "Item not owned"));
    }
}
