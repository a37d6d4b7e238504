/*
 * Concrete database for the search table. It builds the table and checks its schema through a
 * RoomOpenHelper, tells registered callbacks about create, open and destructive migration, and
 * lazily builds a single SearchDao_Impl. createOpenHelper passes the schema delegate, schema
 * version 1 and two identity hash strings to the SQLite helper factory from the configuration.
 * createInvalidationTracker has Room watch the search table, so LiveData queries rerun after
 * writes.
 */
package cn.com.soldeza.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class SearchDatabase_Impl extends SearchDatabase {
    /**
     * Built at most once; volatile lets searchDao read it without the lock on the fast path.
     */
    private volatile SearchDao _searchDao;

    @Override
    public SearchDao searchDao() {
        SearchDao searchDao;
        if (this._searchDao != null) {
            return this._searchDao;
        }
        // Second check under the lock, so two threads that both saw null still end up sharing one
        // DAO.
        synchronized (this) {
            if (this._searchDao == null) {
                this._searchDao = new SearchDao_Impl(this);
            }
            searchDao = this._searchDao;
        }
        return searchDao;
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper openHelperCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // An AUTOINCREMENT id lets the DAO's nullif(?, 0) produce new ids; the url and
                // time columns reject NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `search` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `search_url` TEXT NOT NULL, `search_time` TEXT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1489636ed97d49a3fc8c6c240c12dac9')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Callbacks hear of the destructive migration only after the table has been
                // dropped.
                db.execSQL("DROP TABLE IF EXISTS `search`");
                if (SearchDatabase_Impl.this.mCallbacks != null) {
                    int size = SearchDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) SearchDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (SearchDatabase_Impl.this.mCallbacks != null) {
                    int size = SearchDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) SearchDatabase_Impl.this.mCallbacks.get(i)).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The open database is stored and the invalidation tracker set up before any
                // onOpen callback runs, so callbacks can already query and be observed.
                SearchDatabase_Impl.this.mDatabase = db;
                SearchDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (SearchDatabase_Impl.this.mCallbacks != null) {
                    int size = SearchDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) SearchDatabase_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Clears any FTS sync triggers before a migration runs.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Expected schema: each column gives name, type, NOT NULL flag, primary key
                // position (1 for id, 0 for the others) and default; any difference from the table
                // read from disk fails validation, and the message reports both descriptions.
                HashMap<String, TableInfo.Column> columns = new HashMap<>(3);
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                columns.put("search_url", new TableInfo.Column("search_url", "TEXT", true, 0, null, 1));
                columns.put("search_time", new TableInfo.Column("search_time", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> indices = new HashSet<>(0);
                TableInfo expected = new TableInfo("search", columns, foreignKeys, indices);
                TableInfo found = TableInfo.read(db, "search");
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "search(cn.com.soldeza.database.Search).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "1489636ed97d49a3fc8c6c240c12dac9", "2098fafef4541bc8611f2d322de9c763");
        Context context = configuration.context;
        String name = configuration.name;
        // Without a context no helper can be built, so a bad configuration surfaces here as an
        // IllegalArgumentException.
        if (context != null) {
            SupportSQLiteOpenHelper.Factory factory = configuration.sqliteOpenHelperFactory;
            return factory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelperCallback).build());
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are mapped; search is the only tracked table.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "search");
    }

    @Override
    public void clearAllTables() {
        // Deleting and vacuuming block, so this refuses to run on the main thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `search`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the delete, a full WAL checkpoint writes the changes into the main database
            // file. VACUUM, which SQLite cannot run inside a transaction, runs only when no outer
            // transaction is still open.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }
}
