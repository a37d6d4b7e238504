// Stand-in for Google Play Billing's BillingClientStateListener: a(result) = setup finished, b() = service disconnected.
package f.b.a.a;

public interface e_2 {
    void a(g_2 billingResult);

    void b();
}
