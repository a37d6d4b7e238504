/*
 * Receives an object from its caller and, when both checks below pass, hands it to updateManager.b
 * together with the MainActivity and its UPDATE_REQUEST_CODE.
 */
package app.ui.callback;

import cn.com.soldeza.ui.activity.MainActivity;

public final class UpdateInfoCallback implements f.f.a.b.g.d_2 {

    public final MainActivity activity;

    public final f.f.a.d.a.a.b updateManager;

    public UpdateInfoCallback(MainActivity activity, f.f.a.d.a.a.b manager) {
        this.activity = activity;
        this.updateManager = manager;
    }

    @Override
    public void c(Object obj) {
        f.f.a.d.a.a.a info = (f.f.a.d.a.a.a) obj;
        // If either check fails, the callback does nothing.
        if (info.a == 2 && (info.a(f.f.a.d.a.a.c.c(1)) != null)) {
            updateManager.b(info, 1, activity, activity.UPDATE_REQUEST_CODE);
        }
    }
}
