// Stand-in for Play Core's AppUpdateOptions: c(type) = options for that update type (0 = flexible, 1 = immediate).
package f.f.a.d.a.a;

public final class c {
    public final int a;

    private c(int updateType) {
        this.a = updateType;
    }

    public static c c(int updateType) {
        return new c(updateType);
    }
}
