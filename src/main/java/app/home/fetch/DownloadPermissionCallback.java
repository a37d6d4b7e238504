/*
 * Handles the storage-permission result for one note's download. When permission is granted, it
 * shows a loading dialog and fills the home fragment's download card with an image, the note's
 * title and its resolution. It then launches a coroutine on the main dispatcher in the fragment's
 * lifecycle scope and hands the URL and path stored on the fragment to Aria to start the download.
 * When permission is denied forever, it shows a dialog whose positive button opens the app's
 * settings page; a plain denial is only logged.
 */
package app.home.fetch;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import app.util.AppUtils;

import cn.com.soldeza.R;
import cn.com.soldeza.model.NoteBean;
import cn.com.soldeza.model.NoteDialogBean;
import cn.com.soldeza.ui.fragment.HomeFragment;

import com.arialyy.aria.core.Aria;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.List;

public final class DownloadPermissionCallback implements PermissionUtils.FullCallback {
    /**
     * Points back to the action that built this callback, and through owner.outer.fragment to the
     * home fragment.
     */
    public final DownloadNoteAction owner;
    public final NoteBean note;

    public DownloadPermissionCallback(DownloadNoteAction scope,
                               NoteBean note) {
        this.owner=scope;
        this.note=note;

    }

    @Override
    public void onGranted(List<String> permissionsGranted) {
        Intrinsics.checkNotNullParameter(permissionsGranted,"permissionsGranted");
        LogUtils.d(permissionsGranted);

        // videoUrl and localFilePath, read below, were written on this fragment by
        // DownloadNoteAction before the permission request.
        final HomeFragment fragment=owner.outer.fragment;
        final NoteBean note=this.note;

        //加载文件信息
        fragment.mLottieLoadingDialog.showLoading(fragment.getResources().
                getString(R.string.tfy_loading), 202, -1);
        // Each cast throws ClassCastException if its id points at a different widget type. The
        // card becomes visible before any of its contents are filled in.
        CardView downCard=(CardView) fragment.findCachedView(R.id.tfy_home_down_card);
        downCard.setVisibility(View.VISIBLE);

        ImageView iconView=(ImageView) fragment.findCachedView(R.id.tfy_home_image);
        NoteDialogBean bean=fragment.noteDialog;
        // When noteDialog is null, a null image URL is passed to loadImage rather than the call
        // being skipped.
        AppUtils.loadImage(iconView,bean!=null?bean.getNoteImageUrl():null,10.0F);

        TextView titleView=(TextView) fragment.findCachedView(R.id.tfy_home_title);
        titleView.setText(note.getNoteTitle());

        TextView resolutionView=(TextView) fragment.findCachedView(R.id.tfy_home_resolution);
        resolutionView.setText(note.getNoteResolution());

        // The lifecycle scope cancels the coroutine when the fragment's lifecycle is destroyed.
        LifecycleCoroutineScope lifecycleScope=LifecycleOwnerKt.getLifecycleScope(fragment);
        // launch returns at once, so the download below starts without waiting for this coroutine.
        BuildersKt.launch(lifecycleScope, Dispatchers.getMain(),
                CoroutineStart.DEFAULT, new DownloadTimeCoroutine(fragment,note));

        Log.d("AppLog","视频地址："+fragment.localFilePath);
        //下载
        File downDir=new File(PathUtils.getExternalStoragePath()+"/TFYDownload");
        // The download starts only when FileUtils.createOrExistsDir accepts the folder. Otherwise
        // nothing more happens and no message is shown. The target path lies inside this same folder.
        if(FileUtils.createOrExistsDir(downDir)) {
            // The task uses the URL and path on the fragment as they are when permission is
            // granted, not the note's own fields.
            Aria.download(fragment)
                    .load(fragment.videoUrl)
                    .setFilePath(fragment.localFilePath)
                    .create();//啟动下載
        }
    }

    /**
     * permissionsDeniedForever lists permissions the user has blocked from being asked again. Only
     * the settings page can change those, which is why the dialog appears only in that case.
     */
    @Override
    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
        Intrinsics.checkNotNullParameter(permissionsDeniedForever,"permissionsDeniedForever");
        Intrinsics.checkNotNullParameter(permissionsDenied,"permissionsDenied");
        LogUtils.d(permissionsDeniedForever, permissionsDenied);

        if(!permissionsDeniedForever.isEmpty()) {
            // requireContext throws IllegalStateException if the fragment is no longer attached
            // when the result arrives.
            final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(owner.outer.fragment.requireContext(),
                    R.style.RoundShapeAppearance);

            builder.setTitle(owner.outer.fragment.getString(R.string.tfy_dialog_prompt));
            builder.setMessage(owner.outer.fragment.getString(R.string.tfy_dialog_prompt_permission));

            // The shared type-0 listener opens the app details settings. The type-1 listener on
            // the negative button does nothing, so that button just closes the dialog.
            builder.setPositiveButton(owner.outer.fragment.
                            getText(R.string.tfy_dialog_prompt_definite),
                    PermissionDialogClickListener.positive);
            CharSequence cancelText = owner.outer.fragment.
                    getText(R.string.tfy_dialog_prompt_cancel);
            PermissionDialogClickListener negative = PermissionDialogClickListener.negative;
            builder.setNegativeButton(cancelText, negative);
            builder.show();
        }else{
            // A plain denial ends here with only a log entry, and no download is started.
            Log.d("AppLog","储存被拒绝");
        }
    }
}
