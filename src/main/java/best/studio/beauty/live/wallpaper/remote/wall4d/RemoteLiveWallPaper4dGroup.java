/*
 * Holds one group of remote 4d live wallpapers and is built the same way as the video group.
 * Identity is the int id, and the item list is kept both in a field and in a MutableLiveData.
 * setMaterial posts the list for later delivery on the main thread, while getWallpaperList copies
 * the field into the holder synchronously. The getter must therefore be called on the main thread
 * whenever the two differ.
 */
package best.studio.beauty.live.wallpaper.remote.wall4d;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.wallpaper.model.WallpaperGroup;

import java.util.List;

@Keep
public class RemoteLiveWallPaper4dGroup extends WallpaperGroup<RemoteLiveWallPaper4dMaterial> {

    public String icon;
    public int id;
    public int index;
    public String name;

    /**
     * Assigning this field directly skips the LiveData update, and observers catch up only when
     * getWallpaperList runs.
     */
    public List<RemoteLiveWallPaper4dMaterial> material;

    public MutableLiveData<List<RemoteLiveWallPaper4dMaterial>> wallpaperList = new MutableLiveData<>();

    /**
     * Two groups are equal when they have the same exact class and the same id.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || RemoteLiveWallPaper4dGroup.class != obj.getClass()) {
            return false;
        }
        RemoteLiveWallPaper4dGroup that = (RemoteLiveWallPaper4dGroup) obj;

        return id == that.id;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public List<RemoteLiveWallPaper4dMaterial> getMaterial() {
        return material;
    }


    /**
     * Using id keeps the hash consistent with equals, which compares only id.
     */
    @Override
    public int hashCode() {
        return id;
    }

    public void setMaterial(List<RemoteLiveWallPaper4dMaterial> material) {
        this.material = material;
        // postValue works from any thread, but if several posts happen before the main thread
        // runs, only the last list reaches observers.
        wallpaperList.postValue(this.material);
    }

    @Override
    public int getGroupId() {
        return id;
    }

    @Override
    public int getGroupIndex() {
        return index;
    }

    @Override
    public String getGroupName() {
        return name;
    }

    @Override
    public String getGroupIcon() {
        return icon;
    }

    @Override
    public LiveData<List<RemoteLiveWallPaper4dMaterial>> getWallpaperList() {
        // This is a reference check: if the holder already has this exact list object, no
        // notification is sent, even after the list's contents change.
        if (wallpaperList.getValue() != material) {
            wallpaperList.setValue(material);
        }
        return wallpaperList;
    }
}
