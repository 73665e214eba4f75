/*
 * Shows the About screen with donation options and handles in-app purchases through a billing
 * client. onCreate registers the donation product IDs, wires the views and starts a billing
 * connection. purchaseWhenReady either launches a purchase directly or reconnects first.
 * launchBillingFlow queries details for one product asynchronously. onPurchasesUpdated sends
 * purchase results to handlePurchases, which acknowledges completed donations and reports pending
 * ones.
 */
package com.meldatia.zeitstudie_stoppuhr.ui.view.activities;

import params.ConsumeParams;

import billing.BillingClient;
import billing.BillingClientBuilder;
import billing.BillingResult;
import billing.ProductQueryParams;
import billing.PurchasesUpdatedListener;

import purchases.PendingPurchasesEnabler;

import listeners.BillingConnectionListener;
import listeners.DonationClickListener;
import listeners.PurchaseListener;

import app.quanomex.TypedWrapper;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class AboutActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    public BillingClient billingClient;

    public final PurchaseListener purchaseListener = new PurchaseListener(this);

    public TextView firstDonationView;

    public TextView secondDonationView;

    public TextView thirdDonationView;

    /**
     * Static list of donation product IDs, filled in onCreate. handlePurchases only checks whether
     * a purchase overlaps it.
     */
    public static final ArrayList productIds = new ArrayList();

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131492892);
        ArrayList arrayList = productIds;
        arrayList.add("com.sampleapps.zeitstudie_stoppuhr_donation_small");
        arrayList.add("com.sampleapps.zeitstudie_stoppuhr_donation_big");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ((TextView) findViewById(2131296803)).setOnClickListener(new DonationClickListener(this, 0));
        this.firstDonationView = (TextView) findViewById(2131296800);
        this.secondDonationView = (TextView) findViewById(2131296821);
        this.thirdDonationView = (TextView) findViewById(2131296799);
        ((TextView) findViewById(2131296819)).setMovementMethod(LinkMovementMethod.getInstance());
        this.firstDonationView.setOnClickListener(new DonationClickListener(this, 1));
        this.secondDonationView.setOnClickListener(new DonationClickListener(this, 2));
        this.thirdDonationView.setOnClickListener(new DonationClickListener(this, 3));
        BillingClientBuilder billingClientBuilder = new BillingClientBuilder(this);
        billingClientBuilder.listener = new PendingPurchasesEnabler(1);
        billingClientBuilder.context = this;
        this.billingClient = billingClientBuilder.build();
        // The connection starts as soon as the screen is created, so the client may already be
        // ready when a donation is chosen.
        this.billingClient.startConnection(new TypedWrapper(21, this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Null check because billingClient is assigned only near the end of onCreate.
        BillingClient billingClient = this.billingClient;
        if (billingClient != null) {
            billingClient.endConnection();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // This item closes the activity and reports the event as handled; other items go to the
        // default handling.
        if (menuItem.getItemId() == 16908332) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * If the client is not ready, it is replaced by a new one. The new client connects with a
     * listener that holds the product ID, so the purchase can go ahead once connected.
     */
    public final void purchaseWhenReady(String str) {
        if (this.billingClient.isReady()) {
            launchBillingFlow(str);
            return;
        }
        BillingClientBuilder billingClientBuilder = new BillingClientBuilder(this);
        billingClientBuilder.listener = new PendingPurchasesEnabler(1);
        billingClientBuilder.context = this;
        this.billingClient = billingClientBuilder.build();
        this.billingClient.startConnection(new BillingConnectionListener(this, str, 21, false));
    }

    /**
     * For each purchase whose products overlap productIds, the raw purchaseState decides what
     * happens. A missing state defaults to 1 and counts as not pending. Example: a donation with
     * state 1 and "acknowledged" false is acknowledged using its token. If "acknowledged" is
     * missing it defaults to true, so nothing is sent.
     */
    public final void handlePurchases(List list) {
        for (Purchase purchase : (List<Purchase>) list) {
            ArrayList products = purchase.a();
            ArrayList donationIds = productIds;
            boolean contains = !Collections.disjoint(products, donationIds);
            JSONObject json = purchase.c;
            // A raw purchase state of 4 marks a pending purchase.
            if (contains && (json.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1) {
                if (!json.optBoolean("acknowledged", true)) {
                    // Reads the "token" field first and falls back to "purchaseToken" when it is
                    // absent.
                    String token = json.optString("token", json.optString("purchaseToken"));
                    if (token == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    ConsumeParams consumeParams = new ConsumeParams(1);
                    consumeParams.purchaseToken = token;
                    this.billingClient.acknowledgePurchase(consumeParams, this.purchaseListener);
                }
                continue;
            }
            // Pending donations are not acknowledged here; they only show a toast.
            if (!Collections.disjoint(purchase.a(), donationIds) && json.optInt("purchaseState", 1) == 4) {
                Toast.makeText(getApplicationContext(), "Purchase is Pending. Please complete Transaction", 0).show();
                continue;
            }
            if (!Collections.disjoint(purchase.a(), donationIds)) {
                json.optInt("purchaseState", 1);
            }
        }
    }

    /**
     * Wraps the single product ID in a list for the details query; the PurchaseListener receives
     * the result.
     */
    public final void launchBillingFlow(String str) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(str);
        ArrayList productList = new ArrayList(arrayList);
        BillingClient billingClient = this.billingClient;
        ProductQueryParams productQueryParams = new ProductQueryParams();
        productQueryParams.productList = productList;
        billingClient.queryProductDetailsAsync(productQueryParams, new PurchaseListener(this));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Adds no items; returning true still lets the menu be shown.
        return true;
    }

    /**
     * Response code 0 with a list goes to handlePurchases, 7 re-queries existing purchases and 1
     * shows a cancel toast. Any other code shows the debug message. Example: code 0 with a null
     * list matches neither 7 nor 1, so it ends in the error toast.
     */
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        int responseCode = billingResult.responseCode;
        if (responseCode == 0 && list != null) {
            handlePurchases(list);
        } else if (responseCode == 7) {
            this.billingClient.queryPurchasesAsync(new PurchaseListener(this));
        } else {
            if (responseCode == 1) {
                Toast.makeText(getApplicationContext(), "Purchase Canceled", 0).show();
                return;
            }
            Toast.makeText(getApplicationContext(), "Error " + billingResult.debugMessage, 0).show();
        }
    }
}
