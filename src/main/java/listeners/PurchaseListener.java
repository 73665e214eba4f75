/*
 * One listener object serves three billing callbacks of the about screen, each of which reaches
 * the AboutActivity it was built with.
 */
package listeners;

import billing.AcknowledgePurchaseResponseListener;
import billing.BillingResult;
import billing.ProductDetailsResponseListener;
import billing.PurchasesResponseListener;

import com.meldatia.zeitstudie_stoppuhr.ui.view.activities.AboutActivity;

import java.util.List;

import params.FlowParams;

/**
 * The about screen's billing answers: product details start the purchase flow, queried purchases go
 * to handlePurchases, and an acknowledgement needs no further step.
 */
public class PurchaseListener implements AcknowledgePurchaseResponseListener, ProductDetailsResponseListener, PurchasesResponseListener {

    public final AboutActivity activity;

    public PurchaseListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List productDetails) {
        // The flow is launched through the activity's billingClient, with the activity as the
        // host.
        FlowParams flowParams = new FlowParams();
        this.activity.billingClient.launchBillingFlow(this.activity, flowParams);
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List purchases) {
        // The reported list goes to the activity unchanged.
        this.activity.handlePurchases(purchases);
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
    }
}
