/*
 * Kotlin one-argument function object run for a note's download button. It closes the home
 * fragment's bottom sheet, stores the note's target file path, URL, name and title on the
 * fragment, then requests storage permission. DenyOnceListener handles a first refusal.
 * DownloadPermissionCallback continues once the result arrives and reads the URL and path stored
 * here.
 */
package app.home.fetch;

import app.adapter.NoteListAdapter.NoteClickListenerImpl;

import cn.com.soldeza.model.NoteBean;
import cn.com.soldeza.ui.fragment.HomeFragment;

import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.PermissionUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DownloadNoteAction extends Lambda<Unit> implements Function1<Object, Unit> {
    public final HomeFragmentRef outer;
    public final NoteClickListenerImpl pendingAction;

    public DownloadNoteAction(HomeFragmentRef outer,
                       NoteClickListenerImpl pendingAction) {
        super(1);
        this.outer = outer;
        this.pendingAction = pendingAction;
    }

    @Override
    public Unit invoke(Object o) {
        // The cast throws ClassCastException for any argument that is not a NoteBean, and this
        // happens before the null check runs.
        final NoteBean note=(NoteBean)o;
        Intrinsics.checkNotNullParameter(note, "note");
        HomeFragment.getBottomSheetDialog(outer.fragment).dismiss();

        /**
         * 点击下载按钮后封装按钮事件并进入请求权限操作，待权限处理完再处理按钮事件
         */
        //初始化
        outer.fragment.localFilePath=PathUtils.getExternalStoragePath()+ "/TFYDownload/"+note.getNoteName();

        //文件地址，但未必下载完成
        outer.fragment.videoUrl=note.getNoteUrl();
        // noteName holds the same value that ends localFilePath.
        outer.fragment.noteName=note.getNoteName();
        //笔记标题
        outer.fragment.noteTitle=note.getNoteTitle();

        //请求权限
        String[] permissionGroups = {"STORAGE"};
        // STORAGE names a PermissionUtils permission group rather than a single Android
        // permission.
        PermissionUtils downLoad = PermissionUtils.permission(permissionGroups);

        downLoad.rationale(new DenyOnceListener(this));
        downLoad.callback(new
            DownloadPermissionCallback(this, note));
        // The fragment fields must be set before this call, because the callback reads them when
        // the result arrives.
        downLoad.request();
        return Unit.INSTANCE;
    }
}
