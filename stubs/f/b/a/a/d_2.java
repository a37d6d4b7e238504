// Stand-in for Google Play Billing's BillingClient implementation, as a store answers an unpaid user:
// connecting succeeds, every product asked for is listed (an "inapp" one with a one-time offer), the billing
// flow answers USER_CANCELED with no purchase, and no in-app purchase exists. Answers come asynchronously on
// the main thread. Only a test can change this, through the static test hooks below; nothing else sets them.
package f.b.a.a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class d_2 extends c {
    /** Test hook: JSON of the in-app purchases the store holds ("purchaseToken", "purchaseState" 4 = pending, "acknowledged"). */
    public static final List<String> testPurchases = new ArrayList<>();
    /** Test hook: the response code the billing flow answers with; null = OK with testPurchases, or USER_CANCELED when there are none. */
    public static Integer testFlowResponseCode;

    public final boolean pendingPurchases;
    public final Context context;
    public final k_2 listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    public d_2(boolean pendingPurchases, Context context, k_2 listener) {
        this.pendingPurchases = pendingPurchases;
        this.context = context;
        this.listener = listener;
    }

    /** Clears the test hooks. */
    public static void testReset() {
        testPurchases.clear();
        testFlowResponseCode = null;
    }

    @Override
    public void a(a params, b listener) {
        int code = 8; // ITEM_NOT_OWNED
        for (int i = 0; i < testPurchases.size(); i++) {
            JSONObject json = json(testPurchases.get(i));
            if (params.a.equals(json.optString("token", json.optString("purchaseToken")))) {
                try {
                    testPurchases.set(i, json.put("acknowledged", true).toString());
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                code = 0;
            }
        }
        g_2 result = new g_2(code, "");
        main.post(() -> listener.a(result));
    }

    @Override
    public boolean b() {
        return ready;
    }

    @Override
    public g_2 c(Activity activity, f_2 params) {
        List<Purchase> purchases = purchases();
        int code = testFlowResponseCode != null ? testFlowResponseCode : purchases.isEmpty() ? 1 : 0;
        g_2 result = new g_2(code, code == 1 ? "User canceled" : "");
        main.post(() -> listener.a(result, code == 0 ? purchases : null));
        return new g_2(0, "");
    }

    @Override
    public void d(l_2 params, i_2 listener) {
        List<h_2> products = new ArrayList<>();
        for (l_2.b product : params.a) {
            String offerToken = "inapp".equals(product.b) ? "offer-" + product.a : null;
            products.add(new h_2(product.a, product.b, context.getPackageName(), offerToken));
        }
        main.post(() -> listener.a(new g_2(0, ""), products));
    }

    @Override
    public void e(m_2 params, j_2 listener) {
        List<Purchase> purchases = "inapp".equals(params.a) ? purchases() : new ArrayList<>();
        main.post(() -> listener.a(new g_2(0, ""), purchases));
    }

    @Override
    public void f(e_2 listener) {
        main.post(() -> {
            ready = true;
            listener.a(new g_2(0, ""));
        });
    }

    private static List<Purchase> purchases() {
        List<Purchase> purchases = new ArrayList<>();
        for (String json : testPurchases) {
            try {
                purchases.add(new Purchase(json, ""));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return purchases;
    }

    private static JSONObject json(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
