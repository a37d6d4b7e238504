/*
 * Sets up process-wide state when the application object is created, before any activity runs.
 * onCreate stores this instance in two places: the non-null delegate, keyed by the Companion's
 * single KProperty, and the static context field. It then registers an activity lifecycle logger
 * and installs a global video player configuration built on AndroidMediaPlayerFactory. Last, it
 * applies the night mode saved under the "dark" preference.
 */
package cn.com.soldeza;

import android.app.Application;

import app.core.ActivityLifecycleLogger;

import androidx.appcompat.app.AppCompatDelegate;

import com.blankj.utilcode.util.SPUtils;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * Sets up the application-wide state before any activity starts: the shared instance, activity
 * lifecycle logging, the video player configuration and the night mode.
 */
public final class APP extends Application {
    /**
     * Delegates.notNull throws if it is read before onCreate has set it. It is written through the
     * KProperty held in Companion.delegatedProperties.
     */
    public static final ReadWriteProperty instanceDelegate = Delegates.INSTANCE.notNull();
    /**
     * Null until onCreate assigns it, so nothing may read it before the application is created.
     */
    public static Application context;
    public static final Companion companion = new Companion(null);

    @Override public void onCreate() {
        super.onCreate();
        Companion companion = APP.companion;
        KProperty[] properties = Companion.delegatedProperties;
        instanceDelegate.setValue(companion, properties[0], this);
        context = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleLogger());
        final AndroidMediaPlayerFactory component = AndroidMediaPlayerFactory.create();
        VideoViewConfig.Builder builder = VideoViewConfig.newBuilder();
        builder.setPlayerFactory(component);
        final VideoViewConfig configuration = builder.build();
        // The configuration is global for the process, so video views created after this point use
        // the Android media player factory.
        VideoViewManager.setConfig(configuration);

        // 0 is the follow-system case, so with no stored preference the app keeps following the
        // device's night setting.
        int darkMode = 0;
        // A stored "dark" of -1 counts as unset and falls back to 0. Stored 1 and 2 go to
        // setDefaultNightMode unchanged, while 0 maps to -1.
        if (SPUtils.getInstance().getInt("dark") != -1) {
            darkMode = SPUtils.getInstance().getInt("dark");
        }
        // Any other stored value matches no case, so setDefaultNightMode is never called.
        switch (darkMode) {
            case 1:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case 2:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            case 0:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                break;
        }

    }

    public static final class Companion {
        /**
         * Holds one entry, the "instance" property, which onCreate passes as the key argument when
         * it sets instanceDelegate.
         */
        public static final KProperty[] delegatedProperties;

        static {
            MutablePropertyReference1Impl property = new MutablePropertyReference1Impl(Companion.class, "instance", "getInstance()Landroid/app/Application;", 0);
            Reflection.mutableProperty1(property);
            delegatedProperties = new KProperty[]{property};
        }

        public Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
