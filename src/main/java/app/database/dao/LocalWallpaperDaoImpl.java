/*
 * Writes LocalWallpaper rows through Room. The constructor builds one insert adapter and one
 * delete adapter, both on the given database. insertAll and delete each run their adapter inside a
 * transaction on that same database. LocalWallpaperListCallable reads rows back through the public
 * __db field.
 */
package app.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import best.studio.beauty.live.wallpaper.database.models.LocalWallpaper;

import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalWallpaperDaoImpl implements LocalWallpaperDao  {
  // LocalWallpaperListCallable also runs its query through this field, so reads and writes use one
  // database.
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<LocalWallpaper> __insertionAdapterOfLocalWallpaper;

  public final EntityDeletionOrUpdateAdapter<LocalWallpaper> __deletionAdapterOfLocalWallpaper;

  public LocalWallpaperDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalWallpaper = new EntityInsertionAdapter<LocalWallpaper>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity with id 0 is never written with key 0.
        // Any other id, for example 5, replaces a row that already has id 5 under OR REPLACE.
        return "INSERT OR REPLACE INTO `LocalWallpaper` (`id`,`name`,`localPath`,`originalPath`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalWallpaper value) {
        // Parameter indexes are 1-based and follow the column order in the INSERT. Each null
        // string field is bound as SQL NULL instead of being passed to bindString.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getLocalPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocalPath());
        }
        if (value.getOriginalPath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOriginalPath());
        }
      }
    };
    this.__deletionAdapterOfLocalWallpaper = new EntityDeletionOrUpdateAdapter<LocalWallpaper>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `LocalWallpaper` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalWallpaper value) {
        // Only the id is bound, so the other fields of the passed wallpaper do not affect which
        // row is deleted.
        stmt.bindLong(1, value.getId());
      }
    };
  }

  public void insertAll(final List<LocalWallpaper> wallpapers) {
    // This is Room's check that this blocking call is not made from inside a suspending
    // transaction.
    this.__db.assertNotSuspendingTransaction();
    // The whole list is written in one transaction. If any row fails, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row of this call. An empty list commits with no
    // change.
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfLocalWallpaper.insert(wallpapers);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  public void delete(final LocalWallpaper wallpaper) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // handle returns the number of deleted rows, which is dropped here. A wallpaper whose id
      // matches no row deletes nothing and the transaction still commits.
      this.__deletionAdapterOfLocalWallpaper.handle(wallpaper);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }
}
