/*
 * Exercises search history end to end. Home's Done action saves each entered link as a row in the
 * SearchDatabase "search" table. SearchActivity lists those rows newest first, copies a tapped
 * link to the clipboard and deletes every row after a confirm dialog. Database work lands
 * asynchronously, so waitFor polls a condition while idling the main looper. A MockWebServer
 * answers the page fetch that Done also makes; its address is passed through the
 * "soldeza.search.url" system property, and setUp and tearDown reset that property and the
 * database singleton around each test.
 */
package cn.com.soldeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.soldeza.database.SearchDatabase;
import cn.com.soldeza.ui.activity.MainActivity;
import cn.com.soldeza.ui.activity.SearchActivity;
import cn.com.soldeza.ui.fragment.HomeFragment;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.function.BooleanSupplier;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Search history as a user runs it: save two searches on Home, open the history, copy, clear all, back. */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {
    /**
     * JUnit creates a new test object for each test method, so every test gets its own server.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        // Also dropped before the test, in case an earlier test class left an instance open.
        dropDatabase();
        // The Done action also fetches the search page: serve an empty one.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("<html><body></body></html>");
            }
        });
        // Port 0 lets the system pick a free loopback port.
        server.start(InetAddress.getLoopbackAddress(), 0);
        // Set after start, because url() needs the bound port. The value ends in "/search?url=".
        System.setProperty("soldeza.search.url", server.url("/search?url=").toString());
    }

    @After
    public void tearDown() throws Exception {
        // Cleared so later tests do not point at this server after it stops.
        System.clearProperty("soldeza.search.url");
        server.shutdown();
        dropDatabase();
    }

    /** The singleton outlives a test's files and rows: drop it so each test opens its own. */
    private static void dropDatabase() throws Exception {
        // Reads the private static INSTANCE field by reflection and closes the open database, if
        // any, before setting the field to null.
        Field instance = SearchDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        SearchDatabase db = (SearchDatabase) instance.get(null);
        if (db != null) {
            db.close();
        }
        instance.set(null, null);
    }

    /** Idles the main looper until the IO work has landed (bounded). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of idle plus a 10 ms sleep, roughly five seconds. The condition is
        // checked before each round.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One last idle runs callbacks posted just as the condition turned true. The assert makes
        // a timeout fail the test instead of letting it continue.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /**
     * Counts rows directly through the open helper, independent of what the screen shows.
     */
    private static int rows() {
        Context app = RuntimeEnvironment.getApplication();
        // try-with-resources closes the cursor even if a read throws.
        try (Cursor c = SearchDatabase.Companion.getInstance(app).getOpenHelper().getReadableDatabase()
                .query("select count(*) from search")) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    private static SearchActivity openHistory(MainActivity main) {
        // Empty text is set first because tapping the edit image is expected to open the history
        // screen in that state.
        EditText edit = main.findViewById(R.id.tfy_edit_enter);
        edit.setText("");
        main.findViewById(R.id.tfy_home_edit_img).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    @Test
    public void historyListsNewestFirstCopiesAndClearsAll() throws Exception {
        MainActivity main = AppStartTest.startApp();

        // With no rows yet, the empty-state view shows and the list stays hidden.
        SearchActivity empty = openHistory(main);
        waitFor(() -> empty.findViewById(R.id.tfy_search_null).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.tfy_search_recycler).getVisibility());
        empty.findViewById(R.id.tfy_layout_back).performClick();
        assertTrue(empty.isFinishing());

        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        EditText edit = main.findViewById(R.id.tfy_edit_enter);
        // The links are entered in order, so the second one is expected on top of the list.
        String[] links = {"https://example.com/first", "https://example.com/second"};
        for (int i = 0; i < links.length; i++) {
            edit.setText(links[i]);
            edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
            // Copied into a final local so the lambda below can capture it. After two passes the
            // table should hold 2 rows.
            int saved = i + 1;
            // Done also fetches the (empty) page: its loading ends with a toast that must not land later.
            waitFor(() -> rows() == saved && !home.mLottieLoadingDialog.isShowing());
        }

        SearchActivity search = openHistory(main);
        RecyclerView list = search.findViewById(R.id.tfy_search_recycler);
        // Waits for laid-out children as well as the adapter count, since getChildAt needs bound
        // rows.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.tfy_search_null).getVisibility());
        TextView top = list.getChildAt(0).findViewById(R.id.tfy_search_url);
        assertEquals(links[1], top.getText().toString());
        assertEquals(links[0], ((TextView) list.getChildAt(1).findViewById(R.id.tfy_search_url)).getText().toString());
        String time = ((TextView) list.getChildAt(0).findViewById(R.id.tfy_search_time)).getText().toString();
        // The row time must look like "yyyy-MM-dd HH:mm:ss"; the message of the assert is the
        // actual text.
        assertTrue(time, time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));

        // The copy reaches the clipboard at once, but the toast is posted, so the looper is idled
        // before it is read.
        top.performClick();
        ClipboardManager clipboard = (ClipboardManager) search.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(links[1], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        // The toast view holds its text in the android.R.id.message TextView.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(search.getString(R.string.tfy_search_copy), toast.getText().toString());

        // The left title button asks for confirmation, and the positive button starts deleting
        // every row.
        search.findViewById(R.id.tfy_layout_left).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until both the table is empty and the list has been hidden.
        waitFor(() -> rows() == 0 && list.getVisibility() == View.GONE);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.tfy_search_null).getVisibility());

        search.findViewById(R.id.tfy_layout_back).performClick();
        assertTrue(search.isFinishing());
    }
}
