/*
 * Shows the bundled privacy policy page in a WebView, with a back icon that finishes the screen
 * and a title taken from a string resource. Views are found through a per-activity id cache that
 * is created on the first lookup.
 */
package cn.com.soldeza.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseActivity;

import cn.com.soldeza.R;

import java.util.HashMap;

public final class PrivacyWebActivity extends BaseActivity {
	/**
	 * Maps view ids to views found by findCachedView; stays null until the first lookup.
	 */
	public HashMap viewCache;

	public PrivacyWebActivity() {
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_privacy_web;
	}

	// Looks up a view by id once and caches it for later calls.
	public View findCachedView(int id) {
		if (viewCache == null) {
			viewCache = new HashMap<>();
		}
		// A cached null (id not found) looks the same as a missing entry, so such an id is
		// searched again on every call.
		View view = (View) viewCache.get(id);
		if (view == null) {
			view = findViewById(id);
			viewCache.put(id, view);
		}
		return view;
	}

	@Override
	public void initViews() {
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		((ImageView) findCachedView(R.id.tfy_layout_back)).setOnClickListener((v) -> finish());

		((TextView) findCachedView(R.id.tfy_layout_title)).setText(getResources().getString(R.string.tfy_settings_privacy_policy));

		((WebView) findCachedView(R.id.tfy_web_view)).loadUrl("file:///android_asset/web/privacy_policy.html");
	}

}
