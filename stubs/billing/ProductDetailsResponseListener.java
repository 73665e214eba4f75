// Stand-in for Google Play Billing's ProductDetailsResponseListener (an outside service; see README).
package billing;

import java.util.List;

public interface ProductDetailsResponseListener {

    void onProductDetailsResponse(BillingResult billingResult, List productDetails);
}
