package cn.com.soldeza.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import e.h.b.g_2;
import e.t.b;
import e.t.d_2;
import e.t.e_2;
import e.t.k_2;
import e.t.m_2;
import e.t.p;
import e.v.a.f_2;

import i.i_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data access for the `search` table. Blocking methods run on the caller's thread; the others take
 * a continuation as their last argument.
 */
public final class SearchDao_Impl implements SearchDao {
    private final k_2 __db;
    private final e_2<Search> __insertionAdapterOfSearch;
    private final e_2<Search> __insertionAdapterOfSearch_1;
    private final d_2<Search> __updateAdapterOfSearch;
    private final p __preparedStmtOfDelete;
    private final p __preparedStmtOfDelete_1;

    public SearchDao_Impl(k_2 database) {
        this.__db = database;
        this.__insertionAdapterOfSearch = new e_2<Search>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) binds an id of 0 as NULL, so SQLite assigns the next AUTOINCREMENT
                // id. For example, a Search with id 0 gets a new row id, while id 7 is kept and
                // replaces any existing row 7.
                return "INSERT OR REPLACE INTO `search` (`id`,`search_url`,`search_time`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(f_2 statement, Search search) {
                ((e.v.a.g.e_2) statement).e.bindLong(1, search.getId());
                // The columns are NOT NULL with no default, so a null url or time makes this
                // statement fail rather than store NULL.
                if (search.getSearchUrl() == null) {
                    ((e.v.a.g.e_2) statement).e.bindNull(2);
                } else {
                    ((e.v.a.g.e_2) statement).e.bindString(2, search.getSearchUrl());
                }
                if (search.getSearchTime() == null) {
                    ((e.v.a.g.e_2) statement).e.bindNull(3);
                } else {
                    ((e.v.a.g.e_2) statement).e.bindString(3, search.getSearchTime());
                }
            }
        };
        this.__insertionAdapterOfSearch_1 = new e_2<Search>(database) {
            @Override
            public String createQuery() {
                // Same binding as the REPLACE adapter, but an existing row with the same id is
                // left unchanged. A NOT NULL violation from a null field is also skipped without
                // an error.
                return "INSERT OR IGNORE INTO `search` (`id`,`search_url`,`search_time`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(f_2 statement, Search search) {
                ((e.v.a.g.e_2) statement).e.bindLong(1, search.getId());
                if (search.getSearchUrl() == null) {
                    ((e.v.a.g.e_2) statement).e.bindNull(2);
                } else {
                    ((e.v.a.g.e_2) statement).e.bindString(2, search.getSearchUrl());
                }
                if (search.getSearchTime() == null) {
                    ((e.v.a.g.e_2) statement).e.bindNull(3);
                } else {
                    ((e.v.a.g.e_2) statement).e.bindString(3, search.getSearchTime());
                }
            }
        };
        this.__updateAdapterOfSearch = new d_2<Search>(database) {
            @Override
            public String createQuery() {
                // The id is bound both as the new value and in WHERE, so the key never changes.
                // Only the row with that id is touched.
                return "UPDATE OR REPLACE `search` SET `id` = ?,`search_url` = ?,`search_time` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(f_2 statement, Search search) {
                ((e.v.a.g.e_2) statement).e.bindLong(1, search.getId());
                if (search.getSearchUrl() == null) {
                    ((e.v.a.g.e_2) statement).e.bindNull(2);
                } else {
                    ((e.v.a.g.e_2) statement).e.bindString(2, search.getSearchUrl());
                }
                if (search.getSearchTime() == null) {
                    ((e.v.a.g.e_2) statement).e.bindNull(3);
                } else {
                    ((e.v.a.g.e_2) statement).e.bindString(3, search.getSearchTime());
                }
                ((e.v.a.g.e_2) statement).e.bindLong(4, search.getId());
            }
        };
        this.__preparedStmtOfDelete = new p(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM search";
            }
        };
        this.__preparedStmtOfDelete_1 = new p(database) {
            @Override
            public String createQuery() {
                // Both statements are shared. Each use binds, runs and releases one acquired
                // instance.
                return "delete from search where search.id=?";
            }
        };
    }

    @Override
    public void putSearch(final Search search) {
        // Blocking write that replaces on id conflict. The insert and the success mark share one
        // transaction, and it is ended even when the insert throws.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfSearch.insert(search);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(final Search search) {
        // Blocking update keyed by getId(). An id with no matching row changes nothing.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfSearch.handle(search);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public Object delete(i.l.d_2<? super i_2> continuation) {
        // Removes every row. AUTOINCREMENT keeps its counter, so ids are not reused afterwards.
        return b.a(this.__db, true, new Callable<i_2>() {
            @Override
            public i_2 call() throws Exception {
                f_2 acquire = SearchDao_Impl.this.__preparedStmtOfDelete.acquire();
                SearchDao_Impl.this.__db.beginTransaction();
                i_2 result;
                try {
                    ((e.v.a.g.f_2) acquire).d();
                    SearchDao_Impl.this.__db.setTransactionSuccessful();
                    result = i_2.a;
                } catch (Throwable th) {
                    SearchDao_Impl.this.__db.endTransaction();
                    SearchDao_Impl.this.__preparedStmtOfDelete.release(acquire);
                    throw th;
                }
                SearchDao_Impl.this.__db.endTransaction();
                SearchDao_Impl.this.__preparedStmtOfDelete.release(acquire);
                return result;
            }
        }, continuation);
    }

    @Override
    public Object insert(final Search search, i.l.d_2<? super i_2> continuation) {
        // Unlike putSearch, an existing row with the same id is kept.
        return b.a(this.__db, true, new Callable<i_2>() {
            @Override
            public i_2 call() throws Exception {
                SearchDao_Impl.this.__db.beginTransaction();
                try {
                    SearchDao_Impl.this.__insertionAdapterOfSearch_1.insert(search);
                    SearchDao_Impl.this.__db.setTransactionSuccessful();
                    return i_2.a;
                } finally {
                    SearchDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final Integer uid, i.l.d_2<? super i_2> continuation) {
        return b.a(this.__db, true, new Callable<i_2>() {
            @Override
            public i_2 call() throws Exception {
                f_2 acquire = SearchDao_Impl.this.__preparedStmtOfDelete_1.acquire();
                Integer boundUid = uid;
                // A null uid binds NULL. "id = NULL" is never true in SQL, so this deletes
                // nothing.
                if (boundUid == null) {
                    ((e.v.a.g.e_2) acquire).e.bindNull(1);
                } else {
                    ((e.v.a.g.e_2) acquire).e.bindLong(1, boundUid.intValue());
                }
                SearchDao_Impl.this.__db.beginTransaction();
                i_2 result;
                try {
                    ((e.v.a.g.f_2) acquire).d();
                    SearchDao_Impl.this.__db.setTransactionSuccessful();
                    result = i_2.a;
                } catch (Throwable th) {
                    SearchDao_Impl.this.__db.endTransaction();
                    SearchDao_Impl.this.__preparedStmtOfDelete_1.release(acquire);
                    throw th;
                }
                SearchDao_Impl.this.__db.endTransaction();
                SearchDao_Impl.this.__preparedStmtOfDelete_1.release(acquire);
                return result;
            }
        }, continuation);
    }

    @Override
    public LiveData<List<Search>> getAllNote() {
        final m_2 _statement = m_2.k("select * from search", 0);
        // Watches only the "search" table name. The statement is not released after each run,
        // because this callable can run again on later changes.
        return this.__db.getInvalidationTracker().b(new String[]{"search"}, false, new Callable<List<Search>>() {
            @Override
            public List<Search> call() throws Exception {
                Cursor cursor = e.t.t.b.b(SearchDao_Impl.this.__db, _statement, false, null);
                try {
                    // Column indexes are looked up by name once, so the order of columns in
                    // "select *" does not matter.
                    int columnIndex = g_2.w(cursor, "id");
                    int columnIndex2 = g_2.w(cursor, "search_url");
                    int columnIndex3 = g_2.w(cursor, "search_time");
                    ArrayList<Search> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new Search(cursor.getInt(columnIndex), cursor.getString(columnIndex2), cursor.getString(columnIndex3)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            // The query is released only when the LiveData's callable is collected.
            @Override
            public void finalize() {
                _statement.q();
            }
        });
    }

    @Override
    public Object getNote(String id, i.l.d_2<? super Search> continuation) {
        final m_2 _statement = m_2.k("select * from search where id =?", 1);
        // The id is bound as text. Text compared with the INTEGER key is converted, so "5" matches
        // row 5. A null id matches no row, and the result is null.
        if (id == null) {
            _statement.m(1);
        } else {
            _statement.o(1, id);
        }
        return b.a(this.__db, false, new Callable<Search>() {
            @Override
            public Search call() throws Exception {
                Cursor cursor = e.t.t.b.b(SearchDao_Impl.this.__db, _statement, false, null);
                try {
                    int columnIndex = g_2.w(cursor, "id");
                    int columnIndex2 = g_2.w(cursor, "search_url");
                    int columnIndex3 = g_2.w(cursor, "search_time");
                    // Returns only the first row. There is at most one, because id is the primary
                    // key.
                    return cursor.moveToFirst() ? new Search(cursor.getInt(columnIndex), cursor.getString(columnIndex2), cursor.getString(columnIndex3)) : null;
                } finally {
                    cursor.close();
                    // The statement is released after its single run, so this callable must not be
                    // run twice.
                    _statement.q();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAlSearch(i.l.d_2<? super List<Search>> continuation) {
        final m_2 _statement = m_2.k("select * from search", 0);
        return b.a(this.__db, false, new Callable<List<Search>>() {
            @Override
            public List<Search> call() throws Exception {
                Cursor cursor = e.t.t.b.b(SearchDao_Impl.this.__db, _statement, false, null);
                try {
                    int columnIndex = g_2.w(cursor, "id");
                    int columnIndex2 = g_2.w(cursor, "search_url");
                    int columnIndex3 = g_2.w(cursor, "search_time");
                    ArrayList<Search> arrayList = new ArrayList<>(cursor.getCount());
                    // An empty table gives an empty list, never null.
                    while (cursor.moveToNext()) {
                        arrayList.add(new Search(cursor.getInt(columnIndex), cursor.getString(columnIndex2), cursor.getString(columnIndex3)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    _statement.q();
                }
            }
        }, continuation);
    }
}
