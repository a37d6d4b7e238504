package cn.com.soldeza;

import android.app.Application;

import app.core.ActivityLifecycleLogger;

import e.b.c.l_2;

import f.d.a.b.p;

import i.n.c.k_2;
import i.n.c.r;
import i.o.b;
import i.r.f_2;

import java.util.Objects;

import n.a.b.c.d_2;
import n.a.b.c.h_2;
import n.a.b.c.i_2;

/**
 * Sets up the application-wide state before any activity starts: the shared instance, activity
 * lifecycle logging, the i_2 configuration and the night mode.
 */
public final class APP extends Application {
    public static final b instanceDelegate = new i.o.a();
    public static final Companion companion = new Companion(null);

    @Override public void onCreate() {
        super.onCreate();
        Companion companion = APP.companion;
        f_2[] properties = Companion.delegatedProperties;
        // Passes this application to instanceDelegate under the "instance" property built in
        // Companion, which is index 0 of delegatedProperties.
        instanceDelegate.a(companion, properties[0], this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleLogger());
        final d_2 component = new d_2();
        h_2.b builder = new h_2.b();
        builder.a = component;
        final h_2 configuration = new h_2(builder, null);
        i_2.b(configuration);

        int tm = 0;
        // A stored "dark" of -1 counts as unset and falls back to 0. Stored 1 and 2 go to l_2.y
        // unchanged, while 0 maps to -1.
        if (p.a().c("dark") != -1) {
            tm = p.a().c("dark");
        }
        // Any other stored value matches no case, so l_2.y is never called.
        switch (tm) {
            case 1:
                l_2.y(1);
                break;
            case 2:
                l_2.y(2);
                break;
            case 0:
                l_2.y(-1);
                break;
        }

    }

    public static final class Companion {
        public static final f_2[] delegatedProperties;

        static {
            k_2 property = new k_2(Companion.class, "instance", "getInstance()Landroid/app/Application;", 0);
            Objects.requireNonNull(r.a);
            delegatedProperties = new f_2[]{property};
        }

        public Companion() {
        }

        public Companion(i.n.c.f_2 marker) {
            this();
        }
    }
}
