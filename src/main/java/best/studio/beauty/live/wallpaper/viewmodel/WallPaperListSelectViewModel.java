/*
 * Tracks the wallpapers the user picks for a slideshow playlist and saves that choice.
 * toggleSelection edits selectedUrls on an IO thread while the playlist observer and savePlaylist
 * also read it, so every access synchronizes on the list itself, and each change posts a copy to
 * selectedUrlsLive. For an existing playlist key the constructor loads the playlist's covers once.
 * savePlaylist then writes either a new playlist or the edited one.
 */
package best.studio.beauty.live.wallpaper.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidKeyViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.wallpaper.repository.PlaylistRepository;
import app.wallpaper.model.Material;
import app.wallpaper.model.WallpaperGroup;
import app.wallpaper.download.MaterialDownloadHelper;
import app.store.DiyGroupManager;

import best.studio.beauty.live.wallpaper.R;
import best.studio.beauty.live.wallpaper.database.LiveWallpaperDatabase;
import best.studio.beauty.live.wallpaper.database.models.LocalWallpaper;
import best.studio.beauty.live.wallpaper.database.models.Playlist;
import best.studio.beauty.live.wallpaper.remote.live.RemoteLiveWallPaperGroup;
import best.studio.beauty.live.wallpaper.remote.live.RemoteLiveWallPaperMaterial;

