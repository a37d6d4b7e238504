/*
 * Implements NoteDao on top of a RoomDatabase, mapping Note objects to the seven columns of the
 * note table. The constructor builds four reusable statements: two inserts that differ only in how
 * they handle conflicts, an update keyed by Id, and a delete by id. putNote and update block the
 * calling thread inside a transaction. insert, delete and getNote run through
 * CoroutinesRoom.execute with the caller's Continuation. getAllNote returns LiveData that is
 * re-queried whenever the note table changes, and reads build each Note through its seven-argument
 * constructor in column order.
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

public final class NoteDao_Impl implements NoteDao {
  /**
   * Shared by every statement and transaction in this class; all writes begin, mark and end their
   * transactions on it.
   */
  private final RoomDatabase __db;

  /**
   * Replace-on-conflict insert, used only by putNote.
   */
  private final EntityInsertionAdapter<Note> __insertionAdapterOfNote;

  /**
   * Ignore-on-conflict insert, used only by insert.
   */
  private final EntityInsertionAdapter<Note> __insertionAdapterOfNote_1;

  private final EntityDeletionOrUpdateAdapter<Note> __updateAdapterOfNote;

  /**
   * Reused delete statement that delete acquires and releases on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public NoteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNote = new EntityInsertionAdapter<Note>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an Id of 0 into NULL, so AUTOINCREMENT assigns a fresh id. For
        // example, Id 0 inserts a new row, while Id 5 overwrites any existing row 5 because of OR
        // REPLACE.
        return "INSERT OR REPLACE INTO `note` (`Id`,`note_name`,`note_title`,`note_file_img`,`note_file_path`,`note_network_path`,`note_network_video_path`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Note value) {
        stmt.bindLong(1, value.getId());
        // A null field is bound as SQL NULL. Positions 2 to 7 must stay in the same order as the
        // column list in the query.
        if (value.getNoteName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNoteName());
        }
        if (value.getNote_title() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNote_title());
        }
        if (value.getNote_file_img() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNote_file_img());
        }
        if (value.getNote_file_path() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNote_file_path());
        }
        if (value.getNote_network_path() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNote_network_path());
        }
        if (value.getNote_network_video_path() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNote_network_video_path());
        }
      }
    };
    this.__insertionAdapterOfNote_1 = new EntityInsertionAdapter<Note>(__db) {
      @Override
      public String createQuery() {
        // With OR IGNORE, a note whose Id already exists leaves the stored row untouched and
        // completes without error.
        return "INSERT OR IGNORE INTO `note` (`Id`,`note_name`,`note_title`,`note_file_img`,`note_file_path`,`note_network_path`,`note_network_video_path`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Note value) {
        stmt.bindLong(1, value.getId());
        if (value.getNoteName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNoteName());
        }
        if (value.getNote_title() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNote_title());
        }
        if (value.getNote_file_img() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNote_file_img());
        }
        if (value.getNote_file_path() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNote_file_path());
        }
        if (value.getNote_network_path() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNote_network_path());
        }
        if (value.getNote_network_video_path() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNote_network_video_path());
        }
      }
    };
    this.__updateAdapterOfNote = new EntityDeletionOrUpdateAdapter<Note>(__db) {
      @Override
      public String createQuery() {
        // Id is set to the same value it is matched on, so the row keeps its key. OR REPLACE only
        // matters if the new values collide with another row's unique constraint.
        return "UPDATE OR REPLACE `note` SET `Id` = ?,`note_name` = ?,`note_title` = ?,`note_file_img` = ?,`note_file_path` = ?,`note_network_path` = ?,`note_network_video_path` = ? WHERE `Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Note value) {
        stmt.bindLong(1, value.getId());
        if (value.getNoteName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNoteName());
        }
        if (value.getNote_title() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNote_title());
        }
        if (value.getNote_file_img() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNote_file_img());
        }
        if (value.getNote_file_path() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNote_file_path());
        }
        if (value.getNote_network_path() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNote_network_path());
        }
        if (value.getNote_network_video_path() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNote_network_video_path());
        }
        // The eighth parameter is the WHERE key. A note whose Id has no stored row updates
        // nothing.
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from note where note.id=?";
      }
    };
  }

  @Override
  public void putNote(final Note note) {
    // Refuses to run inside a suspending transaction, because this method blocks the calling
    // thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // insert back.
      __insertionAdapterOfNote.insert(note);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insert(final Note note, Continuation<? super Unit> rc) {
    // Runs the callable through CoroutinesRoom.execute with the continuation. The callable returns
    // Unit.INSTANCE only after the insert has committed.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfNote_1.insert(note);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, rc);
  }

  @Override
  public void update(final Note note) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, which is discarded here, so callers cannot tell
      // whether any row matched.
      __updateAdapterOfNote.handle(note);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object delete(final Integer pid, Continuation<? super Unit> rc) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        // A null pid binds NULL, and "id = NULL" matches no row in SQL, so nothing is deleted.
        if (pid == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindLong(1, pid);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Releasing in finally returns the shared statement even when execution or the commit
          // throws.
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, rc);
  }

  @Override
  public LiveData<List<Note>> getAllNote() {
    final String _sql = "select * from note";
    // The query is acquired once and reused on every re-run of the callable; it is released only
    // in finalize, when the callable is collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches the "note" table outside a transaction. While the LiveData has observers, each
    // change to note re-runs the callable and emits a fresh list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"note"}, false, new Callable<List<Note>>() {
      @Override
      public List<Note> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run and throw if the result lacks a
          // column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
          final int _cursorIndexOfNoteName = CursorUtil.getColumnIndexOrThrow(_cursor, "note_name");
          final int _cursorIndexOfNoteTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "note_title");
          final int _cursorIndexOfNoteFileImg = CursorUtil.getColumnIndexOrThrow(_cursor, "note_file_img");
          final int _cursorIndexOfNoteFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "note_file_path");
          final int _cursorIndexOfNoteNetworkPath = CursorUtil.getColumnIndexOrThrow(_cursor, "note_network_path");
          final int _cursorIndexOfNoteNetworkVideoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "note_network_video_path");
          // Presizing to the row count avoids regrowing the list as rows are added.
          final List<Note> _result = new ArrayList<Note>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Note _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpNoteName;
            // getString returns null for a NULL column, so Note fields can come back null.
            _tmpNoteName = _cursor.getString(_cursorIndexOfNoteName);
            final String _tmpNote_title;
            _tmpNote_title = _cursor.getString(_cursorIndexOfNoteTitle);
            final String _tmpNote_file_img;
            _tmpNote_file_img = _cursor.getString(_cursorIndexOfNoteFileImg);
            final String _tmpNote_file_path;
            _tmpNote_file_path = _cursor.getString(_cursorIndexOfNoteFilePath);
            final String _tmpNote_network_path;
            _tmpNote_network_path = _cursor.getString(_cursorIndexOfNoteNetworkPath);
            final String _tmpNote_network_video_path;
            _tmpNote_network_video_path = _cursor.getString(_cursorIndexOfNoteNetworkVideoPath);
            _item = new Note(_tmpId,_tmpNoteName,_tmpNote_title,_tmpNote_file_img,_tmpNote_file_path,_tmpNote_network_path,_tmpNote_network_video_path);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getNote(final String pid, Continuation<? super Note> rc) {
    final String _sql = "select * from note where id =?";
    // Unlike getAllNote, this statement is used for one call only and is released after the query
    // finishes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (pid == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The id arrives as a String and is bound as text against the integer Id column.
      _statement.bindString(_argIndex, pid);
    }
    // false runs the read outside a transaction.
    return CoroutinesRoom.execute(__db, false, new Callable<Note>() {
      @Override
      public Note call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
          final int _cursorIndexOfNoteName = CursorUtil.getColumnIndexOrThrow(_cursor, "note_name");
          final int _cursorIndexOfNoteTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "note_title");
          final int _cursorIndexOfNoteFileImg = CursorUtil.getColumnIndexOrThrow(_cursor, "note_file_img");
          final int _cursorIndexOfNoteFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "note_file_path");
          final int _cursorIndexOfNoteNetworkPath = CursorUtil.getColumnIndexOrThrow(_cursor, "note_network_path");
          final int _cursorIndexOfNoteNetworkVideoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "note_network_video_path");
          final Note _result;
          // Only the first matching row is read. With no match, the continuation receives null.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpNoteName;
            _tmpNoteName = _cursor.getString(_cursorIndexOfNoteName);
            final String _tmpNote_title;
            _tmpNote_title = _cursor.getString(_cursorIndexOfNoteTitle);
            final String _tmpNote_file_img;
            _tmpNote_file_img = _cursor.getString(_cursorIndexOfNoteFileImg);
            final String _tmpNote_file_path;
            _tmpNote_file_path = _cursor.getString(_cursorIndexOfNoteFilePath);
            final String _tmpNote_network_path;
            _tmpNote_network_path = _cursor.getString(_cursorIndexOfNoteNetworkPath);
            final String _tmpNote_network_video_path;
            _tmpNote_network_video_path = _cursor.getString(_cursorIndexOfNoteNetworkVideoPath);
            _result = new Note(_tmpId,_tmpNoteName,_tmpNote_title,_tmpNote_file_img,_tmpNote_file_path,_tmpNote_network_path,_tmpNote_network_video_path);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, rc);
  }
}
