// Stand-in for Google Play Billing's BillingFlowParams, filled field by field by the app
// (e = the products to buy, as f_2.a; the other fields are carried and not read by the stand-in).
package f.b.a.a;

import java.util.List;

public final class f_2 {
    public boolean a;
    public String b;
    public String c;
    public b d;
    public List<a> e;
    public List<?> f;
    public boolean g;

    /** ProductDetailsParams: a product and the offer token it is bought with. */
    public static final class a {
        public final h_2 a;
        public final String b;

        public a(a_2 builder) {
            this.a = builder.a;
            this.b = builder.b;
        }

        /** ProductDetailsParams.Builder */
        public static final class a_2 {
            public h_2 a;
            public String b;
        }
    }

    /** SubscriptionUpdateParams: a = old purchase token, b = replacement mode. */
    public static final class b {
        public String a;
        public int b;
    }
}
