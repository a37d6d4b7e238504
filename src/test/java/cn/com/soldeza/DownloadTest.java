package cn.com.soldeza;

import static cn.com.soldeza.VideoSite.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import app.util.TimeUtils;

import cn.com.soldeza.database.NoteDatabase;
import cn.com.soldeza.ui.activity.MainActivity;
import cn.com.soldeza.ui.fragment.HomeFragment;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DTaskWrapper;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

/** Home: download a listed file, keep it as a note, play it. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private VideoSite site;
    private MainActivity main;
    private HomeFragment home;

    @Before
    public void start() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A device grants INTERNET at install; Aria checks it before downloading.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        // Not yet asked for: an earlier test's answer must not carry over.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Free space on the storage, which Aria checks too.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
        site = new VideoSite();
        SPUtils.getInstance().clear();
        main = AppStartTest.startApp();
        home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    @After
    public void stop() throws Exception {
        // The next test is a new process on a device; here Aria would still call this test's screen.
        Aria.download(home).unRegister();
        site.close();
    }

    /** Lists the site's files and taps the row for a.mp4. */
    private void tapFileA() {
        EditText box = main.findViewById(R.id.tfy_edit_enter);
        box.setText(site.link());
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.tfy_sheet_list);
        waitFor(() -> list.getChildCount() == 2);
        list.getChildAt(1).performClick();
    }

    /** Answers the permission request that PermissionUtils shows, as a user would. */
    private void answerPermission(boolean grant) {
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UtilsTransActivity.class.getName(), request.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(UtilsTransActivity.class, request).setup().get();
        // The system's permission dialog that the screen started.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        int[] results = new int[asked.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        }
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
    }

    /** Taps a.mp4 and grants storage; the site holds the file until site.release. */
    private void startDownloadHeldBySite() {
        site.held = request -> request.getPath().endsWith("a.mp4") && !"HEAD".equals(request.getMethod());
        tapFileA();
        answerPermission(true);
        ShadowLooper.idleMainLooper();
    }

    private File target(String name) {
        return new File(PathUtils.getExternalStoragePath() + "/TFYDownload/" + name);
    }

    /** Notes saved by this test's downloads (the site's port tells them from an earlier test's). */
    private int notesSaved() {
        try (Cursor c = NoteDatabase.Companion.getDatabase(main, null).getOpenHelper().getReadableDatabase()
                .query("select count(*) from note where note_network_path = ?", new Object[] {site.link()})) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    private BottomSheetDialog scoringSheet() {
        return ShadowDialog.getLatestDialog() instanceof BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.main_scoring_sure) != null
                ? (BottomSheetDialog) ShadowDialog.getLatestDialog() : null;
    }

    @Test
    public void tappedFileIsDownloadedKeptAsNoteAndPlayable() {
        tapFileA();
        answerPermission(true);
        File target = target("a.mp4");
        waitFor(() -> target.length() == VideoSite.SIZE_A && main.findViewById(R.id.tfy_progress).getVisibility() == View.GONE
                && main.findViewById(R.id.tfy_home_play).getVisibility() == View.VISIBLE);
        NoteDatabase db = NoteDatabase.Companion.getDatabase(main, null);
        waitFor(() -> {
            try (Cursor c = db.getOpenHelper().getReadableDatabase().query("select note_name, note_file_path, note_network_video_path, note_network_path from note where note_name = 'a.mp4'")) {
                return c.moveToFirst() && target.getPath().equals(c.getString(1)) && site.url("/v/a.mp4").equals(c.getString(2))
                        && site.link().equals(c.getString(3));
            }
        });
        assertEquals("Clip", ((TextView) main.findViewById(R.id.tfy_home_title)).getText().toString());
        main.findViewById(R.id.tfy_home_play).performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(target.getPath(), play.getStringExtra("video_url"));
        assertEquals("a.mp4", play.getStringExtra("video_name"));
    }

    @Test
    public void scoringSheetFollowsADownloadUntilThanked() {
        tapFileA();
        answerPermission(true);
        waitFor(() -> scoringSheet() != null);
        scoringSheet().findViewById(R.id.main_scoring_sure).performClick();
        assertTrue(SPUtils.getInstance().getBoolean("isScoring"));
        assertEquals("market://details?id=cn.com.soldeza", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        target("a.mp4").delete();
        tapFileA();
        // The second download has ended once its note is saved; only then is the sheet's absence telling.
        waitFor(() -> notesSaved() == 2 && target("a.mp4").length() == VideoSite.SIZE_A && main.findViewById(R.id.tfy_progress).getVisibility() == View.GONE);
        ShadowLooper.idleMainLooper();
        assertNull(scoringSheet());
    }

    @Test
    public void permissionDeniedForeverOffersTheAppSettings() {
        tapFileA();
        answerPermission(false);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // The system settings app that shows the app's details.
        PackageInfo settingsApp = new PackageInfo();
        settingsApp.packageName = "com.android.settings";
        settingsApp.applicationInfo = new ApplicationInfo();
        settingsApp.applicationInfo.packageName = settingsApp.packageName;
        shadowOf(main.getPackageManager()).installPackage(settingsApp);
        ComponentName details = new ComponentName(settingsApp.packageName, "com.android.settings.AppDetails");
        IntentFilter filter = new IntentFilter(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("package");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(details);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(details, filter);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertFalse(target("a.mp4").exists());
    }

    @Test
    public void failureWithTheFileAlreadyThereToastsItExists() {
        tapFileA();
        answerPermission(true);
        // The download has ended (its note saved), so no callback of its own comes after the one below.
        waitFor(() -> notesSaved() == 1 && target("a.mp4").length() == VideoSite.SIZE_A && main.findViewById(R.id.tfy_progress).getVisibility() == View.GONE);
        // Aria's failure callback for a target that is already there.
        home.onTaskFail(new DownloadTask.Builder(new DTaskWrapper(new DownloadEntity())).build(), new Exception());
        assertEquals(main.getString(R.string.tfy_home_file_exist), HomeFetchTest.toastText());
        assertEquals(VideoSite.SIZE_A, target("a.mp4").length());
    }

    @Test
    public void failedDownloadEndsTheRing() throws Exception {
        site.filesHtml = site.filesHtml.replace("a.mp4'>", "gone.mp4'>");
        tapFileA();
        answerPermission(true);
        // The ring and play button look so before the download too: the scoring sheet shows the failure has ended it.
        waitFor(() -> scoringSheet() != null && !home.mLottieLoadingDialog.isShowing() && main.findViewById(R.id.tfy_home_play).getVisibility() == View.VISIBLE
                && main.findViewById(R.id.tfy_progress).getVisibility() == View.GONE);
        assertFalse(target("a.mp4").exists());
        // A note insert, had the failure started one, has run once the database's transactions are drained.
        CountDownLatch drained = new CountDownLatch(1);
        NoteDatabase.Companion.getDatabase(main, null).getTransactionExecutor().execute(drained::countDown);
        assertTrue(drained.await(5, TimeUnit.SECONDS));
        assertEquals(0, notesSaved());
    }

    @Test
    public void downloadEndingAfterHomesViewIsGoneIsStillKeptAsANote() {
        startDownloadHeldBySite();
        // The user leaves Home's view behind while the file is still on its way.
        main.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        site.release.countDown();
        waitFor(() -> notesSaved() == 1);
    }

    @Test
    public void homeRemovedWhileDownloadingGetsNoMoreCallbacks() throws Exception {
        startDownloadHeldBySite();
        main.getSupportFragmentManager().beginTransaction().remove(home).commitNow();
        site.release.countDown();
        waitFor(() -> target("a.mp4").length() == VideoSite.SIZE_A);
        // Time for the download's last callbacks; a removed Home that got them could no longer show its sheet.
        VideoSite.idleASecond();
        assertEquals(0, notesSaved());
    }

    @Test
    public void durationIsMinutesSecondsOrHoursCappedAt99() {
        assertEquals("00:00", TimeUtils.formatDuration(0));
        assertEquals("02:05", TimeUtils.formatDuration(125));
        assertEquals("01:02:05", TimeUtils.formatDuration(3725));
        assertEquals("99:59:59", TimeUtils.formatDuration(100 * 3600));
    }
}
