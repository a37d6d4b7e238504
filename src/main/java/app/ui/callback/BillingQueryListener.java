/*
 * Reacts to the a callback. When the result's a_4 is 0, it logs two debug lines, builds a
 * one-entry product list for id "tfy_pro" with type "inapp", checks that list, wraps it in an l_2
 * and passes it with the activity to the client from getBillingClient(). Any other a_4 value does
 * nothing. The b callback hands this same listener back to that client's f method.
 */
package app.ui.callback;

import cn.com.soldeza.ui.activity.CoffeeActivity;

import f.b.a.a.g_2;
import f.b.a.a.l_2;
import f.f.a.b.e.d.s;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.Objects;

public final class BillingQueryListener implements f.b.a.a.e_2 {

    public final CoffeeActivity activity;

    public BillingQueryListener(CoffeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(g_2 billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        if (billingResult.a_4 == 0) {
            Timber.Forest logger1 = Timber.Forest;
            // A Timber tag applies only to the next log call, so the tag is set again before each
            // d.
            logger1.tag("ltnq");
            boolean hasInApp = false;
            logger1.d("---- 连接成功 ----");
            logger1.tag("ltnq");
            logger1.d("---- 开始查询商品 ----");
            CoffeeActivity activity = this.activity;
            Objects.requireNonNull(activity);
            ArrayList<l_2.b> list = new ArrayList<>();
            l_2.b.a productBuilder = new l_2.b.a();
            productBuilder.a = "tfy_pro";
            productBuilder.b = "inapp";
            list.add(new l_2.b(productBuilder));
            l_2.a paramsBuilder = new l_2.a();
            // With only the single "inapp" entry built above, neither this check nor the
            // mixed-type check below can fail; they matter only if more products are added.
            if (list.isEmpty()) {
                throw new IllegalArgumentException("Product list cannot be empty.");
            }
            boolean hasSubs = false;
            for (l_2.b product : list) {
                hasInApp |= product.b.equals("inapp");
                hasSubs |= product.b.equals("subs");
            }
            if (hasInApp && hasSubs) {
                throw new IllegalArgumentException("All products should be of the same product type.");
            }
            paramsBuilder.a = s.q(list);
            l_2 params = new l_2(paramsBuilder);
            Intrinsics.checkNotNullExpressionValue(params, "QueryProductDetailsParam\u2026nfo)\n            .build()");
            activity.getBillingClient().d(params, activity);
        }
    }

    @Override
    public void b() {
        activity.getBillingClient().f(this);
    }
}
