/*
 * Exposes the stored playlists to the slideshow list screen. playlists is the repository's own
 * LiveData, taken once in the constructor, so screens observe the repository's updates directly
 * and this class holds no observer to remove.
 */
package best.studio.beauty.live.wallpaper.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.wallpaper.repository.PlaylistRepository;
import app.store.SettingsStore;

import best.studio.beauty.live.wallpaper.database.models.Playlist;

import java.util.List;

public class SlideShowListViewModel extends AndroidViewModel {

    public final PlaylistRepository playlistRepository;
    public final SettingsStore settingsRepository;

    public LiveData<List<Playlist>> playlists;

    public SlideShowListViewModel(@NonNull Application application) {
        super(application);
        playlistRepository = PlaylistRepository.getInstance(application);
        settingsRepository = SettingsStore.getInstance(application);
        playlists = playlistRepository.playlists;
    }
}
