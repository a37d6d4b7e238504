package cn.com.soldeza.ui.activity;

import android.content.res.AssetFileDescriptor;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseActivity;

import cn.com.soldeza.R;

import com.gyf.immersionbar.ImmersionBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import n.a.b.d.d_2;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Plays the video given by the launching intent's "video_url", "video_name" and "video_title"
 * extras, with back and share buttons.
 */
public final class VideoPlayActivity extends BaseActivity {
	public final PlayerStateListener playStateListener = new PlayerStateListener();
	public String videoUrl;
	public HashMap viewCache;

	public VideoPlayActivity() {
	}

	/**
	 * Action 0 closes this screen and action 1 shares videoUrl, as handled in
	 * ControlClickListener.
	 */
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
		if (this.getIntent() != null) {
			TextView nameView = (TextView) findCachedView(R.id.tfy_video_name);
			nameView.setText(this.getIntent().getStringExtra("video_name"));
			TextView titleText = (TextView) findCachedView(R.id.tfy_video_title);
			titleText.setText(this.getIntent().getStringExtra("video_title"));
			// String.valueOf turns a missing "video_url" extra into the text "null", so videoUrl
			// is not a null reference after this line.
			this.videoUrl = String.valueOf(this.getIntent().getStringExtra("video_url"));
			n.a.a.c.b statusView = new n.a.a.c.b(this);
			n.a.a.c.c titleView = new n.a.a.c.c(this);
			n.a.a.c.d_2 gestureView = new n.a.a.c.d_2(this);
			n.a.a.c.a completeView = new n.a.a.c.a(this);
			n.a.a.b controller = new n.a.a.b(this);
			controller.setEnableOrientation(true);
			controller.c(completeView);
			gestureView.n_3 = true;
			controller.c(gestureView);
			controller.c(titleView);
			titleView.setTitle(this.getIntent().getStringExtra("video_name"));
			controller.c(statusView);
			controller.setCanChangePosition(true);
			controller.setEnableInNormal(true);
			controller.setGestureEnabled(true);
			controller.setAdaptCutout(true);
			((VideoView) findCachedView(R.id.tfy_video)).setVideoController(controller);
			VideoView video = (VideoView) findCachedView(R.id.tfy_video);
			PlayerStateListener listener = this.playStateListener;
			// The list can still be null at this point, so it is created before the first add.
			if (video.w == null) {
				video.w = new ArrayList<>();
			}
			video.w.add(listener);
			VideoView player = (VideoView) findCachedView(R.id.tfy_video);
			String url = this.videoUrl;
			player.setUrl(Uri.parse(url).toString());
			((VideoView) findCachedView(R.id.tfy_video)).start();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// findViewById gives null when the layout has no such view; every lifecycle hook checks
		// for that before using the player.
		if ((VideoView) findCachedView(R.id.tfy_video) != null) {
			((VideoView) findCachedView(R.id.tfy_video)).c();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if ((VideoView) findCachedView(R.id.tfy_video) != null) {
			VideoView video = (VideoView) findCachedView(R.id.tfy_video);
			if (video.f() && !video.e.a()) {
				video.e.b();
				video.setPlayState(3);
				n.a.b.c.e_2 audioFocus = video.v;
				if (audioFocus != null && !video.m) {
					audioFocus.a();
				}
				video.h.setKeepScreenOn(true);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if ((VideoView) findCachedView(R.id.tfy_video) != null) {
			VideoView video = (VideoView) findCachedView(R.id.tfy_video);
			// Releases the player, its render view and audio focus.
			if (video.r != 0) {
				n.a.b.c.a player = video.e;
				if (player != null) {
					// Listeners are detached before stopping, so no error, completion or info
					// callbacks reach the activity while it is being torn down.
					n.a.b.c.c playerWrapper = (n.a.b.c.c) player;
					playerWrapper.b.setOnErrorListener(null);
					playerWrapper.b.setOnCompletionListener(null);
					playerWrapper.b.setOnInfoListener(null);
					playerWrapper.b.setOnBufferingUpdateListener(null);
					playerWrapper.b.setOnPreparedListener(null);
					playerWrapper.b.setOnVideoSizeChangedListener(null);
					// stop() throws IllegalStateException in states where stopping is not allowed;
					// that case goes to the view and teardown continues.
					try {
						playerWrapper.b.stop();
					} catch (IllegalStateException e) {
						((VideoView) playerWrapper.a).g();
					}
					MediaPlayer mediaPlayer = playerWrapper.b;
					// The wrapper drops its reference before the MediaPlayer is handed to the
					// separate thread started on the next line.
					playerWrapper.b = null;
					new n.a.b.c.b(playerWrapper, mediaPlayer).start();
					video.e = null;
				}
				n.a.b.d.a renderView = video.i;
				if (renderView != null) {
					// The render view is detached before its Surface and SurfaceTexture are
					// released.
					video.h.removeView(((d_2) renderView).getView());
					d_2 textureView = (d_2) video.i;
					Surface surface = textureView.h;
					if (surface != null) {
						surface.release();
					}
					SurfaceTexture surfaceTexture = textureView.f;
					if (surfaceTexture != null) {
						surfaceTexture.release();
					}
					video.i = null;
				}
				AssetFileDescriptor descriptor = video.p;
				if (descriptor != null) {
					// A failure to close the asset descriptor is only logged, and the rest of the
					// teardown still runs.
					try {
						descriptor.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				n.a.b.c.e_2 audioFocus = video.v;
				if (audioFocus != null) {
					AudioManager audioManager = audioFocus.c;
					if (audioManager != null) {
						audioFocus.d = false;
						// Gives up the audio focus held for this listener, using the older
						// AudioManager call.
						audioManager.abandonAudioFocus(audioFocus);
					}
					video.v = null;
				}
				// The screen may sleep again once playback has been torn down.
				video.h.setKeepScreenOn(false);
				video.q = 0L;
				video.setPlayState(0);
			}
		}
	}

	@Override
	public void onBackPressed() {
		k.b();
		if ((VideoView) findCachedView(R.id.tfy_video) != null) {
			n.a.b.b.a controller = ((VideoView) findCachedView(R.id.tfy_video)).g;
			// When the controller reports that it handled Back, the method returns before the
			// second k.b() call.
			if (controller != null && controller.i()) {
				return;
			}
		}
		k.b();
	}
}
