/*
 * Gives the settings screen the shared settings store and playlist repository. Both come from
 * getInstance with the application, so every view model that uses them works on the same objects.
 */
package best.studio.beauty.live.wallpaper.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import app.wallpaper.repository.PlaylistRepository;
import app.store.SettingsStore;

public class SettingViewModel extends AndroidViewModel {

    public final SettingsStore settingsRepository;
    public final PlaylistRepository playlistRepository;

    public SettingViewModel(@NonNull Application application) {
        super(application);
        settingsRepository = SettingsStore.getInstance(application);
        playlistRepository = PlaylistRepository.getInstance(application);
    }
}
