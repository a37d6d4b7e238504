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
 * Binds Note to the `note` table. Every write runs inside a transaction that rolls back unless
 * setTransactionSuccessful is reached before the finally block.
 */
public final class NoteDao_Impl implements NoteDao {
  private final k_2 __db;

  private final e_2<Note> __insertionAdapterOfNote;

  private final e_2<Note> __insertionAdapterOfNote_1;

  private final d_2<Note> __updateAdapterOfNote;

  private final p __preparedStmtOfDelete;

  public NoteDao_Impl(k_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfNote = new e_2<Note>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next autoincrement id.
        // Any other id replaces the row with that id. For example, id 0 adds a new row, and id 5
        // overwrites row 5.
        return "INSERT OR REPLACE INTO `note` (`Id`,`note_name`,`note_title`,`note_file_img`,`note_file_path`,`note_network_path`,`note_network_video_path`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(f_2 stmt, Note value) {
        stmt.p(1, value.getId());
        if (value.getNoteName() == null) {
          // A null field binds NULL. Every text column is NOT NULL with no default, so with OR
          // REPLACE the statement aborts.
          stmt.m(2);
        } else {
          stmt.o(2, value.getNoteName());
        }
        if (value.getNote_title() == null) {
          stmt.m(3);
        } else {
          stmt.o(3, value.getNote_title());
        }
        if (value.getNote_file_img() == null) {
          stmt.m(4);
        } else {
          stmt.o(4, value.getNote_file_img());
        }
        if (value.getNote_file_path() == null) {
          stmt.m(5);
        } else {
          stmt.o(5, value.getNote_file_path());
        }
        if (value.getNote_network_path() == null) {
          stmt.m(6);
        } else {
          stmt.o(6, value.getNote_network_path());
        }
        if (value.getNote_network_video_path() == null) {
          stmt.m(7);
        } else {
          stmt.o(7, value.getNote_network_video_path());
        }
      }
    };
    this.__insertionAdapterOfNote_1 = new e_2<Note>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE leaves an existing row with the same id untouched and returns normally. A row
        // with a null text field is skipped the same way, with no error.
        return "INSERT OR IGNORE INTO `note` (`Id`,`note_name`,`note_title`,`note_file_img`,`note_file_path`,`note_network_path`,`note_network_video_path`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(f_2 stmt, Note value) {
        stmt.p(1, value.getId());
        if (value.getNoteName() == null) {
          stmt.m(2);
        } else {
          stmt.o(2, value.getNoteName());
        }
        if (value.getNote_title() == null) {
          stmt.m(3);
        } else {
          stmt.o(3, value.getNote_title());
        }
        if (value.getNote_file_img() == null) {
          stmt.m(4);
        } else {
          stmt.o(4, value.getNote_file_img());
        }
        if (value.getNote_file_path() == null) {
          stmt.m(5);
        } else {
          stmt.o(5, value.getNote_file_path());
        }
        if (value.getNote_network_path() == null) {
          stmt.m(6);
        } else {
          stmt.o(6, value.getNote_network_path());
        }
        if (value.getNote_network_video_path() == null) {
          stmt.m(7);
        } else {
          stmt.o(7, value.getNote_network_video_path());
        }
      }
    };
    this.__updateAdapterOfNote = new d_2<Note>(__db) {
      @Override
      public String createQuery() {
        // Id is both set and matched. Parameters 1 and 8 both come from getId(), so the key never
        // changes. OR REPLACE deletes any other row that would conflict.
        return "UPDATE OR REPLACE `note` SET `Id` = ?,`note_name` = ?,`note_title` = ?,`note_file_img` = ?,`note_file_path` = ?,`note_network_path` = ?,`note_network_video_path` = ? WHERE `Id` = ?";
      }

      @Override
      public void bind(f_2 stmt, Note value) {
        stmt.p(1, value.getId());
        if (value.getNoteName() == null) {
          stmt.m(2);
        } else {
          stmt.o(2, value.getNoteName());
        }
        if (value.getNote_title() == null) {
          stmt.m(3);
        } else {
          stmt.o(3, value.getNote_title());
        }
        if (value.getNote_file_img() == null) {
          stmt.m(4);
        } else {
          stmt.o(4, value.getNote_file_img());
        }
        if (value.getNote_file_path() == null) {
          stmt.m(5);
        } else {
          stmt.o(5, value.getNote_file_path());
        }
        if (value.getNote_network_path() == null) {
          stmt.m(6);
        } else {
          stmt.o(6, value.getNote_network_path());
        }
        if (value.getNote_network_video_path() == null) {
          stmt.m(7);
        } else {
          stmt.o(7, value.getNote_network_video_path());
        }
        // This is the WHERE key. It must stay the same id as parameter 1.
        stmt.p(8, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new p(__db) {
      @Override
      public String createQuery() {
        // note.id matches column `Id` because SQLite identifiers are case-insensitive.
        return "delete from note where note.id=?";
      }
    };
  }

  @Override
  public void putNote(final Note note) {
    // This is a blocking call and must not run inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNote.insert(note);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insert(final Note note, i.l.d_2<? super i_2> rc) {
    // Runs the callable through b.a with the continuation. The callable returns i_2.a only after
    // the insert has committed.
    return b.a(__db, true, new Callable<i_2>() {
      @Override
      public i_2 call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfNote_1.insert(note);
          __db.setTransactionSuccessful();
          return i_2.a;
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
      __updateAdapterOfNote.handle(note);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object delete(final Integer pid, i.l.d_2<? super i_2> rc) {
    return b.a(__db, true, new Callable<i_2>() {
      @Override
      public i_2 call() throws Exception {
        // The shared prepared statement is released in the finally block, so it goes back even
        // when execution throws.
        final f_2 _stmt = __preparedStmtOfDelete.acquire();
        // A null pid binds NULL. "id = NULL" is never true, so no row is deleted.
        if (pid == null) {
          _stmt.m(1);
        } else {
          _stmt.p(1, pid);
        }
        __db.beginTransaction();
        try {
          _stmt.d();
          __db.setTransactionSuccessful();
          return i_2.a;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, rc);
  }

  @Override
  public LiveData<List<Note>> getAllNote() {
    final String _sql = "select * from note";
    final m_2 _statement = m_2.k(_sql, 0);
    // The callable may run many times for the same LiveData. The statement is therefore released
    // only in finalize, unlike in getNote.
    return __db.getInvalidationTracker().b(new String[]{"note"}, false, new Callable<List<Note>>() {
      @Override
      public List<Note> call() throws Exception {
        final Cursor _cursor = e.t.t.b.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = g_2.w(_cursor, "Id");
          final int _cursorIndexOfNoteName = g_2.w(_cursor, "note_name");
          final int _cursorIndexOfNoteTitle = g_2.w(_cursor, "note_title");
          final int _cursorIndexOfNoteFileImg = g_2.w(_cursor, "note_file_img");
          final int _cursorIndexOfNoteFilePath = g_2.w(_cursor, "note_file_path");
          final int _cursorIndexOfNoteNetworkPath = g_2.w(_cursor, "note_network_path");
          final int _cursorIndexOfNoteNetworkVideoPath = g_2.w(_cursor, "note_network_video_path");
          // The list is sized to the row count. An empty table yields an empty list, never null.
          final List<Note> _result = new ArrayList<Note>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Note _item;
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
        _statement.q();
      }
    });
  }

  @Override
  public Object getNote(final String pid, i.l.d_2<? super Note> rc) {
    // The id is bound as text. The INTEGER column's affinity converts numeric text such as "5"
    // before comparing, so it matches row 5. Non-numeric text matches nothing.
    final String _sql = "select * from note where id =?";
    final m_2 _statement = m_2.k(_sql, 1);
    int _argIndex = 1;
    if (pid == null) {
      _statement.m(_argIndex);
    } else {
      _statement.o(_argIndex, pid);
    }
    return b.a(__db, false, new Callable<Note>() {
      @Override
      public Note call() throws Exception {
        final Cursor _cursor = e.t.t.b.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = g_2.w(_cursor, "Id");
          final int _cursorIndexOfNoteName = g_2.w(_cursor, "note_name");
          final int _cursorIndexOfNoteTitle = g_2.w(_cursor, "note_title");
          final int _cursorIndexOfNoteFileImg = g_2.w(_cursor, "note_file_img");
          final int _cursorIndexOfNoteFilePath = g_2.w(_cursor, "note_file_path");
          final int _cursorIndexOfNoteNetworkPath = g_2.w(_cursor, "note_network_path");
          final int _cursorIndexOfNoteNetworkVideoPath = g_2.w(_cursor, "note_network_video_path");
          final Note _result;
          // Only the first row is read. When no row matches, the result is null.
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
          // The statement serves a single query, so it is released as soon as the cursor closes.
          _statement.q();
        }
      }
    }, rc);
  }
}
