package app.home.fetch;

import android.util.Log;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DenyOnceListener implements PermissionUtils.OnRationaleListener {
    public final DownloadNoteAction owner;

    public DenyOnceListener(DownloadNoteAction scope) {
        this.owner = scope;
    }

    /**
     * Called after one denial. It asks again at once (again(true)), without showing anything to
     * the user; only the log records the case.
     */
    @Override
    public final void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(shouldRequest, "shouldRequest");
        //被拒绝一次，给予提示
        shouldRequest.again(true);
        Log.d("AppLog","被拒绝一次 提示");
    }
}
