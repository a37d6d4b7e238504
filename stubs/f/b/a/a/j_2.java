// Stand-in for Google Play Billing's PurchasesResponseListener: a(result, purchases) answers queryPurchasesAsync.
package f.b.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface j_2 {
    void a(g_2 billingResult, List<Purchase> purchases);
}
