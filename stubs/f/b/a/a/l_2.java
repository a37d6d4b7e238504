// Stand-in for Google Play Billing's QueryProductDetailsParams: a = the products asked for (l_2.b: a = id, b = type).
package f.b.a.a;

import java.util.List;

public final class l_2 {
    public final List<b> a;

    public l_2(a builder) {
        this.a = builder.a;
    }

    /** QueryProductDetailsParams.Builder */
    public static final class a {
        public List<b> a;
    }

    /** QueryProductDetailsParams.Product */
    public static final class b {
        public final String a;
        public final String b;

        public b(a builder) {
            this.a = builder.a;
            this.b = builder.b;
        }

        /** Product.Builder: a = product id, b = product type */
        public static final class a {
            public String a;
            public String b;
        }
    }
}
