// Stand-in for Google Play Billing's BillingClient (the calls the app makes); d_2 is the working client.
package f.b.a.a;

import android.app.Activity;

public abstract class c {
    /** acknowledgePurchase */
    public abstract void a(a params, b listener);

    /** isReady */
    public abstract boolean b();

    /** launchBillingFlow */
    public abstract g_2 c(Activity activity, f_2 params);

    /** queryProductDetailsAsync */
    public abstract void d(l_2 params, i_2 listener);

    /** queryPurchasesAsync */
    public abstract void e(m_2 params, j_2 listener);

    /** startConnection */
    public abstract void f(e_2 listener);
}
