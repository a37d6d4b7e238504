/*
 * Robolectric tests of MainActivity as the app starts it: bottom-bar tab switching, the share,
 * settings and coffee buttons, the update check, and text shared in from other apps. setUp resets
 * static state that outlives each app (the class b's testReset, the field a_4, SPUtils). It then
 * starts a loopback MockWebServer that returns an empty page to every request and points the
 * soldeza.search.url system property at it. Shared links are then seen as request paths and as
 * rows in the search database. tearDown clears the same state again so no test leaks into the
 * next.
 */
package cn.com.soldeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import cn.com.soldeza.database.Search;
import cn.com.soldeza.database.SearchDatabase;
import cn.com.soldeza.ui.activity.CoffeeActivity;
import cn.com.soldeza.ui.activity.MainActivity;
import cn.com.soldeza.ui.activity.SettingsActivity;
import cn.com.soldeza.ui.fragment.HomeFragment;
import cn.com.soldeza.ui.fragment.NoteFragment;

import com.blankj.utilcode.util.SPUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** The main screen as the app starts it: tabs, share, settings, pro entry, update check, shared links. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * A link shared in from another app.
     */
    private static final String LINK = "https://example.com/status/42";
    /**
     * One server per test instance; the dispatcher set in setUp answers every path with the same
     * empty page.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        // This static state survives from test to test, so it is reset both here and in tearDown.
        f.f.a.d.a.a.b.testReset();
        f.f.a.c.a.a_4 = null;
        SPUtils.getInstance().clear();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("<html><body></body></html>");
            }
        });
        // Port 0 lets the system pick a free port on the loopback address.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("soldeza.search.url", server.url("/search?url=").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("soldeza.search.url");
        server.shutdown();
        f.f.a.d.a.a.b.testReset();
        f.f.a.c.a.a_4 = null;
        SPUtils.getInstance().clear();
    }

    @Test
    public void mainScreenSwitchesTabsRunsItsButtonsAndLoadsASharedLink() throws Exception {
        MainActivity main = AppStartTest.startApp();
        HomeFragment home = (HomeFragment) main.fragments.get(0);
        NoteFragment notes = (NoteFragment) main.fragments.get(1);
        ViewGroup bar = main.findViewById(R.id.bottom_navbar);

        // Child 1 of the bar is the Notes tab and child 0 is Home.
        bar.getChildAt(1).performClick();
        idle();
        assertTrue(notes.isAdded() && notes.isVisible());
        assertTrue(home.isHidden());
        // Clicking the current tab again keeps index 1 and must log exactly one reselect entry.
        bar.getChildAt(1).performClick();
        idle();
        assertEquals(1, main.currentIndex);
        assertEquals(1, ShadowLog.getLogsForTag("ltnq onItemReselected").size());
        bar.getChildAt(0).performClick();
        idle();
        assertTrue(home.isVisible());
        assertTrue(notes.isHidden());
        // Tabs are hidden and shown, not replaced, so both fragments stay in the container: the
        // count is exactly two.
        int inContainer = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            inContainer += f.getId() == R.id.fragmentContainer ? 1 : 0;
        }
        assertEquals(2, inContainer);

        // The share button wraps a plain-text ACTION_SEND carrying the store link in a chooser.
        main.findViewById(R.id.tfy_share).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=cn.com.soldeza", send.getStringExtra(Intent.EXTRA_TEXT));

        main.findViewById(R.id.tfy_settings).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // With TFYPro unset, the coffee entry and its red dot both show. A click hides the dot,
        // stores ClearRed and opens CoffeeActivity.
        View coffee = main.findViewById(R.id.tfy_coffee);
        assertEquals(View.VISIBLE, coffee.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tfy_red).getVisibility());
        coffee.performClick();
        assertEquals(View.GONE, main.findViewById(R.id.tfy_red).getVisibility());
        assertTrue(SPUtils.getInstance().getBoolean("ClearRed"));
        assertEquals(CoffeeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Another app shares a link while the app runs (singleTask: onNewIntent).
        main.onNewIntent(share(LINK));
        // Lets the work posted by onNewIntent run before the box is read.
        idle();
        assertEquals(LINK, ((EditText) home.requireView().findViewById(R.id.tfy_edit_enter)).getText().toString());
        // takeRequest waits up to 5 s and gives null if no request came.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals("/search?url=" + LINK, request.getPath());
        assertTrue(waitForHistory(main, LINK));
    }

    @Test
    public void linkSharedAtStartIsLoadedButPlainTextIsNot() throws Exception {
        // Started with the share intent itself, so the link is handled during creation rather than
        // in onNewIntent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, share("https://example.org/a")).setup().get();
        idle();
        HomeFragment home = (HomeFragment) main.fragments.get(0);
        EditText input = home.requireView().findViewById(R.id.tfy_edit_enter);
        assertEquals("https://example.org/a", input.getText().toString());
        assertTrue(waitForHistory(main, "https://example.org/a"));
        assertEquals("/search?url=https://example.org/a", server.takeRequest(5, TimeUnit.SECONDS).getPath());

        // Text that is not a link is kept in the view model's sharedText. It is not put in the
        // box, requested or saved.
        main.onNewIntent(share("just some words"));
        idle();
        assertEquals("just some words", home.getViewModel().sharedText.getValue());
        assertEquals("https://example.org/a", input.getText().toString());
        RecordedRequest request;
        // Drains every request that comes within 500 ms of the previous one; none may carry the
        // shared words.
        while ((request = server.takeRequest(500, TimeUnit.MILLISECONDS)) != null) {
            assertFalse(request.getPath().contains("just"));
        }
        for (Search s : history(main)) {
            assertFalse("just some words".equals(s.getSearchUrl()));
        }
    }

    @Test
    public void proEntryIsHiddenOnceProIsStored() {
        // With TFYPro stored, the entry is gone and a click must start nothing and leave ClearRed
        // unset.
        SPUtils.getInstance().put("TFYPro", true);
        MainActivity main = AppStartTest.startApp();
        View coffee = main.findViewById(R.id.tfy_coffee);
        assertEquals(View.GONE, coffee.getVisibility());
        coffee.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(SPUtils.getInstance().getBoolean("ClearRed"));
    }

    @Test
    public void updateFlowStartsOnlyWhenAnUpdateIsAvailable() {
        AppStartTest.startApp();
        // Keeps a_4 from the first start; the second activity must reuse this same object.
        f.f.a.d.a.a.t component = f.f.a.c.a.a_4;
        assertEquals(0, f.f.a.d.a.a.b.testFlowsStarted);

        // With an update flagged, the second activity starts exactly one flow, of type 1.
        f.f.a.d.a.a.b.testUpdateAvailable = true;
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertSame(component, f.f.a.c.a.a_4);
        assertEquals(1, f.f.a.d.a.a.b.testFlowsStarted);
        assertEquals(1, f.f.a.d.a.a.b.testLastFlowType);
    }

    /**
     * Builds the kind of intent another app sends when sharing text.
     */
    private static Intent share(String text) {
        return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
    }

    private static void idle() {
        // Runs main-looper tasks due within the next 100 ms of shadow time.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    @SuppressWarnings("unchecked")
    private static List<Search> history(MainActivity main) throws InterruptedException {
        return (List<Search>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> SearchDatabase.Companion.getInstance(main).searchDao().getAlSearch(c));
    }

    /** The history is saved on the IO dispatcher: waits up to 5 s for the link to appear in it. */
    private static boolean waitForHistory(MainActivity main, String link) throws InterruptedException {
        // Each round sleeps for the IO dispatcher and then idles the main looper so any work the
        // save posts there can run.
        for (int i = 0; i < 50; i++) {
            for (Search s : history(main)) {
                if (link.equals(s.getSearchUrl())) {
                    return true;
                }
            }
            Thread.sleep(100);
            idle();
        }
        return false;
    }
}
