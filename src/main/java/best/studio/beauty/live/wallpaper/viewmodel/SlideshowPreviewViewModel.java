/*
 * Loads for preview the cover URLs of the stored playlist named by the view model key. Unless the
 * key is the "new_select_list" marker, the constructor fetches the playlist LiveData and attaches
 * a one-shot observer. That observer copies the playlist's covers into coverUrls and publishes
 * them again through coverUrlsLive.
 */
package best.studio.beauty.live.wallpaper.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidKeyViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.wallpaper.repository.PlaylistRepository;
import app.store.SettingsStore;

import best.studio.beauty.live.wallpaper.database.models.Playlist;

import java.util.ArrayList;
import java.util.List;

public class SlideshowPreviewViewModel extends AndroidKeyViewModel {

    public final PlaylistRepository playlistRepository;
    public SettingsStore settingsRepository;
    public List<String> coverUrls;
    public MutableLiveData<List<String>> coverUrlsLive;

    public Observer<Playlist> playlistObserver;

    public SlideshowPreviewViewModel(@NonNull Application application) {
        // Without a key the "new_select_list" marker is used, which skips loading, so
        // coverUrlsLive stays an empty list.
        this(application, "new_select_list");
    }

    @Override
    public void onCleared() {
        super.onCleared();
    }

    public SlideshowPreviewViewModel(@NonNull Application application, @NonNull String playlistKey) {
        super(application, playlistKey);
        playlistRepository = PlaylistRepository.getInstance(application);
        settingsRepository = SettingsStore.getInstance(application);
        coverUrls = new ArrayList<>();
        // coverUrlsLive starts out holding the coverUrls instance itself, so both refer to the
        // same list that the observer fills later.
        coverUrlsLive = new MutableLiveData<>(coverUrls);

        if (!("new_select_list".equals(playlistKey))) {
            LiveData<Playlist> playlist = playlistRepository.getPlaylist(playlistKey);
            this.playlistObserver = latest -> {
                // The observer detaches itself on its first emission, so only the first playlist
                // value is read and onCleared has nothing to remove.
                playlist.removeObserver(playlistObserver);
                for (String url : latest.getCover_urls()) {
                    // Skips URLs that are already present, so a URL repeated in getCover_urls
                    // appears once.
                    if (!coverUrls.contains(url)) {
                        coverUrls.add(url);
                    }
                }
                coverUrlsLive.setValue(coverUrls);
            };

            playlist.observeForever(playlistObserver);
        }

    }


}
