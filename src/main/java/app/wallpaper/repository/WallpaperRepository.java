/*
 * Exposes locally stored wallpapers from the app's Room database as LiveData sorted by name, and
 * forwards writes to a LocalWallpaperDaoImpl. getInstance builds one shared instance from the
 * application context. Its constructor lazily attaches a single DAO to the shared database object
 * under that object's lock. Deleting a wallpaper removes both its row and the file at its local
 * path.
 */
package app.wallpaper.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;

import app.common.util.AppUtils;
import app.database.dao.LocalWallpaperDao;
import app.database.dao.LocalWallpaperDaoImpl;
import app.database.dao.LocalWallpaperListCallable;

import best.studio.beauty.live.wallpaper.database.LiveWallpaperDatabase;
import best.studio.beauty.live.wallpaper.database.LiveWallpaperDatabase_Impl;
import best.studio.beauty.live.wallpaper.database.models.LocalWallpaper;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class WallpaperRepository {
    public static volatile WallpaperRepository instance;
    public LocalWallpaperDao dao;
    public LiveData<List<LocalWallpaper>> wallpapers;

    public WallpaperRepository(Context context) {
        LiveWallpaperDatabase_Impl db = (LiveWallpaperDatabase_Impl) LiveWallpaperDatabase.getDatabase(context);
        // Lazily create the DAO on the database instance
        LocalWallpaperDao localWallpaperDao;
        // The unlocked read avoids locking once the DAO exists. The recheck inside the database's
        // lock keeps concurrent constructors from creating two DAOs.
        if (db.localWallpaperDao != null) {
            localWallpaperDao = db.localWallpaperDao;
        } else {
            synchronized (db) {
                if (db.localWallpaperDao == null) {
                    db.localWallpaperDao = new LocalWallpaperDaoImpl(db);
                }
                localWallpaperDao = db.localWallpaperDao;
            }
        }
        dao = localWallpaperDao;
        LocalWallpaperDaoImpl daoImpl = (LocalWallpaperDaoImpl) localWallpaperDao;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM localwallpaper  ORDER BY name ASC", 0);
        // The tracker watches the localwallpaper table, so inserts and deletes through this DAO
        // re-run the query and push a fresh list to observers.
        wallpapers = AppUtils.wrapLiveData(daoImpl.__db.getInvalidationTracker()
                .createLiveData(new String[]{"localwallpaper"}, false, new LocalWallpaperListCallable(daoImpl, query)));
    }

    public static WallpaperRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (WallpaperRepository.class) {
                if (instance == null) {
                    instance = new WallpaperRepository(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Wraps the single row in a one-element list so the batch insert path is reused.
     */
    public void insertWallpaper(LocalWallpaper wallpaper) {
        ((LocalWallpaperDaoImpl) dao).insertAll(Collections.singletonList(wallpaper));
    }

    public void insertWallpapers(List wallpapers) {
        ((LocalWallpaperDaoImpl) dao).insertAll(wallpapers);
    }

    public void deleteWallpaper(LocalWallpaper wallpaper) {
        ((LocalWallpaperDaoImpl) dao).delete(wallpaper);
        // The imported copy under files/diy_wallpaper/ goes with its row.
        new File(wallpaper.getLocalPath()).delete();
    }
}
