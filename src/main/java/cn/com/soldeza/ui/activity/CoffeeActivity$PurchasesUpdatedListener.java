package cn.com.soldeza.ui.activity;

import com.android.billingclient.api.Purchase;
import com.blankj.utilcode.util.ToastUtils;

import f.b.a.a.g_2;
import f.b.a.a.k_2;

import i.l.f_2;
import i.n.c.h_2;

import j.a.a1;
import j.a.c0;
import j.a.l_2;
import j.a.o1.e_2;
import j.a.o1.m_2;
import j.a.x0;

import java.util.List;

public final class CoffeeActivity$PurchasesUpdatedListener implements k_2 {
   public final CoffeeActivity activity;

   @Override
   public final void a(g_2 billingResult, List<Purchase> list) {
      h_2.e(billingResult, "billingResult");
      int responseCode = billingResult.a_4;
      if (responseCode != 0) {
         if (responseCode != 1) {
            ToastUtils.b("error: " + billingResult.a_4);
         }
      } else {
         if (list == null) {
            return;
         }

         // Each purchase is acknowledged in its own coroutine on the main dispatcher
         for (Purchase purchase : list) {
            l_2 job = f.f.a.c.a.a(null, 1);
            c0 dispatchers = c0.a;
            a1 mainDispatcher = m_2.c;
            f_2 context = f_2.a.a_2.d((x0) job, mainDispatcher);
            f.f.a.c.a.W(new e_2(context), null, null, new CoffeeActivity$AcknowledgePurchaseCoroutine(this, purchase, null), 3, null);
         }

      }
   }

   public CoffeeActivity$PurchasesUpdatedListener(CoffeeActivity activity) {
      this.activity = activity;
   }
}
