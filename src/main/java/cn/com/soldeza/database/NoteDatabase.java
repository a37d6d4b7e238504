/*
 * Declares the Room database for notes and hands out one shared instance per process.
 * Companion.getDatabase first reads the volatile INSTANCE without a lock. On a miss it checks
 * again under the Companion's lock, then builds the "db_note" database with a callback that logs
 * when the file is first created. noteDao is supplied by the concrete subclass.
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

/**
 * 数据库声明
 */
public abstract class NoteDatabase extends RoomDatabase {
    public abstract NoteDao noteDao();

    /**
     * volatile lets a thread outside the lock see a fully built database once it has been
     * published.
     */
    private static volatile NoteDatabase INSTANCE;
    public static final Companion Companion = new Companion(null);

    //创建数据库的回调
    public static final class NoteDatabaseCallback extends RoomDatabase.Callback {

        /**
         * Kept from the constructor; onCreate here does not read it.
         */
        private final CoroutineScope scope;

        public NoteDatabaseCallback(CoroutineScope scope) {
            Intrinsics.checkNotNullParameter(scope, "scope");
            this.scope = scope;
        }

        @Override
        public void onCreate(SupportSQLiteDatabase db) {
            super.onCreate(db);
            // Runs only when the database file is first created, not on later opens.
            Log.d("ltnq db", "onCreate: db_note");
        }

    }

    public static final class Companion {
        //获取数据库
        public final NoteDatabase getDatabase(
                final Context context,
                final CoroutineScope scope) {
            NoteDatabase instance = INSTANCE;
            if (instance != null) {
                return instance;
            }
            synchronized (this) {
                // Another caller may have built it while this one waited for the lock.
                if (INSTANCE != null) {
                    return INSTANCE;
                }
                // Using the application context keeps the singleton from holding on to the
                // caller's activity or service.
                RoomDatabase.Builder<NoteDatabase> builder = Room.databaseBuilder(context.getApplicationContext(),
                        NoteDatabase.class, "db_note");
                NoteDatabaseCallback callback = new NoteDatabaseCallback(scope);
                builder.addCallback(callback);
                RoomDatabase build = builder.build();
                Intrinsics.checkNotNullExpressionValue(build, "Room.databaseBuilder(\n  \u2026eCallback(scope)).build()");
                instance = (NoteDatabase) build;
                // Published before the lock is released, so waiting callers find it on their
                // recheck and do not build a second database.
                INSTANCE = instance;
                return instance;
            }
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
