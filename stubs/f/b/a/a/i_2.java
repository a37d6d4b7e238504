// Stand-in for Google Play Billing's ProductDetailsResponseListener: a(result, product details).
package f.b.a.a;

import java.util.List;

public interface i_2 {
    void a(g_2 billingResult, List<h_2> productDetailsList);
}
