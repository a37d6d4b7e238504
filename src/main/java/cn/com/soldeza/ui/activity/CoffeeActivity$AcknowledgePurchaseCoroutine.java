package cn.com.soldeza.ui.activity;

import app.ui.callback.ProBuyListener;

import com.android.billingclient.api.Purchase;

import f.f.a.c.a;

import i.l.d_2;
import i.l.j.a.e_2;
import i.l.j.a.i_2;
import i.n.b.p;
import i.n.c.h_2;

import org.json.JSONObject;

@e_2(
        c = "cn.com.soldeza.ui.activity.CoffeeActivity$purchasesUpdatedListener$1$1",
        f = "CoffeeActivity.kt",
        l = {},
        m = "invokeSuspend"
)
public final class CoffeeActivity$AcknowledgePurchaseCoroutine extends i_2 implements p {
    public final CoffeeActivity$PurchasesUpdatedListener owner;
    public final Purchase purchase;

    @Override
    public final Object d(Object value, Object continuation) {
        d_2 completion = (d_2) continuation;
        h_2.e(completion, "completion");
        CoffeeActivity$PurchasesUpdatedListener listener = this.owner;
        Purchase purchase = this.purchase;
        completion.c();
        i.i_2 unit = i.i_2.a;
        a.x0(unit);
        CoffeeActivity activity = listener.activity;
        h_2.d(purchase, "purchase");
        activity.getClass();
        int j = purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2;
        if (j == 1 && !purchase.c.optBoolean("acknowledged", true)) {
            JSONObject obj = purchase.c;
            String token = obj.optString("token", obj.optString("purchaseToken"));
            if (token == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }

            f.b.a.a.a params = new f.b.a.a.a();
            params.a = token;
            h_2.d(params, "AcknowledgePurchaseParam\u2026                 .build()");
            activity.getBillingClient().a(params, new ProBuyListener(activity));
        }

        return unit;
    }

    @Override
    public final Object h(Object result) {
        a.x0(result);
        CoffeeActivity activity = this.owner.activity;
        Purchase purchase = this.purchase;
        h_2.d(purchase, "purchase");
        activity.getClass();
        // Only completed (not pending) purchases that are not yet acknowledged get acknowledged
        int j = purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2;
        if (j == 1 && !purchase.c.optBoolean("acknowledged", true)) {
            JSONObject obj = purchase.c;
            String token = obj.optString("token", obj.optString("purchaseToken"));
            if (token == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }

            f.b.a.a.a params = new f.b.a.a.a();
            params.a = token;
            h_2.d(params, "AcknowledgePurchaseParam\u2026                 .build()");
            activity.getBillingClient().a(params, new ProBuyListener(activity));
        }

        return i.i_2.a;
    }

    public CoffeeActivity$AcknowledgePurchaseCoroutine(CoffeeActivity$PurchasesUpdatedListener owner, Purchase purchase, d_2 completion) {
        super(2, completion);
        this.owner = owner;
        this.purchase = purchase;
    }

    @Override
    public final d_2<i.i_2> f(Object value, d_2<?> completion) {
        h_2.e(completion, "completion");
        return (d_2<i.i_2>) (d_2) new CoffeeActivity$AcknowledgePurchaseCoroutine(this.owner, this.purchase, completion);
    }
}
