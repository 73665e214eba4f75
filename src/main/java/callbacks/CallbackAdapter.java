/*
 * One class serves several wrapper callbacks, told apart by kind. The purchases callback forwards
 * the billing client's list to the AboutActivity held in the wrapper, and encode turns a
 * SessionEvent into bytes.
 */
package callbacks;

import app.quanomex.TypedWrapper;

import billing.BillingResult;
import billing.PurchasesResponseListener;

import com.meldatia.zeitstudie_stoppuhr.ui.view.activities.AboutActivity;

import java.nio.charset.StandardCharsets;
import java.util.List;

import sessions.SessionEvent;

/**
 * Callbacks handed out by a TypedWrapper. Kind 9: the purchases the billing client reports once the
 * about screen's connection is ready (the wrapper's value is the AboutActivity).
 */
public class CallbackAdapter implements PurchasesResponseListener {

    public final int kind;
    public final TypedWrapper wrapper;

    public CallbackAdapter(int kind, TypedWrapper wrapper) {
        this.kind = kind;
        this.wrapper = wrapper;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List purchases) {
        ((AboutActivity) this.wrapper.value).handlePurchases(purchases);
    }

    /**
     * Kind 2: the transport encoder of TypedWrapper.transmitSessionData; a session event is sent as
     * its JSON text in UTF-8.
     */
    public byte[] encode(Object event) {
        // UTF-8 is fixed, so the bytes don't depend on the device's default charset.
        return ((SessionEvent) event).fields.toString().getBytes(StandardCharsets.UTF_8);
    }
}
