/*
 * Robolectric test that boots the app as a launcher would. The splash screen runs until it starts
 * its next screen, and that Intent builds MainActivity. The test then checks that Home is the
 * visible fragment and prints every visible text. startApp is static so other tests, such as
 * DownloadTest, begin from the same started state.
 */
package cn.com.soldeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.com.soldeza.ui.activity.MainActivity;
import cn.com.soldeza.ui.activity.SplashActivity;
import cn.com.soldeza.ui.fragment.HomeFragment;

import com.blankj.utilcode.util.Utils;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Starts the app as the manifest says and prints what MainActivity shows. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Starts the launcher, lets the splash animation end, and returns the MainActivity it opens. */
    public static MainActivity startApp() {
        // Confirms the manifest's application class is in use, since app code such as
        // AppUtils.getApp reads APP's instance.
        assertTrue(RuntimeEnvironment.getApplication() instanceof APP);
        // On a device utilcode's provider in the manifest hands it the app at process start;
        // Robolectric creates providers only on use, and each test has a new app.
        Utils.init(RuntimeEnvironment.getApplication());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Each check moves the main looper on by 100 ms so the splash animation's posted work can
        // run; peek leaves the Intent queued for the get below.
        VideoSite.waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash screen must have finished itself rather than stay behind MainActivity.
        assertTrue(splash.isFinishing());
        // Built from the splash screen's own Intent, so any extras it set reach MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Lets posted work, such as fragment transactions, run before callers look at the screen.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        return main;
    }

    @Test
    public void splashEndsInMainActivityWithHomeTab() {
        MainActivity main = startApp();
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertTrue(shown instanceof HomeFragment);
        assertTrue(shown.isVisible());
        StringBuilder out = new StringBuilder("MainActivity shows " + shown.getClass().getSimpleName() + ":\n");
        print(main.getWindow().getDecorView(), out);
        System.out.println(out);
    }

    private static void print(View view, StringBuilder out) {
        // A hidden or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views with empty text print nothing, but containers are still walked.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(view.getClass().getSimpleName()).append(": ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
