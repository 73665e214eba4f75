// Stand-in for Google Play Billing's QueryProductDetailsParams (an outside service; see README).
package billing;

import java.util.List;

public class ProductQueryParams {

    public List productList;
}
