// Stand-in for Play Core's in-app update module for a context: a() = its AppUpdateManager, built once.
package f.f.a.d.a.a;

import android.content.Context;

public final class i_2 {
    public final Context context;
    private b manager;

    public i_2(Context context) {
        this.context = context;
    }

    public synchronized b a() {
        if (this.manager == null) {
            this.manager = new b(this.context);
        }
        return this.manager;
    }
}
