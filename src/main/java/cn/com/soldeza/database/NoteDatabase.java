package cn.com.soldeza.database;

import android.content.Context;
import android.util.Log;

import e.h.b.g_2;
import e.t.k_2;

import i.n.c.f_2;
import i.n.c.h_2;

import j.a.v;

import java.util.ArrayList;

/**
 * 数据库声明
 */
public abstract class NoteDatabase extends k_2 {
    public abstract NoteDao noteDao();

    /**
     * volatile, so a thread taking the unlocked read in getDatabase sees a fully built instance.
     */
    private static volatile NoteDatabase INSTANCE;
    public static final Companion Companion = new Companion(null);

    //创建数据库的回调
    public static final class NoteDatabaseCallback extends k_2.b {

        private final v scope;

        public NoteDatabaseCallback(v scope) {
            h_2.e(scope, "scope");
            this.scope = scope;
        }

        @Override
        public void onCreate(e.v.a.b db) {
            super.onCreate(db);
            Log.d("ltnq db", "onCreate: db_note");
        }

    }

    public static final class Companion {
        //获取数据库
        public final NoteDatabase getDatabase(
                final Context context,
                final v scope) {
            // Fast path: once INSTANCE is set, the lock is never taken.
            NoteDatabase instance = INSTANCE;
            if (instance != null) {
                return instance;
            }
            synchronized (this) {
                // Uses the application context, so the long-lived singleton does not hold on to an
                // activity. The file name is "db_note".
                k_2.a builder = g_2.s(context.getApplicationContext(),
                        NoteDatabase.class, "db_note");
                NoteDatabaseCallback callback = new NoteDatabaseCallback(scope);
                // The builder's callback list starts as null and is created before the first
                // callback is added.
                if (builder.d == null) {
                    builder.d = new ArrayList<>();
                }
                builder.d.add(callback);
                k_2 build = builder.a();
                h_2.d(build, "Room.databaseBuilder(\n  \u2026eCallback(scope)).build()");
                instance = (NoteDatabase) build;
                INSTANCE = instance;
                return instance;
            }
        }

        private Companion() {
        }

        public Companion(f_2 marker) {
            this();
        }
    }
}
