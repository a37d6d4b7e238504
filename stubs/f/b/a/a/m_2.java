// Stand-in for Google Play Billing's QueryPurchasesParams: a = the product type ("inapp" or "subs").
package f.b.a.a;

public final class m_2 {
    public final String a;

    public m_2(a builder) {
        this.a = builder.a;
    }

    /** QueryPurchasesParams.Builder */
    public static final class a {
        public String a;
    }
}
