/*
 * Static helpers with no state of their own, which wrap Android, utilcode, Glide and OkHttp calls
 * so that callers have one entry point for each. Preferences go to SPUtils' default store and the
 * Application comes from APP's delegated instance. Several helpers forward to others in the class,
 * such as setAppLanguage to setAppLocale and getFileUri to getApp.
 */
package app.util;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import app.net.http.HttpClientProvider;
import cn.com.soldeza.APP;

import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import net.dorrarel.SuspendDocumentContinuation;
import net.dorrarel.SuspendDocumentLambda;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import okhttp3.Request;
import okhttp3.Response;

public final class AppUtils {

    public static Application getApp() {
        return (Application) APP.instanceDelegate.getValue(APP.companion, APP.Companion.delegatedProperties[0]);
    }

    public static String getAppVersionName() {
        return com.blankj.utilcode.util.AppUtils.getAppVersionName();
    }

    public static boolean getBoolean(String key) {
        // A key that was never stored reads as false.
        return SPUtils.getInstance().getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        SPUtils.getInstance().put(key, value);
    }

    public static boolean isDarkMode(Context context) {
        // Only the night bits of uiMode count, and only UI_MODE_NIGHT_YES counts as dark, so an
        // undefined night mode reads as light.
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static void loadImage(ImageView view, String url, float radius) {
        loadRoundedImage(view, url, radius);
    }

    // Loads the url into the view with corners rounded by radius dp.
    public static void loadRoundedImage(ImageView view, String url, float radius) {
        // dp2px converts the radius to pixels for the current density; for example, 8 dp at
        // density 2.0 gives 16 px.
        Glide.with(view).load(url).transform(new RoundedCorners(SizeUtils.dp2px(radius))).into(view);
    }

    // Content-Length of a HEAD request, or null when the server sends none.
    public static Long getRemoteFileSize(String url) throws IOException {
        // A HEAD request asks only for headers, so the file body is never downloaded.
        Request request = new Request.Builder().url(url).head().build();
        // execute blocks the calling thread until the response arrives, and try-with-resources
        // closes the response on every path.
        try (Response response = HttpClientProvider.INSTANCE.getClient().newCall(request).execute()) {
            String length = response.header("Content-Length");
            // A non-numeric header makes Long.valueOf throw NumberFormatException.
            return length == null ? null : Long.valueOf(length);
        }
    }

    // Suspends until SuspendDocumentLambda has loaded the page on the IO dispatcher; resumed
    // through SuspendDocumentContinuation.
    public static Object getSuspendDocument(String url, String selector, Continuation completion) {
        SuspendDocumentContinuation continuation;
        // A set top bit in label marks a continuation re-entering this method after suspension. In
        // that case the continuation is reused and the bit cleared; otherwise a new continuation
        // wraps the caller's.
        if (completion instanceof SuspendDocumentContinuation && (((SuspendDocumentContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            continuation = (SuspendDocumentContinuation) completion;
            continuation.label -= Integer.MIN_VALUE;
        } else {
            continuation = new SuspendDocumentContinuation(completion);
        }
        Object result = continuation.result;
        switch (continuation.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                continuation.label = 1;
                // Either the elements or COROUTINE_SUSPENDED, in which case SuspendDocumentContinuation re-enters with label 1.
                return BuildersKt.withContext(Dispatchers.getIO(), new SuspendDocumentLambda(url, selector, null), continuation);
            case 1:
                ResultKt.throwOnFailure(result);
                // On the second entry the result is what the lambda produced, and it is rethrown
                // first if the lambda failed.
                return result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    public static Uri getFileUri(File file) {
        // The authority is the package name plus ".fileprovider" and must match a provider
        // declared for the app. getUriForFile throws IllegalArgumentException for a file outside
        // that provider's paths.
        return FileProvider.getUriForFile(getApp(), getApp().getPackageName() + ".fileprovider", file);
    }

    public static void openMarket(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // Needed because context may be a non-Activity context, such as the Application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app handles market:, the same intent is retried as a web link; a failure on
            // this second attempt is not caught.
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
            context.startActivity(intent);
        }
    }

    // A null locale follows the system language.
    public static void setAppLocale(Locale locale, boolean relaunch) {
        if (locale == null) {
            LanguageUtils.applySystemLanguage(relaunch);
        } else {
            LanguageUtils.applyLanguage(locale, relaunch);
        }
    }

    public static void setAppLanguage(Locale locale) {
        // Always applies the locale without relaunching.
        setAppLocale(locale, false);
    }
}
