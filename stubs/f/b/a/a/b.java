// Stand-in for Google Play Billing's AcknowledgePurchaseResponseListener: a(result) when the acknowledgement is answered.
package f.b.a.a;

public interface b {
    void a(g_2 billingResult);
}
