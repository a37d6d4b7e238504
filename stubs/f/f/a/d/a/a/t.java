// Stand-in for Play Core's in-app update component: f_4 provides the AppUpdateManager (f_4.a()).
package f.f.a.d.a.a;

public final class t {
    public final i_2 f_4;

    public t(i_2 module) {
        this.f_4 = module;
    }
}
