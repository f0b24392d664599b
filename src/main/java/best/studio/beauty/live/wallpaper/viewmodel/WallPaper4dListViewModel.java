/*
 * Publishes in selectedGroup the 4D wallpaper group whose position is given by the view model key,
 * and lets the screen hide the 3D guide. The constructor parses the key and observes
 * groupsLiveData forever, the observer publishes the group on each emission, and onCleared removes
 * it.
 */
package best.studio.beauty.live.wallpaper.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidKeyViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.common.util.AppUtils;
import app.remote.wallpaper4d.Wallpaper4dRepository;
import app.store.SettingsStore;

import best.studio.beauty.live.wallpaper.remote.wall4d.RemoteLiveWallPaper4dGroup;

import java.util.List;

public class WallPaper4dListViewModel extends AndroidKeyViewModel {

    public final Wallpaper4dRepository wallPaper4dRepository;


    public final Observer<List<RemoteLiveWallPaper4dGroup>> groupObserver;

    /**
     * Zero-based group position parsed from the key. A key that is not an integer falls back to 0.
     */
    public int groupIndex;

    public final SettingsStore settingsRepository;

    public MutableLiveData<RemoteLiveWallPaper4dGroup> selectedGroup;


    public WallPaper4dListViewModel(@NonNull Application application, String value) {
        super(application, value);
        try {
            groupIndex = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            groupIndex = 0;
        }

        selectedGroup = new MutableLiveData<>();

        settingsRepository = SettingsStore.getInstance(application);
        wallPaper4dRepository = Wallpaper4dRepository.getInstance(application);
        groupObserver = groups -> {
            if (groups != null) {
                // An index at or past the list size is ignored, and the previous selection stays.
                // For example, index 2 with 2 groups posts nothing.
                if (groups.size() > groupIndex) {
                    RemoteLiveWallPaper4dGroup group = groups.get(groupIndex);
                    selectedGroup.setValue(group);
                }
            }
        };

        wallPaper4dRepository.groupsLiveData.observeForever(groupObserver);
    }

    /**
     * Sets the flag in two places: under "show_3d_guide" through AppUtils.putBoolean, and in
     * settingsRepository.show3dGuide, so observers of the setting see false at once. setValue
     * requires the main thread.
     */
    public void dismiss3dGuide() {
        AppUtils.putBoolean("show_3d_guide", false);
        settingsRepository.show3dGuide.setValue(Boolean.FALSE);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        wallPaper4dRepository.groupsLiveData.removeObserver(groupObserver);
    }

}
