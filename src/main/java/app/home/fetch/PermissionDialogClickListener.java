/*
 * Dialog button listener that is shared as two static instances, one per behaviour, so each dialog
 * reuses them instead of building new listeners.
 */
package app.home.fetch;

import android.content.DialogInterface;

import com.blankj.utilcode.util.PermissionUtils;

/**
 * Behaviour is picked by type: 0 opens the app's settings page, and 1 does nothing.
 */
public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;

    public PermissionDialogClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0: {
                PermissionUtils.launchAppDetailsSettings();
                break;
            }
            case 1: {
                break;
            }
            default:
                // Any type other than 0 or 1 throws NullPointerException, because throwing null
                // does so. Only 0 and 1 are built in this class.
                throw null;
        }
    }

    /**
     * Used as the positive button of the permanent-denial dialog in DownloadPermissionCallback.
     */
    public static final PermissionDialogClickListener positive = new
            PermissionDialogClickListener(0);

    public static final PermissionDialogClickListener negative = new
            PermissionDialogClickListener(1);

}
