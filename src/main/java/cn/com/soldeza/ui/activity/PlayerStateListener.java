/*
 * Receives player-type and play-state changes from a VideoView and ignores both, so registering it
 * has no effect on playback.
 */
package cn.com.soldeza.ui.activity;

import xyz.doikki.videoplayer.player.VideoView;

public final class PlayerStateListener implements VideoView.OnStateChangeListener {

	public PlayerStateListener() {
	}

	@Override
	public void onPlayerStateChanged(int playerType) {
	}

	@Override
	public void onPlayStateChanged(int playState) {
	}

}
