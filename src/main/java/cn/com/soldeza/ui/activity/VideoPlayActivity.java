/*
 * Plays one video whose name, title and URL arrive as intent extras, in a VideoView driven by a
 * StandardVideoController with completion, playback-control, title and error components. The back
 * and share icons use ControlClickListener with action codes 0 and 1, and sharing reads videoUrl,
 * which initData sets. The player follows the activity lifecycle: paused in onPause, resumed in
 * onResume and released in onDestroy, and Back is offered to it first. Views come from an id cache
 * created on first lookup.
 */
package cn.com.soldeza.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseActivity;

import cn.com.soldeza.R;

import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.player.VideoView;

public final class VideoPlayActivity extends BaseActivity {
	/**
	 * Registered on the player in initData; its callbacks do nothing.
	 */
	public final PlayerStateListener playStateListener = new PlayerStateListener();
	/**
	 * Set in initData from the video_url extra and read by ControlClickListener when sharing; null
	 * before that.
	 */
	public String videoUrl;
	public HashMap viewCache;

	public VideoPlayActivity() {
	}

	@Override
	public void initViews() {
		((ImageView) findCachedView(R.id.tfy_video_back)).setOnClickListener(new ControlClickListener(0, this));
		((ImageView) findCachedView(R.id.tfy_video_share)).setOnClickListener(new ControlClickListener(1, this));
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_video_play;
	}

	// Looks up a view by id once and caches it for later calls.
	public View findCachedView(int id) {
		if (viewCache == null) {
			viewCache = new HashMap<>();
		}
		View view = (View) viewCache.get(id);
		if (view == null) {
			view = findViewById(id);
			viewCache.put(id, view);
		}
		return view;
	}

	@Override
	public void setupStatusBar() {
		ImmersionBar bar = ImmersionBar.with(this);
		bar.statusBarDarkFont(false);
		bar.fitsSystemWindows(true);
		bar.statusBarColor(R.color.video_black);
		bar.init();
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		// Without an intent nothing is set up: videoUrl stays null and no player starts.
		if (this.getIntent() != null) {
			TextView nameView = (TextView) findCachedView(R.id.tfy_video_name);
			nameView.setText(this.getIntent().getStringExtra("video_name"));
			TextView titleText = (TextView) findCachedView(R.id.tfy_video_title);
			titleText.setText(this.getIntent().getStringExtra("video_title"));
			// String.valueOf turns a missing extra into the text "null" instead of a null
			// reference, so after this line videoUrl is never null.
			this.videoUrl = String.valueOf(this.getIntent().getStringExtra("video_url"));
			ErrorView statusView = new ErrorView(this);
			TitleView titleView = new TitleView(this);
			VodControlView controlView = new VodControlView(this);
			CompleteView completeView = new CompleteView(this);
			StandardVideoController controller = new StandardVideoController(this);
			controller.setEnableOrientation(true);
			controller.addControlComponent(completeView);
			controlView.showBottomProgress(true);
			controller.addControlComponent(controlView);
			controller.addControlComponent(titleView);
			// The title overlay shows the video_name extra, the same text as nameView.
			titleView.setTitle(this.getIntent().getStringExtra("video_name"));
			controller.addControlComponent(statusView);
			controller.setCanChangePosition(true);
			controller.setEnableInNormal(true);
			controller.setGestureEnabled(true);
			controller.setAdaptCutout(true);
			VideoView video = (VideoView) findCachedView(R.id.tfy_video);
			video.setVideoController(controller);
			video.addOnStateChangeListener(this.playStateListener);
			video.setUrl(Uri.parse(this.videoUrl).toString());
			// Playback begins as soon as the screen is set up, with no tap needed.
			video.start();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Skipped when the layout has no view with this id; the same check guards onResume,
		// onDestroy and onBackPressed.
		if (findCachedView(R.id.tfy_video) != null) {
			((VideoView) findCachedView(R.id.tfy_video)).pause();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (findCachedView(R.id.tfy_video) != null) {
			((VideoView) findCachedView(R.id.tfy_video)).resume();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (findCachedView(R.id.tfy_video) != null) {
			VideoView video = (VideoView) findCachedView(R.id.tfy_video);
			// Releases the player, its render view and audio focus.
			video.release();
		}
	}

	@Override
	public void onBackPressed() {
		if (findCachedView(R.id.tfy_video) != null) {
			VideoView video = (VideoView) findCachedView(R.id.tfy_video);
			// When the player's controller reports that it handled Back, the method returns before
			// the screen is closed.
			if (video.onBackPressed()) {
				return;
			}
		}
		super.onBackPressed();
	}
}
