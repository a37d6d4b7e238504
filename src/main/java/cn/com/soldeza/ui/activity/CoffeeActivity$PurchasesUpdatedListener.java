/*
 * Receives purchase updates from the billing client. With response code 0 and a non-null list, it
 * launches one coroutine per purchase on the main dispatcher, and each coroutine runs the
 * acknowledgement for its purchase. Code 1 is dropped silently, and every other non-zero code
 * shows a toast with the code.
 */
package cn.com.soldeza.ui.activity;

import com.android.billingclient.api.Purchase;
import com.blankj.utilcode.util.ToastUtils;

import f.b.a.a.g_2;
import f.b.a.a.k_2;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.SupervisorKt;

import java.util.List;

public final class CoffeeActivity$PurchasesUpdatedListener implements k_2 {
   /**
    * Activity whose billing client the launched acknowledgements use.
    */
   public final CoffeeActivity activity;

   @Override
   public final void a(g_2 billingResult, List<Purchase> list) {
      Intrinsics.checkNotNullParameter(billingResult, "billingResult");
      int responseCode = billingResult.a_4;
      if (responseCode != 0) {
         // Code 1 skips the toast; other errors show e.g. "error: 3".
         if (responseCode != 1) {
            ToastUtils.showShort("error: " + billingResult.a_4);
         }
      } else {
         if (list == null) {
            // Success with a null list does nothing.
            return;
         }

         // Each purchase is acknowledged in its own coroutine on the main dispatcher
         for (Purchase purchase : list) {
            // Each launch uses a new SupervisorJob with no parent, so the scope is not bound to
            // the activity.
            CompletableJob job = SupervisorKt.SupervisorJob(null);
            Dispatchers dispatchers = Dispatchers.INSTANCE;
            MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
            CoroutineContext context = ((Job) job).plus(mainDispatcher);
            // DEFAULT start schedules the coroutine at once; the null completion is replaced when
            // the builder creates the running instance.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(context), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoffeeActivity$AcknowledgePurchaseCoroutine(this, purchase, null));
         }

      }
   }

   public CoffeeActivity$PurchasesUpdatedListener(CoffeeActivity activity) {
      this.activity = activity;
   }
}
