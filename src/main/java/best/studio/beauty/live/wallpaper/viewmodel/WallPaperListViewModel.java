/*
 * Serves one wallpaper group from the DIY group manager, chosen by the integer view model key, and
 * looks up single items by group and item position. The constructor parses the key and observes
 * groupsLiveData forever, the observer publishes the group in selectedItem on each emission, and
 * onCleared removes it. getItem reads the manager's groups field directly rather than the
 * LiveData.
 */
package best.studio.beauty.live.wallpaper.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidKeyViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.wallpaper.repository.WallpaperRepository;
import app.common.util.AppUtils;
import app.wallpaper.model.LocalWallpaperGroup;
import app.wallpaper.model.Material;
import app.wallpaper.model.WallpaperGroup;
import app.store.DiyGroupManager;
import app.store.SettingsStore;

import best.studio.beauty.live.wallpaper.database.models.LocalWallpaper;
import best.studio.beauty.live.wallpaper.remote.live.RemoteLiveWallPaperGroup;
import best.studio.beauty.live.wallpaper.remote.live.RemoteLiveWallPaperMaterial;

import java.util.List;

public class WallPaperListViewModel extends AndroidKeyViewModel {


    public final DiyGroupManager wallPaperRepository;

    public final WallpaperRepository localWallpaperRepository;

    public final Observer<List<WallpaperGroup<? extends Material>>> itemsObserver;

    /**
     * Zero-based position of the shown group, parsed from the key. A key that is not an integer
     * falls back to 0.
     */
    public int groupIndex;

    public final SettingsStore settingsRepository;

    public MutableLiveData<WallpaperGroup<? extends Material>> selectedItem;


    @SuppressWarnings("unchecked")
    public WallPaperListViewModel(@NonNull Application application, String value) {
        super(application, value);

        try {
            groupIndex = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            groupIndex = 0;
        }

        selectedItem = new MutableLiveData<>();

        settingsRepository = SettingsStore.getInstance(application);
        localWallpaperRepository = WallpaperRepository.getInstance(application);
        wallPaperRepository = DiyGroupManager.getInstance(application);

        itemsObserver = items -> {
            if (items != null) {
                // An out-of-range index leaves selectedItem unchanged. For example, key "4" with 4
                // groups publishes nothing.
                if (items.size() > groupIndex) {
                    WallpaperGroup<? extends Material> group = items.get(groupIndex);
                    selectedItem.setValue(group);
                }
            }
        };

        wallPaperRepository.groupsLiveData.observeForever(itemsObserver);
    }

    /**
     * Returns null when the groups are unset, when either index is out of range, or when the group
     * is neither a remote live group nor a local one. The groupIndex parameter shadows the field,
     * so the index from the key plays no part here. For example, getItem(0, 5) on a group of 3
     * items returns null.
     */
    public Material getItem(int groupIndex, int index) {
        List<WallpaperGroup<? extends Material>> wallpapers = wallPaperRepository.groups;
        if (wallpapers != null) {
            if (groupIndex >= 0 && groupIndex < wallpapers.size()) {
                WallpaperGroup<? extends Material> group = wallpapers.get(groupIndex);
                if (group instanceof RemoteLiveWallPaperGroup) {
                    List<RemoteLiveWallPaperMaterial> remoteLiveWallPapers = ((RemoteLiveWallPaperGroup) group).getMaterial();
                    if (index >= 0 && index < remoteLiveWallPapers.size()) {
                        return remoteLiveWallPapers.get(index);
                    }
                } else if (group instanceof LocalWallpaperGroup) {
                   // Local groups keep their list in a LiveData. Its current value may still be
                   // null, and then no item is returned.
                   List<LocalWallpaper> localWallpapers = ((LocalWallpaperGroup) group).wallpaperListLiveData.getValue();
                   if (localWallpapers != null) {
                       if (index >= 0 && index < localWallpapers.size()) {
                           return localWallpapers.get(index);
                       }
                   }
                }
            }
        }
        return null;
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
        wallPaperRepository.groupsLiveData.removeObserver(itemsObserver);
    }

}
