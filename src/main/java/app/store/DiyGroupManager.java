/*
 * Builds a group list that includes a local DIY group. It observes the live wallpaper groups from
 * LiveWallPaperRepository and inserts the DIY group at index 1, and it uses WallpaperRepository's
 * wallpapers as the DIY group's contents. Both feeds post a fresh copy of the combined list to
 * groupsLiveData. The loaded flag records whether a non-empty group list has arrived, and
 * wallpaper changes republish only after that. The single instance registers permanent observers,
 * so it must first be created on the main thread.
 */
package app.store;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import app.wallpaper.repository.WallpaperRepository;
import app.wallpaper.model.LocalWallpaperGroup;
import app.wallpaper.model.Material;
import app.wallpaper.model.WallpaperGroup;
import app.wallpaper.repository.live.LiveWallPaperRepository;

import java.util.ArrayList;
import java.util.List;

public class DiyGroupManager {
    public final WallpaperRepository materialRepository;
    public final LiveWallPaperRepository diyRepository;

    public final List<WallpaperGroup<? extends Material>> groups = new ArrayList<>();
    public final LocalWallpaperGroup diyGroup = new LocalWallpaperGroup(-1, -1, "DIY", "file:///android_asset/groupIcon/group_diy.png");

    public final MutableLiveData<List<WallpaperGroup<? extends Material>>> groupsLiveData = new MutableLiveData<>();

    public DiyGroupManager(Context context) {
        materialRepository = WallpaperRepository.getInstance(context);
        diyRepository = LiveWallPaperRepository.getInstance(context);
        materialRepository.wallpapers.observeForever(this::onGroupsChanged);
        diyRepository.liveGroups.observeForever(groups -> {
            this.groups.clear();
            if (groups != null && groups.size() > 0) {
                this.groups.addAll(groups);
                // Index 1 is valid because the list has at least one group here; for example,
                // groups [A, B] become [A, DIY, B].
                this.groups.add(1, diyGroup);
                loaded = true;
            } else {
                loaded = false;
            }
            this.groupsLiveData.postValue(new ArrayList<>(this.groups));
        });
    }

    public volatile static DiyGroupManager instance;
    public volatile boolean loaded = false;

    public static DiyGroupManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DiyGroupManager.class) {
                if (instance == null) {
                    instance = new DiyGroupManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void onGroupsChanged(List wallpapers) {
        diyGroup.materials = wallpapers;
        diyGroup.wallpaperListLiveData.postValue(wallpapers);
        if (loaded) {
            groupsLiveData.postValue(new ArrayList<>(groups));
        }
    }
}
