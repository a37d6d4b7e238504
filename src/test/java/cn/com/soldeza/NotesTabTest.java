/*
 * Robolectric tests of the Notes tab: notes are written straight into the Room database, the tab
 * is opened from the bottom bar, and then the list, the per-note sheet, the play intents and the
 * rating prompt are checked. Before each test the database tables and SPUtils are cleared and
 * external storage is marked mounted. After each test the tab fragment is removed. Some tests
 * insert notes after the tab is open, checking that the list follows the database. Because those
 * changes reach the list asynchronously, the local waitFor polls with real sleeps and main-looper
 * idling.
 */
package cn.com.soldeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.soldeza.database.Note;
import cn.com.soldeza.database.NoteDatabase;
import cn.com.soldeza.ui.activity.MainActivity;
import cn.com.soldeza.ui.activity.VideoPlayActivity;
import cn.com.soldeza.ui.fragment.NoteFragment;

import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.SPUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.GlobalScope;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The Notes tab: notes in the database listed, their share sheet, delete, play, rating prompt. */
@RunWith(RobolectricTestRunner.class)
public class NotesTabTest {
    private MainActivity main;
    private NoteFragment tab;

    /**
     * The shared database instance, opened with GlobalScope as its scope.
     */
    private static NoteDatabase db() {
        return NoteDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication(), GlobalScope.INSTANCE);
    }

    @Before
    public void clear() throws Exception {
        // The Room database and SPUtils are static: their rows and values outlive each test's app.
        Thread t = new Thread(() -> db().clearAllTables());
        t.start();
        t.join();
        SPUtils.getInstance().clear();
        // Storage mounted, as on a phone; else PathUtils gives "" and files land at the host's root.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void closeTab() {
        // Takes this test's list off the shared database, or its prompt shows in the next test.
        main.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
    }

    private Note insert(String name, boolean withFile) throws Exception {
        // Files go under external storage in TFYDownload. With withFile, 2048 zero bytes are
        // written, and the list shows them as "2.000KB".
        String path = PathUtils.getExternalStoragePath() + "/TFYDownload/" + name;
        if (withFile) {
            new File(path).getParentFile().mkdirs();
            Files.write(new File(path).toPath(), new byte[2048]);
        }
        // Every text field is built from the name, so assertions can predict titles, paths and
        // links.
        Note note = new Note(0, name, "Title " + name, "", path, "https://example.com/p/" + name, "https://example.com/v/" + name);
        // runBlocking calls the suspend insert from Java and returns once the row is written.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> db().noteDao().insert(note, c));
        return note;
    }

    private void openTab() {
        main = AppStartTest.startApp();
        ((ViewGroup) main.findViewById(R.id.bottom_navbar)).getChildAt(1).performClick();
        // Runs the tab switch posted by the click before the fragment is checked.
        ShadowLooper.idleMainLooper();
        tab = (NoteFragment) main.fragments.get(1);
        assertTrue(tab.isVisible());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of 20 ms sleep plus 20 ms of looper time, about 5 s in all.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        // Fails the test if the condition never came true.
        assertTrue(done.getAsBoolean());
    }

    private RecyclerView list() {
        return tab.getView().findViewById(R.id.tfy_note_recycler);
    }

    private View row(int i) {
        // Gives null until position i is laid out, so the waits check row(i) != null.
        return list().getLayoutManager().findViewByPosition(i);
    }

    @Test
    public void tabListsNotesAndItsSheetDeletesAndPlays() throws Exception {
        Note first = insert("a.mp4", true);
        Note second = insert("b.mp4", true);
        openTab();
        waitFor(() -> row(1) != null);
        assertEquals(2, list().getAdapter().getItemCount());
        // Newest first.
        assertEquals("Title b.mp4", ((TextView) row(0).findViewById(R.id.tfy_note_title)).getText().toString());
        // The newest row is b.mp4, and its 2048-byte file shows as "2.000KB".
        assertEquals("2.000KB", ((TextView) row(0).findViewById(R.id.tfy_note_size)).getText().toString());
        assertEquals("Title a.mp4", ((TextView) row(1).findViewById(R.id.tfy_note_title)).getText().toString());

        // Row 1 is the older a.mp4. Its sheet's delete asks for confirmation, and confirming
        // removes the note and its file.
        row(1).findViewById(R.id.tfy_note_info).performClick();
        ShadowLooper.idleMainLooper();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.tfy_share_delete).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(sheet.isShowing());
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list().getAdapter().getItemCount() == 1 && row(0) != null);
        // The file on disk is deleted along with the row.
        assertFalse(new File(first.getNote_file_path()).exists());
        assertEquals("Title b.mp4", ((TextView) row(0).findViewById(R.id.tfy_note_title)).getText().toString());

        // b.mp4's file exists, so play passes the local file path.
        row(0).findViewById(R.id.tfy_note_play).performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(second.getNote_file_path(), play.getStringExtra("video_url"));
        assertEquals("b.mp4", play.getStringExtra("video_name"));
        assertEquals("Title b.mp4", play.getStringExtra("video_title"));
    }

    @Test
    public void emptyStateThenANoteWhoseFileIsGonePlaysItsLink() throws Exception {
        openTab();
        View empty = tab.getView().findViewById(R.id.tfy_note_null);
        // With no notes, the empty view shows and the list is gone.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list().getVisibility());

        // No file is written, so the row must fall back to the network video link when played.
        Note gone = insert("gone.mp4", false);
        waitFor(() -> row(0) != null);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, list().getVisibility());
        row(0).findViewById(R.id.tfy_note_play).performClick();
        assertEquals(gone.getNote_network_video_path(), shadowOf(main).getNextStartedActivity().getStringExtra("video_url"));
    }

    @Test
    public void ratingPromptAtFourNotesStoresIsScoreAndIsNotAskedAgain() throws Exception {
        // Three notes must not bring up the prompt.
        for (int i = 1; i <= 3; i++) {
            insert(i + ".mp4", false);
        }
        openTab();
        waitFor(() -> list().getAdapter().getItemCount() == 3);
        assertNull(ShadowDialog.getLatestDialog());

        // The fourth note brings up the rating prompt. Its positive button opens the store page
        // and stores isScore.
        insert("4.mp4", false);
        waitFor(() -> list().getAdapter().getItemCount() == 4);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals(main.getString(R.string.tfy_note_score), ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString(), store.getDataString().endsWith("details?id=cn.com.soldeza"));
        assertTrue(SPUtils.getInstance().getBoolean("isScore"));

        insert("5.mp4", false);
        waitFor(() -> list().getAdapter().getItemCount() == 5);
        // After isScore is stored, a fifth note makes no new dialog: the latest is still the old,
        // dismissed prompt.
        assertSame(prompt, ShadowDialog.getLatestDialog());
        assertFalse(prompt.isShowing());
    }

    /**
     * Opens the first row's sheet, clicks the item with this id, and checks that the sheet closed.
     * It returns the latest dialog, which is the sheet itself if the item opened none.
     */
    private Dialog sheetRow(int id) {
        row(0).findViewById(R.id.tfy_note_info).performClick();
        ShadowLooper.idleMainLooper();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(sheet.isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void shareSheetRowsShowDetailsShareTheFileAndOpenTheLink() throws Exception {
        Note note = insert("c.mp4", true);
        openTab();
        waitFor(() -> row(0) != null);

        AlertDialog details = (AlertDialog) sheetRow(R.id.tfy_share_info);
        assertTrue(details.isShowing());
        // The details dialog has the note title as its title, and its message holds the local path
        // and the page link.
        assertEquals(note.getNote_title(), ((TextView) details.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        String message = ((TextView) details.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.contains(note.getNote_file_path()) && message.contains(note.getNote_network_path()));
        details.dismiss();

        sheetRow(R.id.tfy_share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        // The file is shared as a content URI from the app's FileProvider, under the external
        // root.
        assertEquals(Uri.parse("content://cn.com.soldeza.fileprovider/external/TFYDownload/c.mp4"), send.getParcelableExtra(Intent.EXTRA_STREAM));

        sheetRow(R.id.tfy_share_browser);
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(note.getNote_network_path(), view.getDataString());

        // Cancel only closes the sheet and starts nothing.
        sheetRow(R.id.ic_share_cancel);
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
