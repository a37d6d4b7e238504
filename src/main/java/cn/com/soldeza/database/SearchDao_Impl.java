/*
 * Implements the DAO for the search table. The constructor prepares reusable SQL adapters and
 * statements over one RoomDatabase, and each method runs one of them. putSearch and update block
 * the caller's thread inside a transaction. insert, both delete overloads, getNote and getAlSearch
 * pass a Callable to CoroutinesRoom.execute and return its suspend result. Reads turn each cursor
 * row into a Search built from id, search_url and search_time, with columns looked up by name.
 * getAllNote instead returns LiveData whose query reruns whenever the invalidation tracker reports
 * a change to the search table.
 */
package cn.com.soldeza.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SearchDao_Impl implements SearchDao {
    private final RoomDatabase __db;
    /**
     * Upsert adapter used by putSearch: an insert whose id already exists replaces the stored row.
     */
    private final EntityInsertionAdapter<Search> __insertionAdapterOfSearch;
    /**
     * Insert adapter used by the suspend insert: an insert whose id already exists is dropped and
     * the stored row stays as it was.
     */
    private final EntityInsertionAdapter<Search> __insertionAdapterOfSearch_1;
    private final EntityDeletionOrUpdateAdapter<Search> __updateAdapterOfSearch;
    /**
     * Empties the whole table; being shared, repeated calls reuse one compiled statement instead
     * of preparing a new one.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;
    /**
     * Deletes one row by id; the single placeholder is bound on each call before it runs.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete_1;

    public SearchDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfSearch = new EntityInsertionAdapter<Search>(database) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so SQLite assigns the next autoincrement id;
                // a Search with id 0 gets a fresh id, while one with id 7 overwrites row 7 if it
                // exists.
                return "INSERT OR REPLACE INTO `search` (`id`,`search_url`,`search_time`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Search search) {
                // Bind positions follow the column list of the query: 1 id, 2 search_url, 3
                // search_time.
                statement.bindLong(1, search.getId());
                // A null URL or time is bound as SQL NULL; the table declares both columns NOT
                // NULL without defaults, so under OR REPLACE such a row aborts with a constraint
                // error instead of being stored.
                if (search.getSearchUrl() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, search.getSearchUrl());
                }
                if (search.getSearchTime() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, search.getSearchTime());
                }
            }
        };
        this.__insertionAdapterOfSearch_1 = new EntityInsertionAdapter<Search>(database) {
            @Override
            public String createQuery() {
                // Same binding as the upsert adapter, but with OR IGNORE: a row whose id already
                // exists, or whose url or time is null, is skipped without an error.
                return "INSERT OR IGNORE INTO `search` (`id`,`search_url`,`search_time`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Search search) {
                statement.bindLong(1, search.getId());
                if (search.getSearchUrl() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, search.getSearchUrl());
                }
                if (search.getSearchTime() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, search.getSearchTime());
                }
            }
        };
        this.__updateAdapterOfSearch = new EntityDeletionOrUpdateAdapter<Search>(database) {
            @Override
            public String createQuery() {
                // id is bound twice: position 1 rewrites it to the same value and position 4
                // selects the row, so an entity whose id matches no row changes nothing.
                return "UPDATE OR REPLACE `search` SET `id` = ?,`search_url` = ?,`search_time` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Search search) {
                statement.bindLong(1, search.getId());
                if (search.getSearchUrl() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, search.getSearchUrl());
                }
                if (search.getSearchTime() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, search.getSearchTime());
                }
                statement.bindLong(4, search.getId());
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM search";
            }
        };
        this.__preparedStmtOfDelete_1 = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "delete from search where search.id=?";
            }
        };
    }

    @Override
    public void putSearch(final Search search) {
        // Rejects calls made from within a suspending Room transaction, since this method blocks
        // the calling thread.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // setTransactionSuccessful is reached only if the insert returns; on an exception the
            // endTransaction in finally rolls the insert back.
            this.__insertionAdapterOfSearch.insert(search);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(final Search search) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle binds the entity and runs the UPDATE; the count of changed rows is not
            // returned to the caller.
            this.__updateAdapterOfSearch.handle(search);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public Object delete(Continuation<? super Unit> continuation) {
        // Returns either Unit or the suspension marker, as the Continuation calling convention
        // requires; true runs the block on Room's transaction dispatcher.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is acquired before the transaction and released on both the
                // failure and the normal path, each time after the transaction ends, so later
                // calls can reuse it.
                SupportSQLiteStatement acquire = SearchDao_Impl.this.__preparedStmtOfDelete.acquire();
                SearchDao_Impl.this.__db.beginTransaction();
                Unit result;
                try {
                    acquire.executeUpdateDelete();
                    SearchDao_Impl.this.__db.setTransactionSuccessful();
                    result = Unit.INSTANCE;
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
    public Object insert(final Search search, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SearchDao_Impl.this.__db.beginTransaction();
                try {
                    // Uses the OR IGNORE adapter: an existing id leaves the table unchanged and
                    // the call still completes with Unit.
                    SearchDao_Impl.this.__insertionAdapterOfSearch_1.insert(search);
                    SearchDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SearchDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final Integer uid, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement acquire = SearchDao_Impl.this.__preparedStmtOfDelete_1.acquire();
                Integer boundUid = uid;
                // A null uid binds NULL, and because search.id=NULL is never true in SQL, no row
                // is deleted.
                if (boundUid == null) {
                    acquire.bindNull(1);
                } else {
                    // For example, uid 3 is bound as the long 3 and deletes only the row whose id
                    // is 3.
                    acquire.bindLong(1, boundUid.intValue());
                }
                SearchDao_Impl.this.__db.beginTransaction();
                Unit result;
                try {
                    acquire.executeUpdateDelete();
                    SearchDao_Impl.this.__db.setTransactionSuccessful();
                    result = Unit.INSTANCE;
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
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from search", 0);
        // false runs the query outside a transaction; the array names the table whose changes make
        // the LiveData run call again.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"search"}, false, new Callable<List<Search>>() {
            @Override
            public List<Search> call() throws Exception {
                // The cursor is closed after each run but the statement is kept for later reruns,
                // unlike the suspend reads, which release theirs after one use.
                Cursor cursor = DBUtil.query(SearchDao_Impl.this.__db, _statement, false, null);
                try {
                    int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "search_url");
                    int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "search_time");
                    // getCount presizes the list; an empty table yields an empty list, never null.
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
                _statement.release();
            }
        });
    }

    @Override
    public Object getNote(String id, Continuation<? super Search> continuation) {
        // The id arrives as a String and is bound as text; SQLite applies numeric affinity when
        // comparing it with the INTEGER id column, so "5" matches the row with id 5.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from search where id =?", 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        return CoroutinesRoom.execute(this.__db, false, new Callable<Search>() {
            @Override
            public Search call() throws Exception {
                Cursor cursor = DBUtil.query(SearchDao_Impl.this.__db, _statement, false, null);
                try {
                    int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "search_url");
                    int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "search_time");
                    // id is the primary key, so at most one row matches; an empty cursor makes the
                    // result null.
                    return cursor.moveToFirst() ? new Search(cursor.getInt(columnIndex), cursor.getString(columnIndex2), cursor.getString(columnIndex3)) : null;
                } finally {
                    cursor.close();
                    // Each call acquires its own statement, so it is released as soon as this
                    // single read finishes.
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAlSearch(Continuation<? super List<Search>> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from search", 0);
        // One-shot form of the getAllNote read, with the same row mapping, run once on Room's
        // query dispatcher with the statement released afterwards.
        return CoroutinesRoom.execute(this.__db, false, new Callable<List<Search>>() {
            @Override
            public List<Search> call() throws Exception {
                Cursor cursor = DBUtil.query(SearchDao_Impl.this.__db, _statement, false, null);
                try {
                    int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "search_url");
                    int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "search_time");
                    ArrayList<Search> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new Search(cursor.getInt(columnIndex), cursor.getString(columnIndex2), cursor.getString(columnIndex3)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
