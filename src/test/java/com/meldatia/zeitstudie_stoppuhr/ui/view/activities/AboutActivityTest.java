/*
 * Tests the about screen's donations with the billing client from the billing package. Purchases
 * put in the static ownedPurchases list count as owned when the activity starts, and the list is
 * cleared after each test so that none carry over. The cases check the tap flow, which owned
 * purchases get acknowledged, and the pending case.
 */
package com.meldatia.zeitstudie_stoppuhr.ui.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import billing.BillingClient;
import billing.BillingResult;

import com.android.billingclient.api.Purchase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    private static final String SMALL = "com.sampleapps.zeitstudie_stoppuhr_donation_small";

    /** The test's own purchase: the billing stand-in reports it as owned. */
    private static Purchase own(String product, int state, boolean acknowledged, String token) throws Exception {
        // The purchase is built from JSON with the product id, purchase state, acknowledged flag
        // and token filled in.
        Purchase purchase = new Purchase("{\"productIds\":[\"" + product + "\"],\"purchaseState\":" + state
                + ",\"acknowledged\":" + acknowledged + ",\"purchaseToken\":\"" + token + "\"}");
        BillingClient.ownedPurchases.add(purchase);
        return purchase;
    }

    @After
    public void clearStore() {
        BillingClient.ownedPurchases.clear();
    }

    @Test
    public void opensAndADonationTapEndsUnpaid() {
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
        // The text view with this id must have a link movement method, so that links in it respond
        // to taps.
        assertTrue(((TextView) activity.findViewById(2131296819)).getMovementMethod() instanceof LinkMovementMethod);

        activity.firstDonationView.performClick();
        // Tapping a donation ends with the cancel toast rather than a completed purchase.
        assertEquals("Purchase Canceled", ShadowToast.getTextOfLatestToast());
        // A client that is not ready is replaced; its connection listener (BillingConnectionListener) launches the flow.
        activity.billingClient.endConnection();
        activity.thirdDonationView.performClick();
        // The second tap also ends with a toast, and the client is connected again afterwards.
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(activity.billingClient.isReady());

        activity.findViewById(2131296803).performClick();
        assertEquals(View.GONE, activity.secondDonationView.getVisibility());
    }

    @Test
    public void onlyAnUnacknowledgedDonationIsAcknowledged() throws Exception {
        // Both owned purchases start unacknowledged, but only the donation product is acknowledged
        // when the activity starts; the other product is left as it was.
        Purchase donation = own(SMALL, 0, false, "donation");
        Purchase other = own("other.product", 0, false, "other");
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
        assertTrue(donation.c.getBoolean("acknowledged"));
        assertFalse(other.c.getBoolean("acknowledged"));

        // ITEM_ALREADY_OWNED queries the purchases again and acts on what the store reports now.
        Purchase later = own(SMALL, 0, false, "later");
        // The purchase list passed here is null, so the later purchase can only be found by
        // querying the store again.
        activity.onPurchasesUpdated(new BillingResult(7, ""), null);
        assertTrue(later.c.getBoolean("acknowledged"));
        // Acknowledging the purchase shows no toast.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void aPendingDonationOnlyShowsTheReminder() throws Exception {
        // A purchase in this state gets only the reminder toast and is not acknowledged.
        Purchase pending = own(SMALL, 4, false, "pending");
        Robolectric.setupActivity(AboutActivity.class);
        assertEquals("Purchase is Pending. Please complete Transaction", ShadowToast.getTextOfLatestToast());
        assertFalse(pending.c.getBoolean("acknowledged"));
    }
}
