// Stand-in for Google Play Billing's Purchase (an outside service; see README).
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * c holds the purchase JSON as the store sends it; a() lists its "productIds".
 */
public class Purchase {

    public final JSONObject c;

    public Purchase(String json) throws JSONException {
        this.c = new JSONObject(json);
    }

    public ArrayList a() {
        ArrayList products = new ArrayList();
        // Only "productIds" is read; the library also falls back to a single "productId" field.
        JSONArray ids = this.c.optJSONArray("productIds");
        for (int i = 0; ids != null && i < ids.length(); i++) {
            products.add(ids.optString(i));
        }
        return products;
    }
}
