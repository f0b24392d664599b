/*
 * Holds one live-wallpaper group with its materials kept both as a plain list and as LiveData.
 * setMaterial posts a new list to wallpaperList. getWallpaperList sets it directly when the
 * LiveData does not hold the same list object as material, so writes to the public field are not
 * lost. Groups are equal exactly when their ids match.
 */
package best.studio.beauty.live.wallpaper.remote.live;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.wallpaper.model.WallpaperGroup;

import java.util.List;

@Keep
public class RemoteLiveWallPaperGroup extends WallpaperGroup<RemoteLiveWallPaperMaterial> {

    public int id;
    public String name;
    public String icon;
    public int index;
    /**
     * A direct assignment here reaches observers only at the next getWallpaperList call.
     */
    public List<RemoteLiveWallPaperMaterial> material;
    public MutableLiveData<List<RemoteLiveWallPaperMaterial>> wallpaperList = new MutableLiveData<>();

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public List<RemoteLiveWallPaperMaterial> getMaterial() {
        return material;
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

    public void setMaterial(List<RemoteLiveWallPaperMaterial> material) {
        this.material = material;
        // Posted asynchronously, so this setter may run off the main thread and observers see the
        // list later.
        wallpaperList.postValue(material);
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getGroupIcon() {
        return icon;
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
    public LiveData<List<RemoteLiveWallPaperMaterial>> getWallpaperList() {
        // Reference comparison: a new list with the same items still triggers setValue, which must
        // run on the main thread.
        if (wallpaperList.getValue() != material)
            wallpaperList.setValue(material);
        return wallpaperList;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || RemoteLiveWallPaperGroup.class != obj.getClass()) return false;
        RemoteLiveWallPaperGroup group = (RemoteLiveWallPaperGroup) obj;
        return id == group.id;
    }
}
