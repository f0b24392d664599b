/*
 * Room DAO interface for local wallpapers. It declares no methods and is implemented by
 * LocalWallpaperDaoImpl.
 */
package app.database.dao;

import androidx.room.Dao;

@Dao
public interface LocalWallpaperDao {
}
