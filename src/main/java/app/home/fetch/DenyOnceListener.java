package app.home.fetch;

import android.util.Log;

import app.adapter.NoteClickListenerImpl;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;

import f.d.a.b.l_2;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class DenyOnceListener implements PermissionUtils.OnRationaleListener {
    public final DownloadNoteAction owner;

    public DenyOnceListener(DownloadNoteAction scope) {
        this.owner = scope;
    }

    /**
     * Called after one denial. It empties two lists on request.c and runs request.a at once,
     * without showing anything to the user; only the log records the case.
     */
    @Override
    public final void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        Intrinsics.e(activity, "activity");
        Intrinsics.e(shouldRequest, "shouldRequest");
        //被拒绝一次，给予提示

        NoteClickListenerImpl action=owner.pendingAction;
        l_2 request=(l_2) shouldRequest;
        request.c.k=new ArrayList<>();
        request.c.l=new ArrayList<>();
        request.a.run();
        Log.d("AppLog","被拒绝一次 提示");
    }
}
