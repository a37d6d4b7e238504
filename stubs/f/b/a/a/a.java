// Stand-in for Google Play Billing's AcknowledgePurchaseParams: a = the purchase token to acknowledge.
package f.b.a.a;

public final class a {
    public String a;
}