import lib.analytics.sdk.Analytics;
import lib.codec.common.util.Md5Utils;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class WallPaperListSelectViewModel extends AndroidKeyViewModel {

    public final PlaylistRepository playlistRepository;
    /**
     * View model key. The marker "new_select_list" means a new playlist, and any other value names
     * an existing playlist to edit.
     */
    public final String playlistKey;

    public List<String> selectedUrls;
    public MutableLiveData<List<String>> selectedUrlsLive;

    public Observer<Playlist> playlistObserver;
    /**
     * The playlist as first loaded for editing. It stays null for a new list, or until the load
     * arrives. Once set, it supplies the id and name that savePlaylist keeps.
     */
    public Playlist editingPlaylist;

    public DiyGroupManager wallPaperRepository;

    public WallPaperListSelectViewModel(@NonNull Application application) {
        this(application, "new_select_list");
    }

    @Override
    public void onCleared() {
        super.onCleared();
    }

    public WallPaperListSelectViewModel(@NonNull Application application, @NonNull String playlistKey) {
        super(application, playlistKey);

        this.playlistKey = playlistKey;
        playlistRepository = PlaylistRepository.getInstance(application);
        wallPaperRepository = DiyGroupManager.getInstance(application);
        selectedUrls = new ArrayList<>();
        // Starts with its own empty list rather than selectedUrls. It follows selectedUrls only
        // after the first copy is posted.
        selectedUrlsLive = new MutableLiveData<>(new ArrayList<>());

        if (!("new_select_list".equals(playlistKey))) {
            LiveData<Playlist> playlist = playlistRepository.getPlaylist(playlistKey);
            this.playlistObserver = latest -> {
                // Removing itself on the first value means later database changes do not overwrite
                // the user's picks, and onCleared has nothing to detach.
                playlist.removeObserver(playlistObserver);
                editingPlaylist = latest;
                synchronized (selectedUrls) {
                    for (String url : latest.getCover_urls()) {
                        // Merges with any items already toggled before the load arrived, skipping
                        // duplicates.
                        if (!selectedUrls.contains(url)) {
                            selectedUrls.add(url);
                        }
                    }
                    // postValue with a copy, as toggleSelection does, so the value is safe to post
                    // from any thread and observers get a fixed snapshot.
                    selectedUrlsLive.postValue(new ArrayList<>(selectedUrls));
                }
            };
            playlist.observeForever(playlistObserver);
        }


    }

    public boolean savePlaylist() {
        // With fewer than two selected items, a toast is shown, nothing is saved, and the caller
        // gets false.
        if (selectedUrls.size() < 2) {
            ToastUtils.showShort(R.string.select_media_at_least_two);
            return false;
        }

        // For example, key "new_select_list" gives an id from the current time in milliseconds and
        // the name "Playlist_new_select_list". Key "7" gives id "7" and name "Playlist_7". A
        // loaded editingPlaylist overrides both with its own id and name.
        String playlistId = "new_select_list".equals(playlistKey)
                ? String.valueOf(System.currentTimeMillis())
                : playlistKey;
        String playlistName = "Playlist_" + playlistKey;
        if (editingPlaylist != null) {
            playlistId = editingPlaylist.getPlaylistId();
            playlistName = editingPlaylist.getName();
        }

        List<String> urls;
        // Copies under the lock, so a toggle running on the IO thread cannot change the list
        // during the copy.
        synchronized (selectedUrls) {
            urls = new ArrayList<>(selectedUrls);
        }
        // Both date arguments are set to the current time, and the last argument is the number of
        // selected items.
        Playlist playlist = new Playlist(
                playlistId,
                playlistName,
                urls,
                new Date(), new Date(),
                urls.size());
        // Runs the insert on the database write executor, so true means the save was queued, not
        // that it has finished.
        LiveWallpaperDatabase.databaseWriteExecutor.execute(() -> playlistRepository.insertPlaylist(playlist));
        return true;
    }


    /**
     * Flips an item's presence in the selection on an IO thread, then logs an analytics event. The
     * key is the string itself, a LocalWallpaper's big image URL, or the download key of a remote
     * material. Any other type yields no key, and the call does nothing.
     */
    public void toggleSelection(Object item) {
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
            @Override
            public Object doInBackground() {
                String key = null;
                // Only remote materials clear isDiy. Strings and local wallpapers are logged as
                // DIY items.
                boolean isDiy = true;
                if (item instanceof String) {
                    key = (String) item;
                } else if (item instanceof LocalWallpaper) {
                    key = ((LocalWallpaper) item).getBig_image_url();
                } else if (item instanceof RemoteLiveWallPaperMaterial) {
                    isDiy = false;
                    key = MaterialDownloadHelper.getMaterialKey((RemoteLiveWallPaperMaterial) item);
                }

                if (key != null) {
                    // Becomes true only when the key was added. It chooses between "add" and
                    // "remove" in the event data.
                    boolean selected = false;
                    synchronized (selectedUrls) {
                        if (selectedUrls.contains(key)) {
                            selectedUrls.remove(key);
                        } else {
                            selectedUrls.add(key);
                            selected = true;
                        }
                        // postValue may be called from any thread, unlike setValue. A copy is
                        // posted, so observers get a snapshot that later toggles do not change.
                        selectedUrlsLive.postValue(new ArrayList<>(selectedUrls));
                    }

                    // Log which item was added or removed
                    String itemName = "DIY";
                    // Only remote materials get a name. Their key is turned back into a uniqid and
                    // matched against each remote material's uniqid, and the first match ends both
                    // loops. If nothing matches, the name stays "DIY".
                    if (!isDiy) {
                        String uniqid = Md5Utils.toUniqid(key);
                        RemoteLiveWallPaperMaterial material = null;
                        // Reads the DIY group manager's groups field directly. When it is null the
                        // search is skipped and the name stays "DIY".
                        List<WallpaperGroup<? extends Material>> groups = wallPaperRepository.groups;
                        if (groups != null) {
                            search:
                            for (WallpaperGroup<? extends Material> group : groups) {
                                if (group instanceof RemoteLiveWallPaperGroup) {
                                    for (RemoteLiveWallPaperMaterial candidate : ((RemoteLiveWallPaperGroup) group).getMaterial()) {
                                        if (Objects.equals(candidate.getUniqid(), uniqid)) {
                                            material = candidate;
                                            break search;
                                        }
                                    }
                                }
                            }
                        }
                        if (material != null) itemName = material.getItem_name();
                    }
                    HashMap<String, String> data = new HashMap<>();
                    // The event carries a single entry, for example {"add": item name} or
                    // {"remove": "DIY"}.
                    data.put(selected ? "add" : "remove", itemName);
                    Analytics.logEvent("slideshow_select_update", data);
                }
                return null;
            }

            // Nothing runs on completion. The selection reaches the UI only through
            // selectedUrlsLive.
            @Override
            public void onSuccess(Object o) {

            }
        });

    }

}
