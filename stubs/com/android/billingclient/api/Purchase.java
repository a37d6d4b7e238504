// Stand-in for Google Play Billing's Purchase: one purchase as the store reports it, kept as its JSON
// (a = the JSON text, b = its signature, c = the parsed JSON the app reads purchaseState, acknowledged and the token from).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    public final String a;
    public final String b;
    public final JSONObject c;

    public Purchase(String json, String signature) throws JSONException {
        this.a = json;
        this.b = signature;
        this.c = new JSONObject(json);
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + this.a;
    }
}
