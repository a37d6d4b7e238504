/*
 * Checks the video player screen. play sets a local path and a link on HomeFragment, taps Home's
 * play button and builds VideoPlayActivity from the Intent sent. It then checks the titles, the
 * controller's components, the registered state listener, the chosen source and that playback
 * started. The source is expected to be the local file when it exists on disk, else the link to
 * the local MockWebServer. Tests then drive the lifecycle through the shared screen controller,
 * tap share, back or full screen, and stop destroys the screen if a test left it alive.
 */
package cn.com.soldeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.TextView;

import cn.com.soldeza.ui.activity.MainActivity;
import cn.com.soldeza.ui.activity.VideoPlayActivity;
import cn.com.soldeza.ui.fragment.HomeFragment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.player.VideoView;

/** Video player: opened by Home's play button, plays, follows the screen's lifecycle, shares, goes back. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
    private MockWebServer server;
    private MainActivity main;
    private ActivityController<VideoPlayActivity> screen;

    @Before
    public void start() throws Exception {
        // Every source reports a 60000 ms duration and zero preparation delay, so playback can
        // start with no real media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        server = new MockWebServer();
        // Only the server's port is used, to build link().
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        main = AppStartTest.startApp();
    }

    @After
    public void stop() throws Exception {
        // Skipped when the test already destroyed the screen, as
        // localFilePlaysFollowsLifecycleAndSharesItsContentUri does.
        if (screen != null && !screen.get().isDestroyed()) {
            screen.pause().stop().destroy();
        }
        server.shutdown();
    }

    /** Taps Home's play button as after a download and opens the screen with the Intent it sent. */
    private VideoView play(String localFile, String link) {
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // These fields are set directly, the way a finished download would leave them.
        home.localFilePath = localFile;
        home.videoUrl = link;
        home.noteName = "clip.mp4";
        home.noteTitle = "A clip";
        main.findViewById(R.id.tfy_home_play).performClick();
        Intent sent = shadowOf(main).getNextStartedActivity();
        screen = Robolectric.buildActivity(VideoPlayActivity.class, sent).setup();
        ShadowLooper.idleMainLooper();
        VideoPlayActivity activity = screen.get();
        assertEquals("clip.mp4", ((TextView) activity.findViewById(R.id.tfy_video_name)).getText().toString());
        assertEquals("A clip", ((TextView) activity.findViewById(R.id.tfy_video_title)).getText().toString());
        VideoView video = activity.findViewById(R.id.tfy_video);
        // The controller is a private field, so it is read by reflection. Its children are the
        // attached components.
        StandardVideoController controller = ReflectionHelpers.getField(video, "mVideoController");
        List<Class<?>> parts = new ArrayList<>();
        for (int i = 0; i < controller.getChildCount(); i++) {
            parts.add(controller.getChildAt(i).getClass());
        }
        // containsAll accepts any order and extra children.
        assertTrue(parts.containsAll(Arrays.asList(CompleteView.class, VodControlView.class, TitleView.class, ErrorView.class)));
        assertEquals("clip.mp4", ((TextView) controller.findViewById(xyz.doikki.videocontroller.R.id.title)).getText().toString());
        // The activity's playStateListener must be registered on the view.
        assertTrue(((List<?>) ReflectionHelpers.getField(video, "mOnStateChangeListeners")).contains(activity.playStateListener));
        // Whether the file exists on disk decides which source is expected.
        String expected = new File(localFile).exists() ? localFile : link;
        assertEquals(expected, ReflectionHelpers.getField(video, "mUrl"));
        assertEquals(VideoView.STATE_PLAYING, video.getCurrentPlayState());
        return video;
    }

    @Test
    public void localFilePlaysFollowsLifecycleAndSharesItsContentUri() throws Exception {
        // Sixteen zero bytes are enough, since only the file's existence matters to play.
        File file = new File(Environment.getExternalStorageDirectory(), "TFYDownload/clip.mp4");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[16]);
        VideoView video = play(file.getPath(), link());
        // Pause and resume of the screen are expected to pause and resume playback.
        screen.pause();
        assertEquals(VideoView.STATE_PAUSED, video.getCurrentPlayState());
        screen.resume();
        assertEquals(VideoView.STATE_PLAYING, video.getCurrentPlayState());

        screen.get().findViewById(R.id.tfy_video_share).performClick();
        Intent chooser = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Video", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", send.getType());
        // Expected content URI: the fileprovider authority, the "external" root, then the path
        // under external storage.
        assertEquals(Uri.parse("content://cn.com.soldeza.fileprovider/external/TFYDownload/clip.mp4"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Destroying the screen is expected to return the player to idle.
        screen.pause().stop().destroy();
        assertEquals(VideoView.STATE_IDLE, video.getCurrentPlayState());
    }

    @Test
    public void linkOnLocalServerPlaysWhenNoLocalFileAndBackButtonCloses() {
        // missing() names a file that is never created, so the link is expected as the source.
        play(missing(), link());
        screen.get().findViewById(R.id.tfy_video_back).performClick();
        assertTrue(screen.get().isFinishing());
    }

    private String link() {
        return "http://127.0.0.1:" + server.getPort() + "/v.mp4";
    }

    private static String missing() {
        return new File(Environment.getExternalStorageDirectory(), "TFYDownload/none.mp4").getPath();
    }

    /**
     * Both down and up are dispatched, as in a real key press.
     */
    private void back(VideoPlayActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backLeavesFullScreenFirstThenCloses() {
        VideoView video = play(missing(), link());
        VideoPlayActivity activity = screen.get();
        // The first back is expected to leave full screen without finishing, and only the second
        // to finish the screen.
        video.findViewById(xyz.doikki.videocontroller.R.id.fullscreen).performClick();
        assertTrue(video.isFullScreen());
        back(activity);
        assertFalse(video.isFullScreen());
        assertFalse(activity.isFinishing());
        back(activity);
        assertTrue(activity.isFinishing());
    }
}
