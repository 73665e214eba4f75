// Stand-in for Google Play Billing's PendingPurchasesParams (an outside service; see README).
package purchases;

public class PendingPurchasesEnabler {

    public PendingPurchasesEnabler(int unused) {
    }
}
