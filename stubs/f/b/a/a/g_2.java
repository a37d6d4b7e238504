// Stand-in for Google Play Billing's BillingResult: a_4 = response code (0 OK, 1 user cancelled, others errors), b = debug message.
package f.b.a.a;

public final class g_2 {
    public final int a_4;
    public final String b;

    public g_2(int responseCode, String debugMessage) {
        this.a_4 = responseCode;
        this.b = debugMessage;
    }

    @Override
    public String toString() {
        return "Response Code: " + this.a_4 + ", Debug Message: " + this.b;
    }
}
