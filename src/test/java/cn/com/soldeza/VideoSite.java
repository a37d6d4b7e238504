package cn.com.soldeza;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * A local search site on 127.0.0.1: /search?url=... lists the video files at /v/a.mp4 and /v/b.mp4,
 * which it serves (HEAD gives their size). The app's search address is pointed at it.
 */
public final class VideoSite extends Dispatcher {
    public static final int SIZE_A = 2048;
    public static final int SIZE_B = 3 * 1024 * 1024;
    public final MockWebServer server = new MockWebServer();
    public String filesHtml;
    /** Requests that this picks are answered only once release is counted down. */
    public Predicate<RecordedRequest> held = request -> false;
    public final CountDownLatch release = new CountDownLatch(1);

    public VideoSite() throws IOException {
        server.setDispatcher(this);
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        String v = url("/v/");
        filesHtml = "<a title='Clip' download='a.mp4' href='" + v + "a.mp4'>720p</a>"
                + "<a title='Clip' download='b.mp4' href='" + v + "b.mp4'>1080p</a>";
        System.setProperty("soldeza.search.url", url("/search?url="));
    }

    /** An address on this site; 127.0.0.1 rather than localhost, which the app takes for no web address. */
    public String url(String path) {
        return "http://127.0.0.1:" + server.getPort() + path;
    }

    public String link() {
        return url("/video/1");
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
        if (held.test(request)) {
            release.await(15, TimeUnit.SECONDS);
        }
        String path = request.getPath();
        if (path.startsWith("/search")) {
            return new MockResponse().setBody("<html><body><div class='video_item'><a href='"
                    + url("/v/cover.png") + "'>x</a></div><img class='video_photo lazy' alt='A clip'>"
                    + "<div class='video_files'>" + filesHtml + "</div></body></html>");
        }
        long size = path.startsWith("/s/") ? Long.parseLong(path.substring(3))
                : path.endsWith("a.mp4") ? SIZE_A : path.endsWith("b.mp4") ? SIZE_B : -1;
        if (size < 0) {
            return new MockResponse().setResponseCode(404);
        }
        if ("HEAD".equals(request.getMethod())) {
            return new MockResponse().setHeader("Content-Length", size);
        }
        String range = request.getHeader("Range");
        if (range != null && range.startsWith("bytes=")) {
            // Aria asks for ranges and wants them honoured.
            String[] ends = range.substring(6).split("-", -1);
            long from = Long.parseLong(ends[0]);
            long to = ends[1].isEmpty() ? size - 1 : Long.parseLong(ends[1]);
            return new MockResponse().setResponseCode(206).setHeader("Content-Range", "bytes " + from + "-" + to + "/" + size)
                    .setBody(new Buffer().write(new byte[(int) (to - from + 1)]));
        }
        return new MockResponse().setBody(new Buffer().write(new byte[(int) size]));
    }

    public void close() throws IOException {
        System.clearProperty("soldeza.search.url");
        server.shutdown();
    }

    /** Runs the main looper for a second, the time for work that must not come to show. */
    public static void idleASecond() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Runs the main looper until the condition holds, as a user waits; fails after 15 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
