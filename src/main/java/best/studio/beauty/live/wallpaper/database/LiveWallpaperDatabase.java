package best.studio.beauty.live.wallpaper.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import ads.format.AppPaths;
import ads.format.DateConverter;
import ads.format.ListStringConverter;

import best.studio.beauty.live.wallpaper.database.models.LocalWallpaper;
import best.studio.beauty.live.wallpaper.database.models.Playlist;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's Room database (DIY images and slideshow playlists). Room finds the hand-written
 * LiveWallpaperDatabase_Impl by name; the repositories keep their DAOs in its fields. Writes go
 * through databaseWriteExecutor, since Room refuses them on the main thread.
 */
@Database(entities = {LocalWallpaper.class, Playlist.class}, version = 1, exportSchema = false)
@TypeConverters({DateConverter.class, ListStringConverter.class})
public abstract class LiveWallpaperDatabase extends RoomDatabase {

    public static final int NUMBER_OF_THREADS = 4;
    public static final ExecutorService databaseWriteExecutor = Executors.newFixedThreadPool(NUMBER_OF_THREADS);

    public static volatile LiveWallpaperDatabase instance;

    public static LiveWallpaperDatabase getDatabase(Context context) {
        if (instance == null) {
            synchronized (LiveWallpaperDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            LiveWallpaperDatabase.class, AppPaths.databaseName).build();
                }
            }
        }
        return instance;
    }
}
