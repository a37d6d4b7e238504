package cn.com.soldeza.database;

import android.content.Context;

import e.t.i_2;
import e.t.k_2;
import e.t.l_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class NoteDatabase_Impl extends NoteDatabase {
  private volatile NoteDao _noteDao;

  @Override
  public e.v.a.c createOpenHelper(e.t.c config) {
    // Schema version 3. The first hash must equal the identity_hash written into room_master_table
    // under id 42 in createAllTables.
    final l_2 _openCallback = new l_2(config, new l_2.a(3) {
      @Override
      public void createAllTables(e.v.a.b _db) {
        ((e.v.a.g.a) _db).f.execSQL("CREATE TABLE IF NOT EXISTS `note` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `note_name` TEXT NOT NULL, `note_title` TEXT NOT NULL, `note_file_img` TEXT NOT NULL, `note_file_path` TEXT NOT NULL, `note_network_path` TEXT NOT NULL, `note_network_video_path` TEXT NOT NULL)");
        ((e.v.a.g.a) _db).f.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        ((e.v.a.g.a) _db).f.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ab085e6caa37e6e2d7018b89409ca7ba')");
      }

      // Drops `note`, then notifies every registered callback of the destructive migration.
      @Override
      public void dropAllTables(e.v.a.b _db) {
        ((e.v.a.g.a) _db).f.execSQL("DROP TABLE IF EXISTS `note`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((k_2.b) mCallbacks.get(_i)).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(e.v.a.b _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((k_2.b) mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      // mDatabase and the invalidation tracker are set before the callbacks' onOpen runs, so those
      // callbacks see a ready database.
      @Override
      public void onOpen(e.v.a.b _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((k_2.b) mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(e.v.a.b _db) {
        e.t.t.b.a(_db);
      }

      @Override
      public void onPostMigrate(e.v.a.b _db) {
      }

      // Compares the expected `note` columns, foreign keys and indices with the table on disk. Any
      // difference fails validation, and the message reports both the expected and the found
      // layout.
      @Override
      public l_2.b onValidateSchema(e.v.a.b _db) {
        final HashMap<String, e.t.t.c.a> _columnsNote = new HashMap<String, e.t.t.c.a>(7);
        _columnsNote.put("Id", new e.t.t.c.a("Id", "INTEGER", true, 1, null, 1));
        _columnsNote.put("note_name", new e.t.t.c.a("note_name", "TEXT", true, 0, null, 1));
        _columnsNote.put("note_title", new e.t.t.c.a("note_title", "TEXT", true, 0, null, 1));
        _columnsNote.put("note_file_img", new e.t.t.c.a("note_file_img", "TEXT", true, 0, null, 1));
        _columnsNote.put("note_file_path", new e.t.t.c.a("note_file_path", "TEXT", true, 0, null, 1));
        _columnsNote.put("note_network_path", new e.t.t.c.a("note_network_path", "TEXT", true, 0, null, 1));
        _columnsNote.put("note_network_video_path", new e.t.t.c.a("note_network_video_path", "TEXT", true, 0, null, 1));
        final HashSet<e.t.t.c.b> _foreignKeysNote = new HashSet<e.t.t.c.b>(0);
        final HashSet<e.t.t.c.d_2> _indicesNote = new HashSet<e.t.t.c.d_2>(0);
        final e.t.t.c _infoNote = new e.t.t.c("note", _columnsNote, _foreignKeysNote, _indicesNote);
        final e.t.t.c _existingNote = e.t.t.c.a(_db, "note");
        if (! _infoNote.equals(_existingNote)) {
          return new l_2.b(false, "note(cn.com.soldeza.database.Note).\n"
                  + " Expected:\n" + _infoNote + "\n"
                  + " Found:\n" + _existingNote);
        }
        return new l_2.b(true, null);
      }
    }, "ab085e6caa37e6e2d7018b89409ca7ba", "66f300b1e84561deb7db079bd4c69ce7");
    final Context _context = config.b;
    final String _name = config.c;
    // A configuration without a context is rejected before the open helper is built.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    return new e.v.a.g.c(_context, _name, _openCallback);
  }

  @Override
  public i_2 createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only `note` is tracked. There are no shadow tables or views.
    return new i_2(this, _shadowTablesMap, _viewTables, "note");
  }

  @Override
  public void clearAllTables() {
    // Deletes every row off the main thread.
    super.assertNotMainThread();
    final e.v.a.b _db = super.getOpenHelper().b();
    try {
      super.beginTransaction();
      ((e.v.a.g.a) _db).f.execSQL("DELETE FROM `note`");
      super.setTransactionSuccessful();
    } finally {
      // The checkpoint and VACUUM run after endTransaction because SQLite refuses VACUUM inside a
      // transaction.
      super.endTransaction();
      ((e.v.a.g.a) _db).k(new e.v.a.a("PRAGMA wal_checkpoint(FULL)")).close();
      if (!((e.v.a.g.a) _db).d()) {
        ((e.v.a.g.a) _db).f.execSQL("VACUUM");
      }
    }
  }

  @Override
  public NoteDao noteDao() {
    // Lazy creation: the second null check under the lock ensures only one NoteDao_Impl is ever
    // built.
    if (_noteDao != null) {
      return _noteDao;
    } else {
      synchronized(this) {
        if(_noteDao == null) {
          _noteDao = new NoteDao_Impl(this);
        }
        return _noteDao;
      }
    }
  }
}
