package cn.com.soldeza.ui.activity;

import android.view.View;

import app.util.AppUtils;

import g.a.a.a;

import java.io.File;

/**
 * One listener for both video buttons of its VideoPlayActivity.
 */
public final class ControlClickListener implements View.OnClickListener {
	public final int action;
	public final VideoPlayActivity host;

	public ControlClickListener(int action, VideoPlayActivity host) {
		this.action = action;
		this.host = host;
	}

	@Override
	public final void onClick(View view) {
		switch (action) {
			case 0:
				host.finish();
				break;
			case 1:
				a.b builder = new a.b(host);
				builder.b = "video/*";
				// videoUrl is used as a local file path here, not as a remote address.
				builder.d = AppUtils.getFileUri(new File(host.videoUrl));
				builder.c = "Share Video";
				builder.a().a();
				break;
			default:
				throw null;
		}
	}
}
