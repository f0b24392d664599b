/*
 * Room DAO interface for playlists. It declares no methods and is implemented by PlaylistDaoImpl.
 */
package app.database.dao;

import androidx.room.Dao;

@Dao
public interface PlaylistDao {
}
