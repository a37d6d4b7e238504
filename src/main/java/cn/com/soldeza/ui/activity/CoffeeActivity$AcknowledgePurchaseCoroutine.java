/*
 * Acknowledges one purchase reported to the purchases-updated listener, as a coroutine body
 * launched once per purchase. It reads the purchase's JSON fields and skips pending purchases
 * (state 4) and purchases already marked acknowledged. For the rest, it builds acknowledge params
 * from the purchase token and passes them to the activity's billing client, with a ProBuyListener
 * to receive the result. invoke and invokeSuspend run the same steps, and create copies owner and
 * purchase into a fresh instance.
 */
package cn.com.soldeza.ui.activity;

import app.ui.callback.ProBuyListener;

import com.android.billingclient.api.Purchase;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

@DebugMetadata(
        c = "cn.com.soldeza.ui.activity.CoffeeActivity$purchasesUpdatedListener$1$1",
        f = "CoffeeActivity.kt",
        l = {},
        m = "invokeSuspend"
)
public final class CoffeeActivity$AcknowledgePurchaseCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Listener that launched this coroutine; its activity field supplies the billing client used
    // for the acknowledgement.
    public final CoffeeActivity$PurchasesUpdatedListener owner;
    public final Purchase purchase;

    // Runs the acknowledgement directly rather than creating an instance and resuming it, so the
    // value argument is ignored and the steps below mirror invokeSuspend.
    @Override
    public final Object invoke(Object value, Object continuation) {
        Continuation completion = (Continuation) continuation;
        Intrinsics.checkNotNullParameter(completion, "completion");
        CoffeeActivity$PurchasesUpdatedListener listener = this.owner;
        Purchase purchase = this.purchase;
        completion.getContext();
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        CoffeeActivity activity = listener.activity;
        Intrinsics.checkNotNullExpressionValue(purchase, "purchase");
        activity.getClass();
        // Example: purchaseState 4 gives j = 2 and nothing is sent, while a missing field defaults
        // to 1 and counts as purchased.
        int j = purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2;
        // acknowledged defaults to true, so purchase JSON without that field is never acknowledged
        // here.
        if (j == 1 && !purchase.c.optBoolean("acknowledged", true)) {
            JSONObject obj = purchase.c;
            // Takes "token" if present, otherwise falls back to "purchaseToken".
            String token = obj.optString("token", obj.optString("purchaseToken"));
            if (token == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }

            f.b.a.a.a params = new f.b.a.a.a();
            params.a = token;
            Intrinsics.checkNotNullExpressionValue(params, "AcknowledgePurchaseParam\u2026                 .build()");
            // The billing client reports the acknowledgement outcome to a ProBuyListener bound to
            // this activity.
            activity.getBillingClient().a(params, new ProBuyListener(activity));
        }

        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failed result, before any billing work
        // starts.
        ResultKt.throwOnFailure(result);
        CoffeeActivity activity = this.owner.activity;
        Purchase purchase = this.purchase;
        Intrinsics.checkNotNullExpressionValue(purchase, "purchase");
        activity.getClass();
        // Only completed (not pending) purchases that are not yet acknowledged get acknowledged
        int j = purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2;
        // Both conditions must hold: not pending and not yet acknowledged.
        if (j == 1 && !purchase.c.optBoolean("acknowledged", true)) {
            JSONObject obj = purchase.c;
            String token = obj.optString("token", obj.optString("purchaseToken"));
            if (token == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }

            f.b.a.a.a params = new f.b.a.a.a();
            params.a = token;
            Intrinsics.checkNotNullExpressionValue(params, "AcknowledgePurchaseParam\u2026                 .build()");
            activity.getBillingClient().a(params, new ProBuyListener(activity));
        }

        return Unit.INSTANCE;
    }

    // Arity 2 matches Function2; the listener passes a null completion when launching.
    public CoffeeActivity$AcknowledgePurchaseCoroutine(CoffeeActivity$PurchasesUpdatedListener owner, Purchase purchase, Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.purchase = purchase;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // Creates a new instance sharing the same owner and purchase, so each start gets its own
        // continuation state.
        return (Continuation<Unit>) (Continuation) new CoffeeActivity$AcknowledgePurchaseCoroutine(this.owner, this.purchase, completion);
    }
}
