package cn.com.soldeza.database;

import android.content.Context;

import e.t.i_2;
import e.t.k_2;
import e.t.l_2;
import e.v.a.g.d_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class SearchDatabase_Impl extends SearchDatabase {
    /**
     * Built lazily with double-checked locking. The volatile field makes the second null check
     * inside the lock reliable.
     */
    private volatile SearchDao _searchDao;

    @Override
    public SearchDao searchDao() {
        SearchDao searchDao;
        if (this._searchDao != null) {
            return this._searchDao;
        }
        synchronized (this) {
            if (this._searchDao == null) {
                this._searchDao = new SearchDao_Impl(this);
            }
            searchDao = this._searchDao;
        }
        return searchDao;
    }

    @Override
    public e.v.a.c createOpenHelper(e.t.c configuration) {
        l_2 openHelperCallback = new l_2(configuration, new l_2.a(1) {
            @Override
            public void createAllTables(e.v.a.b db) {
                ((e.v.a.g.a) db).f.execSQL("CREATE TABLE IF NOT EXISTS `search` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `search_url` TEXT NOT NULL, `search_time` TEXT NOT NULL)");
                ((e.v.a.g.a) db).f.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                ((e.v.a.g.a) db).f.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1489636ed97d49a3fc8c6c240c12dac9')");
            }

            @Override
            public void dropAllTables(e.v.a.b db) {
                ((e.v.a.g.a) db).f.execSQL("DROP TABLE IF EXISTS `search`");
                // Callbacks are told about the destructive migration only after the table has been
                // dropped.
                if (SearchDatabase_Impl.this.mCallbacks != null) {
                    int size = SearchDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((k_2.b) SearchDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(e.v.a.b db) {
                if (SearchDatabase_Impl.this.mCallbacks != null) {
                    int size = SearchDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((k_2.b) SearchDatabase_Impl.this.mCallbacks.get(i)).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(e.v.a.b db) {
                // The database is stored and the invalidation tracker is set up before user
                // callbacks run, so callbacks already see an initialized database.
                SearchDatabase_Impl.this.mDatabase = db;
                SearchDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (SearchDatabase_Impl.this.mCallbacks != null) {
                    int size = SearchDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((k_2.b) SearchDatabase_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(e.v.a.b db) {
            }

            @Override
            public void onPreMigrate(e.v.a.b db) {
                e.t.t.b.a(db);
            }

            @Override
            public l_2.b onValidateSchema(e.v.a.b db) {
                HashMap<String, e.t.t.c.a> columns = new HashMap<>(3);
                // These entries must match the CREATE TABLE above: id is the non-null key at
                // position 1, and the other two are non-null TEXT columns that are not keys. Any
                // difference returns false, with both schemas in the message.
                columns.put("id", new e.t.t.c.a("id", "INTEGER", true, 1, null, 1));
                columns.put("search_url", new e.t.t.c.a("search_url", "TEXT", true, 0, null, 1));
                columns.put("search_time", new e.t.t.c.a("search_time", "TEXT", true, 0, null, 1));
                HashSet<e.t.t.c.b> foreignKeys = new HashSet<>(0);
                HashSet<e.t.t.c.d_2> indices = new HashSet<>(0);
                e.t.t.c expected = new e.t.t.c("search", columns, foreignKeys, indices);
                e.t.t.c found = e.t.t.c.a(db, "search");
                if (!expected.equals(found)) {
                    return new l_2.b(false, "search(cn.com.soldeza.database.Search).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                return new l_2.b(true, null);
            }
        }, "1489636ed97d49a3fc8c6c240c12dac9", "2098fafef4541bc8611f2d322de9c763");
        Context context = configuration.b;
        String name = configuration.c;
        if (context != null) {
            d_2 factory = (d_2) configuration.a;
            return new e.v.a.g.c(context, name, openHelperCallback);
        }
        // A configuration without a context cannot open a helper and is rejected here.
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public i_2 createInvalidationTracker() {
        // Only the "search" table is tracked; no views or other tables are registered.
        return new i_2(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "search");
    }

    @Override
    public void clearAllTables() {
        // Refused on the main thread, because it does blocking disk work.
        super.assertNotMainThread();
        e.v.a.b writableDatabase = super.getOpenHelper().b();
        try {
            super.beginTransaction();
            ((e.v.a.g.a) writableDatabase).f.execSQL("DELETE FROM `search`");
            super.setTransactionSuccessful();
        } finally {
            // The checkpoint and VACUUM run after endTransaction, because SQLite cannot VACUUM
            // inside a transaction. They run even if the delete threw.
            super.endTransaction();
            ((e.v.a.g.a) writableDatabase).k(new e.v.a.a("PRAGMA wal_checkpoint(FULL)")).close();
            if (!((e.v.a.g.a) writableDatabase).d()) {
                ((e.v.a.g.a) writableDatabase).f.execSQL("VACUUM");
            }
        }
    }
}
