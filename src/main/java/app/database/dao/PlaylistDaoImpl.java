/*
 * Writes Playlist rows through Room. The constructor builds an insert adapter and a delete adapter
 * on the given database, and insert and delete each run one of them inside a transaction. Fields
 * that are not plain columns become strings before binding: the cover URL list through the
 * converters field, and the two dates through DateConverter. PlaylistListCallable and
 * PlaylistSingleCallable read rows back through the public __db and converters fields, so writes
 * and reads share one converter instance.
 */
package app.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import ads.format.DateConverter;
import ads.format.ListStringConverter;

import best.studio.beauty.live.wallpaper.database.models.Playlist;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PlaylistDaoImpl implements PlaylistDao {
  //转换器对象
  public final ListStringConverter converters = new ListStringConverter();

  public final RoomDatabase __db;

  public final EntityInsertionAdapter<Playlist> __insertionAdapterOfPlaylist;

  public final EntityDeletionOrUpdateAdapter<Playlist> __deletionAdapterOfPlaylist;

  public PlaylistDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlaylist = new EntityInsertionAdapter<Playlist>(__db) {
      @Override
      public String createQuery() {
        // Unlike LocalWallpaper, the key here is the playlistId string bound as is. Inserting a
        // playlist whose playlistId already exists therefore replaces that row under OR REPLACE.
        return "INSERT OR REPLACE INTO `Playlist` (`playlistId`,`name`,`cover_urls`,`created_at`,`modified_at`,`size`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Playlist value) {
        // Null strings are bound as SQL NULL. Parameter order matches the column list in the
        // INSERT.
        if (value.getPlaylistId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPlaylistId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        //Converters计算cover_urls数值
        String dataJson = converters.listToJson(value.getCover_urls());
        // The whole cover URL list is stored in one text column. If listToJson returns null, the
        // column becomes NULL.
        if (dataJson == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, dataJson);
        }
        // Both dates are turned into text by DateConverter, and a null result leaves the column
        // NULL. The same local variable is reused for modified_at.
        String isoDateTime = DateConverter.dateToString(value.getCreatedAt());
        if (isoDateTime == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, isoDateTime);
        }

        isoDateTime = DateConverter.dateToString(value.getModifiedAt());
        if (isoDateTime == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, isoDateTime);
        }
        // size is bound with bindLong and read back with getInt by the callables.
        stmt.bindLong(6, value.getSize());
      }
    };
    this.__deletionAdapterOfPlaylist = new EntityDeletionOrUpdateAdapter<Playlist>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Playlist` WHERE `playlistId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Playlist value) {
        // A null playlistId binds NULL, and in SQL playlistId = NULL matches no row, so such a
        // delete removes nothing.
        if (value.getPlaylistId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPlaylistId());
        }
      }
    };
    //更新playlist
    new EntityDeletionOrUpdateAdapter<Playlist>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Playlist` SET `playlistId` = ?,`name` = ?,`cover_urls` = ?,`created_at` = ?,`modified_at` = ?,`size` = ? WHERE `playlistId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Playlist value) {
        if (value.getPlaylistId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPlaylistId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }

        String dataJson = converters.listToJson(value.getCover_urls());
        if (dataJson == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, dataJson);
        }
        String isoDateTime = DateConverter.dateToString(value.getCreatedAt());
        if (isoDateTime == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, isoDateTime);
        }

        isoDateTime = DateConverter.dateToString(value.getModifiedAt());
        if (isoDateTime == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, isoDateTime);
        }

        stmt.bindLong(6, value.getSize());

        if (value.getPlaylistId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPlaylistId());
        }
      }
    };
  }

  public void insert(final Playlist playlist) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Each playlist is inserted in its own transaction. If binding or insertion throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back.
      this.__insertionAdapterOfPlaylist.insert(playlist);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  public void delete(final Playlist playlist) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Only playlistId decides which row is deleted. The deleted-row count returned by handle is
      // dropped.
      this.__deletionAdapterOfPlaylist.handle(playlist);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }
}
