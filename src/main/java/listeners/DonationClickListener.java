/*
 * Each view gets one listener with its kind, and a click either toggles the donation views or
 * passes a product id to the activity's purchaseWhenReady.
 */
package listeners;

import android.view.View;

import com.meldatia.zeitstudie_stoppuhr.ui.view.activities.AboutActivity;

/**
 * Kind 0 (the donation info text) shows or hides the three donation views. Kinds 1-3 buy a
 * donation: 1 the small one, 2 and 3 the big one.
 */
public class DonationClickListener implements View.OnClickListener {

    public final AboutActivity activity;
    public final int kind;

    public DonationClickListener(AboutActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Only the first view's state decides, and all three get the same value so they
                // stay in step: if it is visible, all become GONE, and otherwise all become
                // VISIBLE.
                int visibility = this.activity.firstDonationView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
                this.activity.firstDonationView.setVisibility(visibility);
                this.activity.secondDonationView.setVisibility(visibility);
                this.activity.thirdDonationView.setVisibility(visibility);
                break;
            case 1:
                this.activity.purchaseWhenReady("com.sampleapps.zeitstudie_stoppuhr_donation_small");
                break;
            // Any kind other than 0 and 1 buys the big donation.
            default:
                this.activity.purchaseWhenReady("com.sampleapps.zeitstudie_stoppuhr_donation_big");
        }
    }
}
