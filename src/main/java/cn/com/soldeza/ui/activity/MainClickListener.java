/*
 * Click handler for MainActivity: index 0 shares the app's Google Play page link and index 1 opens
 * SettingsActivity.
 */
package cn.com.soldeza.ui.activity;

import android.content.Intent;
import android.view.View;

import g.a.a.a;

public final class MainClickListener implements View.OnClickListener {
    public final int index;
    public final MainActivity host;

    @Override
    public final void onClick(View it) {
        int action = this.index;
        if (action != 0) {
            if (action != 1) {
                throw null;
            }

            // Returns right after starting settings, so the sharing code below runs only for index
            // 0.
            this.host.startActivity(new Intent(this.host, SettingsActivity.class));
            return;
        }
        a.b shareDialogBuilder = new a.b(this.host);
        shareDialogBuilder.b = "text/plain";
        // The link is fixed to this package id, not read from the context.
        shareDialogBuilder.e = "https://play.google.com/store/apps/details?id=cn.com.soldeza";
        shareDialogBuilder.c = "Google Play";
        shareDialogBuilder.a().a();
    }

    public MainClickListener(int index, MainActivity host) {
        this.index = index;
        this.host = host;
    }
}
