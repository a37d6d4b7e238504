package cn.com.soldeza.database;

import android.content.Context;
import android.util.Log;

import e.h.b.g_2;
import e.t.k_2;

import i.n.c.f_2;
import i.n.c.h_2;

import j.a.v;

public abstract class SearchDatabase extends k_2 {
    public static final Companion Companion = new Companion(null);
    /**
     * Volatile so that a fully built instance is visible to every thread.
     */
    private static volatile SearchDatabase INSTANCE;

    public abstract SearchDao searchDao();

    public static final class Companion {
        private Companion() {
        }

        public Companion(f_2 marker) {
            this();
        }

        public final SearchDatabase getInstance(Context context) {
            h_2.e(context, "context");
            SearchDatabase searchDatabase;
            // Locks on the Companion for every call, so only one database object is ever built per
            // process.
            synchronized (this) {
                SearchDatabase instance = SearchDatabase.INSTANCE;
                if (instance == null) {
                    // Uses the application context so the instance does not hold an Activity. The
                    // database file name is "db_search".
                    instance = (SearchDatabase) g_2.s(context.getApplicationContext(), SearchDatabase.class, "db_search").a();
                    SearchDatabase.INSTANCE = instance;
                }
                searchDatabase = instance;
            }
            return searchDatabase;
        }
    }

    public static final class SearchDatabaseCallback extends k_2.b {
        private final v scope;

        public SearchDatabaseCallback(v scope) {
            h_2.e(scope, "scope");
            this.scope = scope;
        }

        @Override
        public void onCreate(e.v.a.b db) {
            h_2.e(db, "db");
            super.onCreate(db);
            Log.d("ltnq db", "onCreate: db_search");
        }
    }
}
