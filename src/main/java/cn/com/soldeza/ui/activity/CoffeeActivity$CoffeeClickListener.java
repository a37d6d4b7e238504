/*
 * Click listener shared by the buy and close controls of the coffee screen, where index picks the
 * action. Index 0 copies the activity's collected product params, checks that the list is
 * non-empty and that every entry shares the first entry's product type and package name
 * (play_pass_subs entries are exempt), then builds billing flow params and launches the billing
 * flow. Index 1 finishes the activity, and any other index throws.
 */
package cn.com.soldeza.ui.activity;

import android.text.TextUtils;
import android.view.View;

import f.b.a.a.f_2;
import f.f.a.b.e.d.s;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public final class CoffeeActivity$CoffeeClickListener implements View.OnClickListener {
    /**
     * 0 means buy and 1 means close, as wired in CoffeeActivity.initData.
     */
    public final int index;
    /**
     * Held as Object and cast to CoffeeActivity on each click.
     */
    public final Object host;

    @Override
    public final void onClick(View it) {
        int action = this.index;
        if (action != 0) {
            if (action != 1) {
                throw null;
            }

            ((CoffeeActivity) this.host).finish();
            return;
        }
        CoffeeActivity activity = (CoffeeActivity) this.host;
        List params = activity.productParams;
        // A billing client that is not ready is only logged; validation and the launch still go
        // ahead.
        if (!activity.getBillingClient().b()) {
            Timber.Forest tree = Timber.Forest;
            tree.tag("ltnq");
            tree.e("launchBillingFlow: BillingClient is not ready");
        }

        // Validation works on this copy, not on the activity's live list.
        ArrayList paramsList = new ArrayList<>(params);
        // True when the copy has at least one entry; an empty list throws below, for example
        // before any product details have arrived.
        boolean isProductDetailsListEmpty = !paramsList.isEmpty();
        if (!isProductDetailsListEmpty) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        f_2.a paramsZero = (f_2.a) paramsList.get(0);

        for (int i = 0; i < paramsList.size(); i++) {
            f_2.a productDetailsParams = (f_2.a) paramsList.get(i);
            if (productDetailsParams == null) {
                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
            }

            // Each entry after the first must match the first entry's product type (field d)
            // unless it is "play_pass_subs".
            if (i != 0 && !productDetailsParams.a.d.equals(paramsZero.a.d) && !productDetailsParams.a.d.equals("play_pass_subs")) {
                throw new IllegalArgumentException("All products should have same ProductType.");
            }
        }

        String packageNameAccu = paramsZero.a.b();
        for (f_2.a productDetailsParams : (ArrayList<f_2.a>) paramsList) {
            // Package names are compared with the first entry's b(), and the comparison is skipped
            // when either side is "play_pass_subs".
            if (!paramsZero.a.d.equals("play_pass_subs") && !productDetailsParams.a.d.equals("play_pass_subs") && !packageNameAccu.equals(productDetailsParams.a.b())) {
                throw new IllegalArgumentException("All products must have the same package name.");
            }
        }

        f_2 billingFlowParams = new f_2();
        // True only when the list is non-empty and the first entry's b() is not empty.
        billingFlowParams.a = isProductDetailsListEmpty && !((f_2.a) paramsList.get(0)).a.b().isEmpty();
        billingFlowParams.b = null;
        billingFlowParams.c = null;
        // Both inputs are null, so oldPurchaseSet is 0 and the conflict check below never throws
        // here.
        int oldPurchaseSet = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
        boolean externalTransactionSet = !TextUtils.isEmpty(null);
        if (oldPurchaseSet != 0 && externalTransactionSet) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        // Subscription-update params with no token and mode 0.
        f_2.b updateParams = new f_2.b();
        updateParams.a = null;
        updateParams.b = 0;
        billingFlowParams.d = updateParams;
        billingFlowParams.f = new ArrayList<>();
        billingFlowParams.g = false;
        billingFlowParams.e = s.q(paramsList);

        Intrinsics.checkNotNullExpressionValue(billingFlowParams, "BillingFlowParams.newBui\u2026ist)\n            .build()");
        // The purchase outcome arrives later at the purchases listener that the billing client was
        // built with.
        activity.getBillingClient().c(activity, billingFlowParams);
    }

    public CoffeeActivity$CoffeeClickListener(int index, Object host) {
        this.index = index;
        this.host = host;
    }
}
