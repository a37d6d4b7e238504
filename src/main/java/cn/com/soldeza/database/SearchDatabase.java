/*
 * Declares the Room database that holds the search table and hands out one process-wide instance
 * through Companion.getInstance.
 */
package cn.com.soldeza.database;

import android.content.Context;
import android.util.Log;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

public abstract class SearchDatabase extends RoomDatabase {
    public static final Companion Companion = new Companion(null);
    /**
     * volatile, so a thread that reads it sees an instance fully published under the Companion
     * lock.
     */
    private static volatile SearchDatabase INSTANCE;

    public abstract SearchDao searchDao();

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public static SearchDatabase getInstance(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            SearchDatabase searchDatabase;
            // Locking on Companion.class makes the null check and the build one step, so
            // concurrent first calls share one database named db_search; the application context
            // keeps the instance from holding a shorter-lived context.
            synchronized (Companion.class) {
                SearchDatabase instance = SearchDatabase.INSTANCE;
                if (instance == null) {
                    instance = (SearchDatabase) Room.databaseBuilder(context.getApplicationContext(), SearchDatabase.class, "db_search").build();
                    SearchDatabase.INSTANCE = instance;
                }
                searchDatabase = instance;
            }
            return searchDatabase;
        }
    }

    /**
     * Creation callback that logs when the database is first created; it stores the given scope in
     * a field.
     */
    public static final class SearchDatabaseCallback extends RoomDatabase.Callback {
        private final CoroutineScope scope;

        public SearchDatabaseCallback(CoroutineScope scope) {
            Intrinsics.checkNotNullParameter(scope, "scope");
            this.scope = scope;
        }

        @Override
        public void onCreate(SupportSQLiteDatabase db) {
            Intrinsics.checkNotNullParameter(db, "db");
            super.onCreate(db);
            Log.d("ltnq db", "onCreate: db_search");
        }
    }
}
