// Stand-in for Google Play Billing's AcknowledgePurchaseParams (an outside service; see README).
package params;

public class ConsumeParams {

    public String purchaseToken;

    public ConsumeParams(int unused) {
    }
}
