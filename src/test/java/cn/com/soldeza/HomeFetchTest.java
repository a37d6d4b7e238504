/*
 * Robolectric tests that type into the home screen's link box and press done, then check what the
 * app shows and stores. A local VideoSite serves the page and its files. Each test gets a fresh
 * site and a fresh app, and the site is closed afterwards. A test changes the site's fields
 * (filesHtml, held, server) before it searches, so the same flow meets a page with files, a page
 * without files, no server, or a stalled size request. Fetching, size loading and saving finish
 * later than the call that starts them, so each result is polled with waitFor rather than checked
 * at once.
 */
package cn.com.soldeza;

import static cn.com.soldeza.VideoSite.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.NoteListAdapter;

import cn.com.soldeza.database.SearchDatabase;
import cn.com.soldeza.model.NoteBean;
import cn.com.soldeza.ui.activity.MainActivity;
import cn.com.soldeza.ui.fragment.HomeFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Home: fetch a link and list the files its page offers. */
@RunWith(RobolectricTestRunner.class)
public class HomeFetchTest {
    /**
     * Local page server; tests change its fields before calling search.
     */
    private VideoSite site;
    private MainActivity main;
    private HomeFragment home;

    @Before
    public void start() throws Exception {
        site = new VideoSite();
        main = AppStartTest.startApp();
        // The cast holds only while the home fragment is the one in fragmentContainer right after
        // start.
        home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    @After
    public void stop() throws Exception {
        site.close();
    }

    /**
     * Fills the box and fires IME_ACTION_DONE, as the keyboard's done key would, so the box's own
     * editor-action handling starts the fetch.
     */
    private void search(String text) {
        EditText box = main.findViewById(R.id.tfy_edit_enter);
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /**
     * Waits for any toast, then reads android.R.id.message from its custom view if it has one, and
     * otherwise the text ShadowToast recorded.
     */
    static String toastText() {
        waitFor(() -> ShadowToast.getLatestToast() != null);
        View view = ShadowToast.getLatestToast().getView();
        return view == null ? ShadowToast.getTextOfLatestToast() : ((TextView) view.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void doneListsThePageFilesWithSizesAndSavesTheSearch() {
        search(site.link());
        // The sheet can exist before it is shown, so this waits for both conditions.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing());
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertEquals("A clip", ((TextView) sheet.findViewById(R.id.tfy_sheet_title)).getText().toString());
        RecyclerView list = sheet.findViewById(R.id.tfy_sheet_list);
        // The page offers two files, so the adapter holds two items.
        assertEquals(2, list.getAdapter().getItemCount());
        // Rows are bound before their sizes arrive, so this waits until both rows are laid out and
        // both size fields have text.
        waitFor(() -> list.getChildCount() == 2 && ((TextView) list.getChildAt(0).findViewById(R.id.tfy_list_size)).length() > 0
                && ((TextView) list.getChildAt(1).findViewById(R.id.tfy_list_size)).length() > 0);
        // The list is shown in reverse page order.
        assertEquals("1080p", ((TextView) list.getChildAt(0).findViewById(R.id.tfy_list_text)).getText().toString());
        // Row 0 is the 1080p file at "3.0 MB", and row 1 shows "2.0 KB".
        assertEquals("3.0 MB", ((TextView) list.getChildAt(0).findViewById(R.id.tfy_list_size)).getText().toString());
        assertEquals("2.0 KB", ((TextView) list.getChildAt(1).findViewById(R.id.tfy_list_size)).getText().toString());
        // The loading dialog must be gone once the sheet is up.
        assertFalse(home.mLottieLoadingDialog.isShowing());
        SearchDatabase db = SearchDatabase.Companion.getInstance(main);
        // The search is saved asynchronously, so the raw search table is polled;
        // try-with-resources closes each poll's cursor.
        waitFor(() -> {
            try (Cursor c = db.getOpenHelper().getReadableDatabase().query("select search_url from search")) {
                return c.moveToFirst() && site.link().equals(c.getString(0));
            }
        });
    }

    @Test
    public void pageWithoutFilesToastsNoData() {
        // With no file links on the page, the app shows the no-data toast instead of a sheet.
        site.filesHtml = "";
        search(site.link());
        assertEquals(main.getString(R.string.tfy_home_data_null), toastText());
        assertFalse(home.mLottieLoadingDialog.isShowing());
    }

    @Test
    public void unreachablePageToastsTimedOut() throws Exception {
        // With the server down the request fails, and the timed-out text is expected.
        site.server.shutdown();
        search(site.link());
        assertEquals(main.getString(R.string.tfy_get_timed_out), toastText());
        assertFalse(home.mLottieLoadingDialog.isShowing());
    }

    @Test
    public void emptyBoxLoadsNothing() {
        // An empty box makes no request and shows no loading dialog.
        search("");
        assertFalse(home.mLottieLoadingDialog.isShowing());
        assertEquals(0, site.server.getRequestCount());
    }

    @Test
    public void clipboardCardFollowsTheClipboardOnResume() {
        View card = main.findViewById(R.id.tfy_card);
        // The card stays hidden until the clipboard holds a link.
        assertEquals(View.GONE, card.getVisibility());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("l", site.link()));
        // onResume is called directly so the fragment reads the clipboard again.
        home.onResume();
        assertEquals(View.VISIBLE, card.getVisibility());
        // Clicking the card fetches the clipboard link, and the sheet that appears shows it did.
        card.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        // Text that is not a link hides the card on the next resume.
        clipboard.setPrimaryClip(ClipData.newPlainText("l", "no link"));
        home.onResume();
        assertEquals(View.GONE, card.getVisibility());
    }

    @Test
    public void aRecycledRowShowsOnlyTheSizeOfItsNewNote() throws Exception {
        // a.mp4's size is held until the row has been bound again, to b.mp4, and shows its size.
        site.held = request -> "HEAD".equals(request.getMethod()) && request.getPath().endsWith("a.mp4");
        NoteListAdapter adapter = new NoteListAdapter(main);
        adapter.noteList.add(new NoteBean("Clip", "a.mp4", site.url("/v/a.mp4"), "720p"));
        adapter.noteList.add(new NoteBean("Clip", "b.mp4", site.url("/v/b.mp4"), "1080p"));
        // A bare FrameLayout parent is enough to inflate a row. Binding the same holder to
        // position 0 and then 1 mimics a recycled row.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(main), 0);
        TextView size = row.itemView.findViewById(R.id.tfy_list_size);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        // b.mp4's size arrives first while a.mp4's reply is still held.
        waitFor(() -> "3.0 MB".contentEquals(size.getText()));
        // Lets the stale a.mp4 reply go, so it arrives after the row is bound to b.mp4.
        site.release.countDown();
        // Time for a.mp4's late size to reach the row.
        VideoSite.idleASecond();
        // The row must still show b.mp4's size.
        assertEquals("3.0 MB", size.getText().toString());
    }

    @Test
    public void sizeTextUsesBytesKilobytesMegabytesGigabytes() {
        // NoteSizeLoader formats each listed file's HEAD size.
        site.filesHtml = "";
        // Sizes are 1024-based: 500 is under 1024 and stays "500 B", 153600 / 1024 = "150 KB",
        // 5·1024² gives "5.0 MB", and 3·1024³ gives "3.0 GB".
        long[] sizes = {500, 150 * 1024, 5L * 1024 * 1024, 3L * 1024 * 1024 * 1024};
        String[] texts = {"500 B", "150 KB", "5.0 MB", "3.0 GB"};
        for (int i = 0; i < sizes.length; i++) {
            // Each link's path ends in its byte count, and its text is its index into texts.
            site.filesHtml += "<a href='" + site.url("/s/" + sizes[i]) + "'>" + i + "</a>";
        }
        search(site.link());
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.tfy_sheet_list);
        // Waits until all four rows are bound and none has an empty size.
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (((TextView) list.getChildAt(i).findViewById(R.id.tfy_list_size)).length() == 0) return false;
            }
            return list.getChildCount() == 4;
        });
        for (int i = 0; i < 4; i++) {
            View row = list.getChildAt(i);
            // Rows do not follow page order, so each row's text gives the index of its expected
            // size.
            int index = Integer.parseInt(((TextView) row.findViewById(R.id.tfy_list_text)).getText().toString());
            assertEquals(texts[index], ((TextView) row.findViewById(R.id.tfy_list_size)).getText().toString());
        }
        // The fragment keeps all four notes found on the page.
        assertEquals(4, home.getNotes().size());
    }
}
