// Stand-in for Play Core's AppUpdateInfo: a = update availability (1 = no update, 2 = update available);
// a(options) is non-null when an update of that type may be started (here: whenever one is available).
package f.f.a.d.a.a;

public final class a {
    public final int a;

    public a(int updateAvailability) {
        this.a = updateAvailability;
    }

    public c a(c options) {
        return this.a == 2 ? options : null;
    }
}
