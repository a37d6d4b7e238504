// Stand-in for Google Play Billing's PurchasesUpdatedListener: a(result, purchases or null) after a billing flow.
package f.b.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface k_2 {
    void a(g_2 billingResult, List<Purchase> purchases);
}
