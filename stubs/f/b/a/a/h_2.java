// Stand-in for Google Play Billing's ProductDetails: c = product id, d = product type, a() = the one-time
// purchase offer (null for a subscription), b() = the package name the product belongs to.
package f.b.a.a;

public final class h_2 {
    public final String c;
    public final String d;
    private final String packageName;
    private final a offer;

    public h_2(String productId, String productType, String packageName, String offerToken) {
        this.c = productId;
        this.d = productType;
        this.packageName = packageName;
        this.offer = offerToken == null ? null : new a(offerToken);
    }

    public a a() {
        return this.offer;
    }

    public String b() {
        return this.packageName;
    }

    @Override
    public String toString() {
        return "ProductDetails{productId='" + this.c + "', type='" + this.d + "', packageName='" + this.packageName + "'}";
    }

    /** OneTimePurchaseOfferDetails: a = the offer token. */
    public static final class a {
        public final String a;

        public a(String offerToken) {
            this.a = offerToken;
        }
    }
}
