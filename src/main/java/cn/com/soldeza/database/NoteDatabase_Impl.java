/*
 * Supplies the concrete NoteDatabase: the SQLite open helper, the invalidation tracker that
 * LiveData queries depend on, clearing of all tables, and a lazily created NoteDao.
 * createOpenHelper wraps a RoomOpenHelper delegate at schema version 3. The delegate creates the
 * note table and Room's master table and drops tables on destructive migration. It forwards
 * create, open and destructive-migration events to the registered callbacks, and it checks that
 * the note table on disk has the expected columns.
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

public final class NoteDatabase_Impl extends NoteDatabase {
  private volatile NoteDao _noteDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every text column is NOT NULL. Id is AUTOINCREMENT, so freed ids are never reused.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `note` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `note_name` TEXT NOT NULL, `note_title` TEXT NOT NULL, `note_file_img` TEXT NOT NULL, `note_file_path` TEXT NOT NULL, `note_network_path` TEXT NOT NULL, `note_network_video_path` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash stored here is the one passed to RoomOpenHelper below, so a later open can tell
        // whether the schema on disk matches.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ab085e6caa37e6e2d7018b89409ca7ba')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `note`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database must be stored before the tracker is initialised, because the tracker runs
        // its setup against it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsNote = new HashMap<String, TableInfo.Column>(7);
        // The Column arguments are name, type, notNull, position in the primary key, default value
        // and created-from. Id is key position 1, and every other column is 0, meaning not part of
        // the key.
        _columnsNote.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, 1));
        _columnsNote.put("note_name", new TableInfo.Column("note_name", "TEXT", true, 0, null, 1));
        _columnsNote.put("note_title", new TableInfo.Column("note_title", "TEXT", true, 0, null, 1));
        _columnsNote.put("note_file_img", new TableInfo.Column("note_file_img", "TEXT", true, 0, null, 1));
        _columnsNote.put("note_file_path", new TableInfo.Column("note_file_path", "TEXT", true, 0, null, 1));
        _columnsNote.put("note_network_path", new TableInfo.Column("note_network_path", "TEXT", true, 0, null, 1));
        _columnsNote.put("note_network_video_path", new TableInfo.Column("note_network_video_path", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNote = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNote = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNote = new TableInfo("note", _columnsNote, _foreignKeysNote, _indicesNote);
        final TableInfo _existingNote = TableInfo.read(_db, "note");
        // A mismatch returns a failed result that lists the expected and found table, and
        // RoomOpenHelper then rejects the open.
        if (! _infoNote.equals(_existingNote)) {
          return new RoomOpenHelper.ValidationResult(false, "note(cn.com.soldeza.database.Note).\n"
                  + " Expected:\n" + _infoNote + "\n"
                  + " Found:\n" + _existingNote);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ab085e6caa37e6e2d7018b89409ca7ba", "66f300b1e84561deb7db079bd4c69ce7");
    final Context _context = config.context;
    final String _name = config.name;
    // Checked before the helper configuration is built, since the builder needs a context.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build());
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only "note" is tracked, with no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "note");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because deleting and vacuuming block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `note`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends so the checkpoint can write the deletions from the
      // write-ahead log into the main file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public NoteDao noteDao() {
    // Double-checked on the volatile field, so at most one NoteDao_Impl is created per database
    // instance.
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
