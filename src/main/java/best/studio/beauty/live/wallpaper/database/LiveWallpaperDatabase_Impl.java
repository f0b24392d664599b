/*
 * Builds the SQLite open helper for the LocalWallpaper and Playlist tables: it creates them on a
 * new file, checks on each open that their columns match what the DAOs expect, and stores the
 * schema identity hash that Room compares to catch a schema that changed without a version change.
 * The delegate's methods are called by RoomOpenHelper in its own create, migrate and open
 * sequence. createInvalidationTracker names the tables watched for change notices, and
 * clearAllTables empties both off the main thread. The DAO fields are volatile so that a DAO set
 * on one thread is seen by the others.
 */
package best.studio.beauty.live.wallpaper.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.database.dao.LocalWallpaperDao;
import app.database.dao.PlaylistDao;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room's implementation of LiveWallpaperDatabase, written by hand in the form Room generates
 * (Room.databaseBuilder finds it by the "_Impl" name). The repositories create the DAOs on first
 * use and keep them in localWallpaperDao and playlistDao.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LiveWallpaperDatabase_Impl extends LiveWallpaperDatabase {
  public volatile LocalWallpaperDao localWallpaperDao;

  public volatile PlaylistDao playlistDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 1 matches the @Database version; Room compares it with the version
    // stored in the file to choose between creating, migrating and a plain open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Columns as LocalWallpaperDaoImpl, PlaylistDaoImpl and the list callables use them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LocalWallpaper` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `localPath` TEXT, `originalPath` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Playlist` (`playlistId` TEXT NOT NULL, `name` TEXT, `cover_urls` TEXT, `created_at` TEXT, `modified_at` TEXT, `size` INTEGER NOT NULL, PRIMARY KEY(`playlistId`))");
        // room_master_table holds the identity hash in row 42; on later opens RoomOpenHelper reads
        // it back and fails the open when it differs from the hash passed after the delegate.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0fe12b018a56f824832380e009ea63d1')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Both tables are dropped, then each registered callback is told of the destructive
        // migration.
        _db.execSQL("DROP TABLE IF EXISTS `LocalWallpaper`");
        _db.execSQL("DROP TABLE IF EXISTS `Playlist`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables on a new file and only forwards to the registered callbacks.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the invalidation tracker starts, since the tracker installs
        // its tracking table on this open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS sync triggers before a migration; this schema declares no FTS tables,
        // so there are none of its own to remove.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsLocalWallpaper = new HashMap<String, TableInfo.Column>(4);
        // Column arguments are name, type, not-null, primary key position and default: id is not
        // null and first in the key, while name is nullable and outside the key.
        _columnsLocalWallpaper.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalWallpaper.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalWallpaper.put("localPath", new TableInfo.Column("localPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalWallpaper.put("originalPath", new TableInfo.Column("originalPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalWallpaper = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalWallpaper = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalWallpaper = new TableInfo("LocalWallpaper", _columnsLocalWallpaper, _foreignKeysLocalWallpaper, _indicesLocalWallpaper);
        // Reads the table as it exists in the file; the comparison covers columns, foreign keys
        // and indices, and a mismatch returns both forms, which Room reports as an error on open.
        final TableInfo _existingLocalWallpaper = TableInfo.read(_db, "LocalWallpaper");
        if (! _infoLocalWallpaper.equals(_existingLocalWallpaper)) {
          return new RoomOpenHelper.ValidationResult(false, "LocalWallpaper(best.studio.beauty.live.wallpaper.database.models.LocalWallpaper).\n"
                  + " Expected:\n" + _infoLocalWallpaper + "\n"
                  + " Found:\n" + _existingLocalWallpaper);
        }
        final HashMap<String, TableInfo.Column> _columnsPlaylist = new HashMap<String, TableInfo.Column>(6);
        _columnsPlaylist.put("playlistId", new TableInfo.Column("playlistId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylist.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylist.put("cover_urls", new TableInfo.Column("cover_urls", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylist.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylist.put("modified_at", new TableInfo.Column("modified_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // size must be not null to match the INTEGER NOT NULL column, so a file where size allows
        // null fails validation.
        _columnsPlaylist.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaylist = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlaylist = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlaylist = new TableInfo("Playlist", _columnsPlaylist, _foreignKeysPlaylist, _indicesPlaylist);
        final TableInfo _existingPlaylist = TableInfo.read(_db, "Playlist");
        if (! _infoPlaylist.equals(_existingPlaylist)) {
          return new RoomOpenHelper.ValidationResult(false, "Playlist(best.studio.beauty.live.wallpaper.database.models.Playlist).\n"
                  + " Expected:\n" + _infoPlaylist + "\n"
                  + " Found:\n" + _existingPlaylist);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0fe12b018a56f824832380e009ea63d1", "0fe12b018a56f824832380e009ea63d1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The file name comes from the builder's configuration, and the factory chosen there builds
    // the real helper around the callback above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views exist, so the tracker watches just these two table names for
    // queries that observe them.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "LocalWallpaper", "Playlist");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, since deleting every row is blocking disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes commit together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `LocalWallpaper`");
      _db.execSQL("DELETE FROM `Playlist`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The finally block runs after success or failure: the checkpoint moves the write-ahead log
      // into the main file, then VACUUM shrinks it, skipped while an outer transaction is open
      // because SQLite refuses VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
