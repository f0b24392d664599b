/*
 * Merges the group lists of four repositories into allGroups, publishes it through
 * allGroupsLiveData, and maps a material to its group and item index within its own kind's list.
 * Each repository has a dedicated list. Its observer removes that kind's previous groups from
 * allGroups, stores the new ones and appends them, so allGroups is ordered by when each kind last
 * changed. The same allGroups instance is published each time rather than a copy, and the
 * observers are permanent, so the manager must first be created on the main thread, where updates
 * also arrive.
 */
package app.store;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import app.wallpaper.model.Material;
import app.wallpaper.model.WallpaperGroup;
import app.wallpaper.repository.callflash.CallFlashRepository;
import app.wallpaper.repository.live.LiveWallPaperRepository;
import app.wallpaper.repository.video.VideoWallPaperRepository;
import app.remote.wallpaper4d.Wallpaper4dRepository;

import best.studio.beauty.live.wallpaper.remote.callflash.RemoteCallFlashGroup;
import best.studio.beauty.live.wallpaper.remote.callflash.RemoteCallFlashMaterial;
import best.studio.beauty.live.wallpaper.remote.live.RemoteLiveWallPaperGroup;
import best.studio.beauty.live.wallpaper.remote.live.RemoteLiveWallPaperMaterial;
import best.studio.beauty.live.wallpaper.remote.video.RemoteVideoWallPaperGroup;
import best.studio.beauty.live.wallpaper.remote.video.RemoteVideoWallPaperMaterial;
import best.studio.beauty.live.wallpaper.remote.wall4d.RemoteLiveWallPaper4dGroup;
import best.studio.beauty.live.wallpaper.remote.wall4d.RemoteLiveWallPaper4dMaterial;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MaterialManager {
    public final VideoWallPaperRepository liveWallPaperRepository;
    public final CallFlashRepository callFlashRepository;
    public final LiveWallPaperRepository diyRepository;
    public final Wallpaper4dRepository videoRepository;

    public final List<RemoteLiveWallPaperGroup> liveGroups = new ArrayList<>();
    public final List<RemoteLiveWallPaper4dGroup> live4dGroups = new ArrayList<>();
    public final List<RemoteVideoWallPaperGroup> videoGroups = new ArrayList<>();
    public final List<RemoteCallFlashGroup> callFlashGroups = new ArrayList<>();

    public final List<WallpaperGroup<? extends Material>> allGroups = new ArrayList<>();
    public final MutableLiveData<List<WallpaperGroup<? extends Material>>> allGroupsLiveData = new MutableLiveData<>();

    public MaterialManager(Context context) {
        liveWallPaperRepository = VideoWallPaperRepository.getInstance(context);
        callFlashRepository = CallFlashRepository.getInstance(context);
        diyRepository = LiveWallPaperRepository.getInstance(context);
        videoRepository = Wallpaper4dRepository.getInstance(context);

        // An empty or null update strips this kind's groups from allGroups but does not publish,
        // so observers are not told of the removal until another update calls setValue. Removal
        // goes by the groups' equals.
        diyRepository.liveGroups.observeForever((groups) -> {
            allGroups.removeAll(liveGroups);
            liveGroups.clear();
            if (groups != null && groups.size() > 0) {
                liveGroups.addAll(groups);
                allGroups.addAll(liveGroups);
                allGroupsLiveData.setValue(allGroups);
            }
        });

        liveWallPaperRepository.groupsLiveData.observeForever((groups) -> {
            allGroups.removeAll(videoGroups);
            videoGroups.clear();
            if (groups != null && groups.size() > 0) {
                videoGroups.addAll(groups);
                allGroups.addAll(videoGroups);
                allGroupsLiveData.setValue(allGroups);
            }
        });

        videoRepository.groupsLiveData.observeForever((groups) -> {
            allGroups.removeAll(live4dGroups);
            live4dGroups.clear();
            if (groups != null && groups.size() > 0) {
                live4dGroups.addAll(groups);
                allGroups.addAll(live4dGroups);
                allGroupsLiveData.setValue(allGroups);
            }
        });

        callFlashRepository.groupsLiveData.observeForever((groups) -> {
            allGroups.removeAll(callFlashGroups);
            callFlashGroups.clear();
            if (groups != null && groups.size() > 0) {
                callFlashGroups.addAll(groups);
                allGroups.addAll(callFlashGroups);
                allGroupsLiveData.setValue(allGroups);
            }
        });
    }

    public volatile static MaterialManager instance;

    /**
     * Double-checked locking on the volatile field; the first caller's application context builds
     * the only manager.
     */
    public static MaterialManager getInstance(Context context) {
        if (instance == null) {
            synchronized (MaterialManager.class) {
                if (instance == null) {
                    instance = new MaterialManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Picks the list by exact class, so a subclass of a listed material type finds no list. It
     * then scans the groups in order and returns the first match as {groupIndex, itemIndex}.
     */
    public int[] findMaterialPosition(Material material, Class<? extends Material> type) {
        List<? extends WallpaperGroup<? extends Material>> groups = null;
        if (type == RemoteLiveWallPaperMaterial.class) {
            groups = liveGroups;
        } else if (type == RemoteLiveWallPaper4dMaterial.class) {
            groups = live4dGroups;
        } else if (type == RemoteVideoWallPaperMaterial.class) {
            groups = videoGroups;
        } else if (type == RemoteCallFlashMaterial.class) {
            groups = callFlashGroups;
        }
        // {0, 0} is also the answer for an unknown type or no match, and callers cannot tell it
        // apart from a hit at the first item of the first group.
        if (groups == null) return new int[]{0, 0};
        for (int g = 0; g < groups.size(); g++) {
            List<? extends Material> materials = groups.get(g).getMaterial();
            for (int i = 0; i < materials.size(); i++) {
                // Ids are compared with Objects.equals, so two null ids count as equal. For
                // example, a live material at group 2, item 5 returns {3, 5}, while one in group 0
                // keeps group index 0.
                if (Objects.equals(materials.get(i).getUniqid(), material.getUniqid())) {
                    // live groups after the first are shifted by the DIY group shown at index 1
                    return new int[]{(type == RemoteLiveWallPaperMaterial.class && g != 0) ? (g + 1) : g, i};
                }
            }
        }
        return new int[]{0, 0};
    }
}
