package cn.com.soldeza.ui.activity;

import android.content.Intent;
import android.view.View;

import g.a.a.a;

public final class MainActivity$MainClickListener implements View.OnClickListener {
    public final int index;
    public final Object host;

    @Override
    public final void onClick(View it) {
        int action = this.index;
        if (action != 0) {
            if (action != 1) {
                throw null;
            }

            MainActivity activity = (MainActivity)this.host;
            activity.startActivity(new Intent((MainActivity)this.host, SettingsActivity.class));
            return;
        }
        a.b shareDialogBuilder = new a.b((MainActivity)this.host);
        shareDialogBuilder.b = "text/plain";
        shareDialogBuilder.e = "https://play.google.com/store/apps/details?id=cn.com.soldeza";
        shareDialogBuilder.c = "Google Play";
        shareDialogBuilder.a().a();
    }

    public MainActivity$MainClickListener(int index, Object host) {
        this.index = index;
        this.host = host;
    }
}
