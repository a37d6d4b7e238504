package app.home.fetch;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.util.Pair;

import app.adapter.NoteClickListenerImpl;
import app.util.AppUtils;

import cn.com.soldeza.model.NoteBean;
import cn.com.soldeza.ui.fragment.HomeFragment;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;

import f.d.a.b.k_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * Click handler for a note's download button. It closes the sheet, records the target on the
 * fragment, then requests storage permission.
 */
public final class DownloadNoteAction extends Lambda implements Function1 {
    public final HomeFragmentRef outer;
    public final NoteClickListenerImpl pendingAction;

    public DownloadNoteAction(HomeFragmentRef outer,
                       NoteClickListenerImpl pendingAction) {
        super(1);
        this.outer = outer;
        this.pendingAction = pendingAction;
    }

    @Override
    public Object invoke(Object o) {
        final NoteBean note=(NoteBean)o;
        Intrinsics.e(note, "note");
        HomeFragment.getBottomSheetDialog(outer.fragment).dismiss();

        /**
         * 点击下载按钮后封装按钮事件并进入请求权限操作，待权限处理完再处理按钮事件
         */
        //初始化
        outer.fragment.localFilePath=k_2.a()+ "/TFYDownload/"+note.getNoteName();

        //文件地址，但未必下载完成
        outer.fragment.videoUrl=note.getNoteUrl();
        outer.fragment.noteName=note.getNoteName();
        //笔记标题
        outer.fragment.noteTitle=note.getNoteTitle();

        //请求权限
        String[] permissionGroups = {"STORAGE"};
        PermissionUtils downLoad = new PermissionUtils(permissionGroups);

        DownloadNoteAction owner=this;
        // The rationale listener handles a first denial; the callback handles the final result.
        downLoad.f_4 = new DenyOnceListener(owner);
        downLoad.g = new
            DownloadPermissionCallback(owner, note);
        // The array above has one entry, so this warning branch never runs here.
        if (permissionGroups.length <= 0) {
            Log.w("PermissionUtils", "No permissions to request.");
        } else {
            // Fresh collections for every request, so results of an earlier request are not mixed
            // in.
            downLoad.h = new LinkedHashSet<>();
            downLoad.i = new ArrayList<>();
            downLoad.j = new ArrayList<>();
            downLoad.k = new ArrayList<>();
            downLoad.l = new ArrayList<>();
            String[] requestedGroups = downLoad.d_5;
            ArrayList<String> declaredPermissions = new ArrayList<>();
            ArrayList<String> undeclaredGroups = new ArrayList<>();
            String packageName = AppUtils.getApp().getPackageName();
            PackageManager packageManager = AppUtils.getApp().getPackageManager();
            List<String> manifestPermissions;
            try {
                // The requested permissions from this app's manifest. A missing package or a null
                // list both leave this empty, and then every group is reported undeclared.
                String[] requestedPermissions = packageManager.getPackageInfo(packageName, 4096).requestedPermissions;
                manifestPermissions = requestedPermissions == null ? Collections.emptyList() : Arrays.asList(requestedPermissions);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                manifestPermissions = Collections.emptyList();
            }
            for (String group : requestedGroups) {
                String[] groupPermissions;
                // A null group maps to no permissions and so counts as undeclared.
                if (group == null) {
                    groupPermissions = new String[0];
                } else {
                    switch (group) {
                        case "LOCATION":
                            groupPermissions = PermissionConstants.d;
                            break;
                        case "SENSORS":
                            groupPermissions = PermissionConstants.h;
                            break;
                        case "STORAGE":
                            groupPermissions = PermissionConstants.j;
                            break;
                        case "SMS":
                            groupPermissions = PermissionConstants.i;
                            break;
                        case "PHONE":
                            // PHONE uses a different permission set below API 26.
                            if (Build.VERSION.SDK_INT < 26) {
                                groupPermissions = PermissionConstants.g;
                                break;
                            }
                            groupPermissions = PermissionConstants.f;
                            break;
                        case "ACTIVITY_RECOGNITION":
                            groupPermissions = PermissionConstants.k;
                            break;
                        case "CONTACTS":
                            groupPermissions = PermissionConstants.c;
                            break;
                        case "CALENDAR":
                            groupPermissions = PermissionConstants.a;
                            break;
                        case "MICROPHONE":
                            groupPermissions = PermissionConstants.e;
                            break;
                        case "CAMERA":
                            groupPermissions = PermissionConstants.b;
                            break;
                        // Unknown names are treated as a single raw permission string.
                        default:
                            groupPermissions = new String[]{group};
                            break;
                    }
                }
                // a group counts as declared if any of its permissions is in the manifest
                boolean declared = false;
                for (String permission : groupPermissions) {
                    if (manifestPermissions.contains(permission)) {
                        // Only the permissions actually listed are collected, so a partly declared
                        // group requests just those.
                        declaredPermissions.add(permission);
                        declared = true;
                    }
                }
                if (!declared) {
                    undeclaredGroups.add(group);
                    Log.e("PermissionUtils", "U should add the permission of " + group + " in manifest.");
                }
            }
            Pair pair = Pair.create(declaredPermissions, undeclaredGroups);
            // h is a LinkedHashSet, so a permission found in two groups is requested once, in
            // first-seen order.
            downLoad.h.addAll((Collection) pair.first);
            downLoad.k.addAll((Collection) pair.second);
            // Below API 23 permissions are granted at install time, so all declared ones go
            // straight to the granted list.
            if (Build.VERSION.SDK_INT < 23) {
                downLoad.j.addAll(downLoad.h);
                downLoad.d();
            } else {
                // Each declared permission is sorted by PermissionUtils.b into j or i; only i
                // triggers the permission screen.
                for (String permission : downLoad.h) {
                    (PermissionUtils.b(permission) ? downLoad.j : downLoad.i).add(permission);
                }
                // With nothing in i, d() runs at once and no screen is shown.
                if (!downLoad.i.isEmpty()) {
                    PermissionUtils.d_2 delegate = PermissionUtils.d_2.f_4;
                    Map<UtilsTransActivity, UtilsTransActivity.a> delegates = UtilsTransActivity.s;
                    // Launched from the application context, not the fragment, with type 1 and the
                    // shared delegate.
                    Intent intent = new Intent(AppUtils.getApp(), UtilsTransActivity.class);
                    intent.putExtra("extra_delegate", delegate);
                    intent.putExtra("TYPE", 1);
                    intent.addFlags(268435456);
                    AppUtils.getApp().startActivity(intent);
                } else {
                    downLoad.d();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
