/*
 * Exposes playlist rows from the app's Room database as LiveData and forwards inserts and deletes
 * to a PlaylistDaoImpl. The first getInstance call creates one shared instance from the
 * application context. Its constructor lazily attaches a DAO to the shared database object. It
 * then builds a list LiveData, newest playlistId first, which Room's invalidation tracker
 * refreshes when the playlist table changes. Single-playlist LiveData is built per call in the
 * same way.
 */
package app.wallpaper.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;

import app.common.util.AppUtils;
import app.database.dao.PlaylistDao;
import app.database.dao.PlaylistDaoImpl;
import app.database.dao.PlaylistListCallable;
import app.database.dao.PlaylistSingleCallable;

import best.studio.beauty.live.wallpaper.database.LiveWallpaperDatabase;
import best.studio.beauty.live.wallpaper.database.LiveWallpaperDatabase_Impl;
import best.studio.beauty.live.wallpaper.database.models.Playlist;

import java.util.List;

public class PlaylistRepository {
    public static volatile PlaylistRepository instance;
    public LiveData<List<Playlist>> playlists;
    public PlaylistDao dao;

    public PlaylistRepository(Context context) {
        LiveWallpaperDatabase_Impl db = (LiveWallpaperDatabase_Impl) LiveWallpaperDatabase.getDatabase(context);
        // Lazily create the DAO on the database instance
        PlaylistDao playlistDao;
        // The unlocked read skips locking once the DAO exists. The recheck under the database's
        // lock stops two threads from each creating a DAO.
        if (db.playlistDao != null) {
            playlistDao = db.playlistDao;
        } else {
            synchronized (db) {
                if (db.playlistDao == null) {
                    db.playlistDao = new PlaylistDaoImpl(db);
                }
                playlistDao = db.playlistDao;
            }
        }
        dao = playlistDao;
        PlaylistDaoImpl daoImpl = (PlaylistDaoImpl) playlistDao;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM playlist ORDER BY playlistId DESC", 0);
        playlists = AppUtils.wrapLiveData(daoImpl.__db.getInvalidationTracker()
                .createLiveData(new String[]{"playlist"}, false, new PlaylistListCallable(daoImpl, query)));
    }

    public static PlaylistRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (PlaylistRepository.class) {
                if (instance == null) {
                    // Keeping only the application context means the singleton never holds on to
                    // an activity passed in by a caller.
                    instance = new PlaylistRepository(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    // Room executes all queries on a separate thread.
    // Observed LiveData will notify the observer when the data has changed.
    public LiveData<Playlist> getPlaylist(String id) {
        PlaylistDaoImpl daoImpl = (PlaylistDaoImpl) dao;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM playlist WHERE playlistId = ?", 1);
        // A null id binds SQL NULL, and an equality test against NULL matches no row, so that
        // LiveData yields no playlist.
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        return AppUtils.wrapLiveData(daoImpl.__db.getInvalidationTracker()
                .createLiveData(new String[]{"playlist"}, false, new PlaylistSingleCallable(daoImpl, query)));
    }


    public void insertPlaylist(Playlist playlist) {
        ((PlaylistDaoImpl) dao).insert(playlist);
    }

    public void deletePlaylist(Playlist playlist) {
        ((PlaylistDaoImpl) dao).delete(playlist);
    }
}
