/*
 * Tests the settings screen reached from MainActivity's settings button. It covers the dark mode
 * and language pickers, the version sheet's update check against a MockWebServer page, and rows
 * that fire browser, mail and privacy page Intents. Started activities are never launched; each
 * test reads the Intent with next and builds the target by hand when it needs to go further.
 * Choices are stored in SPUtils, and a dark mode or language pick recreates SettingsActivity, so
 * tests get the current instance again from the same ActivityController. reset restores the
 * default night mode, clears both SPUtils stores and drops the store URL property before and after
 * each test.
 */
package cn.com.soldeza;

import static cn.com.soldeza.VideoSite.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import cn.com.soldeza.ui.activity.PrivacyWebActivity;
import cn.com.soldeza.ui.activity.SettingsActivity;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.net.InetAddress;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** Settings (MainActivity's settings button) and the privacy page. */
@RunWith(RobolectricTestRunner.class)
// Legacy graphics never ends a scroll bar fade: a recreated screen draws forever
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {

    @Before
    @After
    public void reset() {
        Utils.init(RuntimeEnvironment.getApplication()); // else the first test's app
        SPUtils.getInstance().clear();
        // The named "Utils" store is separate from the default one, so it is cleared as well.
        SPUtils.getInstance("Utils").clear();
        // The default night mode is process-wide static state; without this, a dark pick in one
        // test would carry into the next.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        // Only updateCheckReadsTheStorePage sets this property.
        System.clearProperty("soldeza.store.url");
    }

    /** Starts the app and taps settings. */
    private static ActivityController<SettingsActivity> open() {
        Activity main = AppStartTest.startApp();
        click(main, R.id.tfy_settings);
        Intent intent = next(main);
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume. The controller is returned instead of the
        // activity so callers can fetch the recreated instance after a pick.
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup();
    }

    private static void click(Activity a, int id) {
        assertTrue(a.findViewById(id).performClick());
    }

    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps a row, checks its sheet, taps an item. */
    private static void pick(SettingsActivity settings, int row, int item, int checked) {
        click(settings, row);
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = sheet.findViewById(R.id.tfy_settings_list);
        // Rows bind after layout, so this waits until every adapter item has a child before
        // checking boxes.
        waitFor(() -> list.getChildCount() == list.getAdapter().getItemCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only the row at index checked may have its box ticked.
            assertEquals(i == checked, ((CheckBox) list.getChildAt(i).findViewById(R.id.tfy_settings_checkBox)).isChecked());
        }
        // Tapping a row must dismiss the sheet.
        assertTrue(list.getChildAt(item).performClick());
        assertFalse(sheet.isShowing());
        // Advancing the clock by one second lets delayed work posted by the choice run, including
        // the recreate the callers rely on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void pickDarkModeAndLanguageStoresShowsAppliesThem() {
        // Mounted storage makes the shown download path the external storage directory followed by
        // "/TFYDownload".
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ActivityController<SettingsActivity> screen = open();
        SettingsActivity settings = screen.get();
        assertEquals("Follow system", text(settings, R.id.tfy_settings_dark_text));
        assertEquals("Follow system", text(settings, R.id.tfy_settings_language_text));
        assertEquals(Environment.getExternalStorageDirectory() + "/TFYDownload", text(settings, R.id.tfy_settings_path));
        assertEquals("Version:" + AppUtils.getAppVersionName(), text(settings, R.id.tfy_settings_version_text));
        assertEquals("Settings", text(settings, R.id.tfy_layout_title));

        // Item 2 of the dark sheet is expected to be stored as 2 under "dark", and item 0 is
        // expected ticked beforehand.
        pick(settings, R.id.tfy_settings_dark, 2, 0);
        assertEquals(2, SPUtils.getInstance().getInt("dark"));
        settings = screen.get(); // recreated
        assertTrue(AppUtils.isDarkMode(settings));
        assertEquals("Dark", text(settings, R.id.tfy_settings_dark_text));

        // Item 3 of the language sheet is expected to be stored as 3, giving a "ja" locale, while
        // the dark choice survives the recreate.
        pick(settings, R.id.tfy_settings_language, 3, 0);
        assertEquals(3, SPUtils.getInstance().getInt("language"));
        settings = screen.get();
        assertEquals("ja", settings.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("Japanese", text(settings, R.id.tfy_settings_language_text));
        assertEquals("Dark", text(settings, R.id.tfy_settings_dark_text));
    }

    @Test
    public void updateCheckReadsTheStorePage() throws Exception {
        MockWebServer store = new MockWebServer();
        store.start(InetAddress.getByName("127.0.0.1"), 0);
        // The app appends the package id to this base, as the request path check below shows.
        System.setProperty("soldeza.store.url", "http://127.0.0.1:" + store.getPort() + "/details?id=");
        SettingsActivity settings = open().get();
        String id = settings.getPackageName();
        // With checkActivities on, starting an Intent that no activity resolves fails. The resolve
        // infos added below therefore decide which Intent can start.
        shadowOf(settings.getApplication()).checkActivities(true);
        click(settings, R.id.tfy_settings_version);
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertEquals(AppUtils.getAppVersionName(), ((TextView) sheet.findViewById(R.id.tfy_settings_version)).getText().toString());
        TextView check = sheet.findViewById(R.id.tfy_check_updates);
        View bar = sheet.findViewById(R.id.tfy_updates_loading);
        // One update check: click, then wait until the loading bar is hidden.
        Runnable tap = () -> {
            assertTrue(check.performClick());
            waitFor(() -> bar.getVisibility() == View.GONE);
        };
        // A minimal page with a "Current Version" label followed by the version in a b element; %s
        // is filled in for each case.
        String page = "<p>Size</p><div><i>Current Version</i><b>%s</b></div>";

        // The same version as the app is expected to give the success toast and start nothing.
        store.enqueue(new MockResponse().setBody(String.format(page, AppUtils.getAppVersionName())));
        tap.run();
        assertEquals("/details?id=" + id, store.takeRequest(1, TimeUnit.SECONDS).getPath());
        assertEquals(settings.getString(R.string.tfy_settings_check_success), HomeFetchTest.toastText());
        assertNull(next(settings));

        // Newer: the store app, else the store's web page.
        ShadowPackageManager apps = shadowOf(settings.getPackageManager());
        // The store-app Intent comes first and the web page Intent second.
        Intent[] opens = {new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)),
            new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id))};
        for (Intent open : opens) {
            ResolveInfo app = new ResolveInfo();
            app.activityInfo = new ActivityInfo();
            // Package and class are named after the scheme ("market" or "https"), so the market
            // entry can later be removed by package name.
            app.activityInfo.packageName = app.activityInfo.name = open.getScheme();
            apps.addResolveInfoForIntent(open, app);
        }
        // First pass: both Intents resolve, version 99.0 is newer, and the market Intent is
        // expected. Its entry is then removed, so the second pass expects the web page, and the
        // removal after it changes nothing.
        for (Intent open : opens) {
            store.enqueue(new MockResponse().setBody(String.format(page, "99.0")));
            tap.run();
            assertEquals(open.getData(), next(settings).getData());
            apps.removeResolveInfosForIntent(opens[0], "market");
        }

        // With the server shut down the fetch fails, and the check text is expected to show the
        // failure string.
        store.shutdown();
        tap.run();
        assertEquals(settings.getString(R.string.tfy_settings_check_failure), check.getText().toString());
    }

    @Test
    public void rowsOpenBrowserMailAndPrivacyPage() throws Exception {
        SettingsActivity settings = open().get();
        click(settings, R.id.tfy_settings_twitter);
        assertEquals("https://twitter.com/ExampleDevTeam", next(settings).getDataString());

        // Feedback is expected to send a mailto: ACTION_SENDTO. Its body holds the app label and
        // version, the device maker and the model with spaces removed, and the Android release.
        click(settings, R.id.tfy_settings_feedback);
        Intent intent = next(settings);
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals("mailto:", intent.getDataString());
        assertEquals("devteam@mail.example", intent.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals(settings.getString(R.string.tfy_settings_app_feedback_email), intent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("\n APP：" + settings.getApplicationInfo().loadLabel(settings.getPackageManager()) + " " + AppUtils.getAppVersionName()
                + " \n " + settings.getString(R.string.tfy_settings_phone_version) + "：" + Build.MANUFACTURER + " " + Build.MODEL.replace(" ", "")
                + " \n Android: " + Build.VERSION.RELEASE, intent.getStringExtra(Intent.EXTRA_TEXT));
        click(settings, R.id.tfy_settings_faq);
        assertEquals(settings.getString(R.string.tfy_settings_add_demand_email), next(settings).getStringExtra(Intent.EXTRA_SUBJECT));

        // Mail Intents are no longer resolvable, so feedback must show a toast and start nothing.
        shadowOf(settings.getApplication()).checkActivities(true);
        click(settings, R.id.tfy_settings_feedback);
        assertEquals("No mail app found!!!", HomeFetchTest.toastText());
        assertNull(next(settings));

        click(settings, R.id.tfy_settings_privacy_policy);
        PrivacyWebActivity privacy = Robolectric.buildActivity(PrivacyWebActivity.class, next(settings)).setup().get();
        assertEquals("Privacy policy", text(privacy, R.id.tfy_layout_title));
        String url = shadowOf((WebView) privacy.findViewById(R.id.tfy_web_view)).getLastLoadedUrl();
        assertEquals("file:///android_asset/web/privacy_policy.html", url);
        assertTrue(new String(privacy.getAssets().open(url.substring(22)).readAllBytes()).contains("Privacy Policy"));
        click(privacy, R.id.tfy_layout_back);
        assertTrue(privacy.isFinishing());

        // The file row is expected to start no activity here.
        click(settings, R.id.tfy_settings_file);
        assertNull(next(settings));
        click(settings, R.id.tfy_layout_back);
        assertTrue(settings.isFinishing());
    }
}
