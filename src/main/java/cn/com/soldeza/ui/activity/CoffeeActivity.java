/*
 * Purchase screen that sells and restores the pro unlock through a billing client that is built
 * lazily with this screen's purchases listener. initViews hands a BillingQueryListener to the
 * client, and this activity's product-details callback a turns each returned product into
 * billing-flow params stored in productParams. The buy button's CoffeeClickListener reads those
 * params to launch the flow, and purchases then flow to CoffeeActivity$PurchasesUpdatedListener
 * for acknowledgement. The restore button queries in-app purchases and sets the TFYPro flag when
 * any non-pending purchase comes back, and the close button finishes the activity.
 */
package cn.com.soldeza.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import app.base.BaseActivity;
import app.ui.callback.BillingQueryListener;
import app.util.AppUtils;

import cn.com.soldeza.R;

import com.android.billingclient.api.Purchase;
import com.blankj.utilcode.util.ToastUtils;

import f.b.a.a.c;
import f.b.a.a.d_2;
import f.b.a.a.f_2;
import f.b.a.a.g_2;
import f.b.a.a.i_2;
import f.b.a.a.j_2;
import f.b.a.a.k_2;
import f.b.a.a.m_2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class CoffeeActivity extends BaseActivity implements i_2 {
    /**
     * Lazily created map from view id to found view, used by findCachedView.
     */
    public HashMap viewCache;
    public static final int DEFAULT_FLAG = 0;
    /**
     * Filled by the product-details callback a and read by the buy click listener; an empty list
     * makes buying throw.
     */
    public final List<f_2.a> productParams = new ArrayList<>();
    /**
     * Holds the billing client, created on the first getBillingClient call.
     */
    public final Lazy billingClientLazy;

    /**
     * Field initializers run before the constructor body, so this is set before the lazy
     * initializer can read it.
     */
    public k_2 purchasesListener = new CoffeeActivity$PurchasesUpdatedListener(this);

    public CoffeeActivity() {
        // Builds the billing client on first use, with pending purchases enabled
        final class BillingClientInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                CoffeeActivity activity = CoffeeActivity.this;
                k_2 listener = activity.purchasesListener;
                // A null listener aborts client creation with IllegalArgumentException.
                if (listener == null) {
                    throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
                }
                d_2 billingClient = new d_2(true, activity, listener);
                Intrinsics.checkNotNullExpressionValue(billingClient, "BillingClient.newBuilder\u2026es()\n            .build()");
                return billingClient;
            }

            public BillingClientInitializer() {
                super(0);
            }
        }
        BillingClientInitializer initializer = new BillingClientInitializer();
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        billingClientLazy = LazyKt.lazy(initializer);
    }

    /**
     * Product-details callback. On code 0 it maps productId to details for logging only and
     * appends one billing-flow param per product to productParams; any other code is only logged
     * as a warning.
     */
    @Override
    public void a(g_2 billingResult, List<f.b.a.a.h_2> productDetailsList) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(productDetailsList, "productDetailsList");
        int responseCode = billingResult.a_4;
        String debugMessage = billingResult.b;
        Intrinsics.checkNotNullExpressionValue(debugMessage, "billingResult.debugMessage");
        if (responseCode == 0) {
            Object newMap = MapsKt.emptyMap();
            if (productDetailsList.isEmpty()) {
                Timber.Forest tree = Timber.Forest;
                tree.tag("ltnq");
                tree.e("onProductDetailsResponse isNullOrEmpty: Found null or empty ProductDetails. Check to see if the Products you requested are correctly published in the Google Play Console.");
            } else {
                // At least 16; for example, 3 products give mapCapacity 4, so 16 is used.
                int capacity = Math.max(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(productDetailsList, 10)), 16);
                Map destination = new LinkedHashMap<>(capacity);
                Iterator<f.b.a.a.h_2> iterator = productDetailsList.iterator();
                while (iterator.hasNext()) {
                    f.b.a.a.h_2 element = iterator.next();
                    String productId = element.c;
                    Intrinsics.checkNotNullExpressionValue(productId, "it.productId");
                    // A repeated productId keeps the later entry.
                    destination.put(productId, element);
                }
                // The map only feeds the debug log after the loop.
                newMap = destination;
            }
            Iterator<f.b.a.a.h_2> iterator = productDetailsList.iterator();
            while (iterator.hasNext()) {
                f.b.a.a.h_2 productDetails = iterator.next();
                Timber.Forest tree = Timber.Forest;
                tree.tag("ltnq");
                tree.d("onProductDetailsResponse forEach: " + productDetails);
                f_2.a.a_2 paramsBuilder = new f_2.a.a_2();
                paramsBuilder.a = productDetails;
                if (productDetails.a() != null) {
                    Objects.requireNonNull(productDetails.a());
                    // The offer token comes from a().a; it is only read when a() is not null.
                    paramsBuilder.b = productDetails.a().a;
                }
                Objects.requireNonNull(paramsBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.");
                // When a() is null, b is not assigned above, so this check throws unless the
                // builder already held a value.
                Objects.requireNonNull(paramsBuilder.b, "offerToken is required for constructing ProductDetailsParams.");
                f_2.a params = new f_2.a(paramsBuilder);
                Intrinsics.checkNotNullExpressionValue(params, "BillingFlowParams.Produc\u2026                 .build()");
                productParams.add(params);
            }
            Timber.Forest tree = Timber.Forest;
            tree.tag("ltnq onProductDetailsResponse newMap");
            tree.d(newMap.toString());
        } else {
            // On failure productParams is left as it was.
            Timber.Forest tree = Timber.Forest;
            tree.tag("ltnq");
            tree.w("onProductDetailsResponse responseCode: " + responseCode + " debugMessage: " + debugMessage);
        }
    }

    @Override
    public void initViews() {
        BillingQueryListener billingQueryListener = new BillingQueryListener(this);
        // This call forces the lazy billing client into existence.
        getBillingClient().f(billingQueryListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coffee;
    }

    /**
     * Returns the cached view for id, calling findViewById on a miss; a null result is stored but
     * looked up again next time because get returns null.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    public final c getBillingClient() {
        // The cast fixes the lazy value's type; the value is always the d_2 built in the
        // constructor.
        return (c) this.billingClientLazy.getValue();
    }

    @Override
    public void initData(Bundle bundle) {
        ((AppCompatTextView) this.findCachedView(R.id.coffee_buy)).setOnClickListener(new CoffeeActivity$CoffeeClickListener(0, this));
        ((AppCompatTextView) this.findCachedView(R.id.coffee_restore)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Restore callback: purchased becomes true if any purchase is not pending; a
                // missing state defaults to 1 and counts.
                j_2 listener = (billingResult, list) -> {
                    Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                    Intrinsics.checkNotNullParameter(list, "list");
                    Log.d("ltnq", "billingResult: " + billingResult.a_4);
                    boolean purchased = false;
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        Purchase purchase = (Purchase) iterator.next();
                        Log.d("ltnq", "Purchase: " + purchase);
                        if (purchase.c.optInt("purchaseState", 1) != 4) {
                            purchased = true;
                        }
                    }
                    // Success needs code 0 and at least one non-pending purchase; an empty list or
                    // an error shows pro_buy_no.
                    if (billingResult.a_4 == 0 && purchased) {
                        // MainActivity reads TFYPro to hide the coffee entry.
                        AppUtils.putBoolean("TFYPro", true);
                        ToastUtils.showShort(getString(R.string.pro_buy_success));
                    } else {
                        ToastUtils.showShort(getString(R.string.pro_buy_no));
                    }
                };
                m_2.a a2 = new m_2.a();
                // Queries only the "inapp" product type.
                a2.a = "inapp";
                m_2 params = new m_2(a2);
                Intrinsics.checkNotNullExpressionValue(params, "QueryPurchasesParams.new\u2026\n                .build()");
                getBillingClient().e(params, listener);
                // Logs right after the call; the query outcome reaches only the listener above.
                Log.d("ltnq", "purchaseHistoryResult: " + Unit.INSTANCE);
            }
        });
        ((ImageView) this.findCachedView(R.id.coffee_close)).setOnClickListener(new CoffeeActivity$CoffeeClickListener(1, this));
    }
}
