package cn.com.soldeza.ui.activity;

import android.view.View;

import app.util.AppUtils;

import g.a.a.a;

import java.io.File;

/**
 * One listener for both video buttons. host must be a VideoPlayActivity.
 */
public final class ControlClickListener implements View.OnClickListener {
	public final int action;
	public final Object host;

	public ControlClickListener(int action, Object host) {
		this.action = action;
		this.host = host;
	}

	@Override
	public final void onClick(View view) {
		switch (action) {
			case 0:
				((VideoPlayActivity) host).finish();
				break;
			case 1:
				VideoPlayActivity activity = (VideoPlayActivity) host;
				a.b builder = new a.b(activity);
				builder.b = "video/*";
				String url = ((VideoPlayActivity) host).videoUrl;
				builder.d = AppUtils.getFileUri(new File(url));
				builder.c = "Share Video";
				builder.a().a();
				break;
			default:
				// throw null raises a NullPointerException for any action other than 0 or 1.
				throw null;
		}
	}
}
