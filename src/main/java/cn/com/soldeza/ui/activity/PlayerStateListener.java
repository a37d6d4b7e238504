package cn.com.soldeza.ui.activity;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Both callbacks are empty, so registering this listener changes nothing in playback.
 */
public final class PlayerStateListener extends VideoView.b {

	public PlayerStateListener() {
	}

	@Override
	public void a(int playerType) {
	}

	@Override
	public void b(int playState) {
	}

}
