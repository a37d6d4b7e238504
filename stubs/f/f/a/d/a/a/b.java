// Stand-in for Play Core's AppUpdateManager: a() = the task of the current AppUpdateInfo, b(info, type, activity,
// requestCode) = startUpdateFlowForResult. It reports no update; only a test, through the static test hooks, makes
// one available, and it records the update flows started (nothing is downloaded or installed).
package f.f.a.d.a.a;

import android.app.Activity;
import android.content.Context;

import f.f.a.b.g.g_2;

public final class b {
    /** Test hook: when true an update is available. */
    public static boolean testUpdateAvailable;
    /** For tests to see: how many update flows were started, and the type of the last one (-1 = none). */
    public static int testFlowsStarted;
    public static int testLastFlowType = -1;

    public final Context context;

    public b(Context context) {
        this.context = context;
    }

    /** Clears the test hooks. */
    public static void testReset() {
        testUpdateAvailable = false;
        testFlowsStarted = 0;
        testLastFlowType = -1;
    }

    public g_2 a() {
        return new g_2(new a(testUpdateAvailable ? 2 : 1));
    }

    public boolean b(a info, int updateType, Activity activity, int requestCode) {
        if (info.a(c.c(updateType)) == null) {
            return false;
        }
        testFlowsStarted++;
        testLastFlowType = updateType;
        return true;
    }
}
