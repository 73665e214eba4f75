/*
 * Reacts to a billing client's setup result: only response code 0 goes on to launchBillingFlow
 * with the stored productId, and any other code ends here without a retry.
 */
package listeners;

import billing.BillingResult;
import billing.BillingResultListener;

import com.meldatia.zeitstudie_stoppuhr.ui.view.activities.AboutActivity;

/**
 * Kind 21: the connection listener of a fresh billing client. Once setup is OK, the purchase flow for
 * productId is launched.
 */
public class BillingConnectionListener implements BillingResultListener {

    public final AboutActivity activity;
    public final String productId;
    public final int kind;

    public BillingConnectionListener(AboutActivity activity, String productId, int kind, boolean unused) {
        this.activity = activity;
        this.productId = productId;
        this.kind = kind;
    }

    @Override
    public void onResult(BillingResult billingResult) {
        if (billingResult.responseCode == 0) {
            this.activity.launchBillingFlow(this.productId);
        }
    }
}
