/*
 * Holds one group of remote video wallpapers and gives the wallpaper model its items as a plain
 * list and as observable LiveData. The list is kept in two places, the material field and the
 * wallpaperList holder. setMaterial updates the holder asynchronously, while getWallpaperList
 * brings it in line with the field on the calling thread. Group identity is the int id alone.
 */
package best.studio.beauty.live.wallpaper.remote.video;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.wallpaper.model.WallpaperGroup;

import java.util.List;

@Keep
public class RemoteVideoWallPaperGroup extends WallpaperGroup<RemoteVideoWallPaperMaterial> {
    public String desc;
    public String icon;
    public int id;
    public int index;
    public String name;
    public int sort_num;
    public int statue;

    /**
     * Assigning this field directly skips the LiveData update, so observers see the new list only
     * when getWallpaperList is next called.
     */
    public List<RemoteVideoWallPaperMaterial> material;
    public MutableLiveData<List<RemoteVideoWallPaperMaterial>> wallpaperList = new MutableLiveData<>();


    /**
     * Two groups are equal when they have the same exact class and the same id.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || RemoteVideoWallPaperGroup.class != obj.getClass()) {
            return false;
        }
        RemoteVideoWallPaperGroup that = (RemoteVideoWallPaperGroup) obj;

        return id == that.id;
    }

    public String getDesc() {
        return desc;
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

    public int getSort_num() {
        return sort_num;
    }

    public int getStatue() {
        return statue;
    }

    public void setDesc(String desc) {
        this.desc = desc;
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

    public void setSort_num(int sort_num) {
        this.sort_num = sort_num;
    }

    public void setStatue(int statue) {
        this.statue = statue;
    }

    @Override
    public List<RemoteVideoWallPaperMaterial> getMaterial() {
        return material;
    }


    /**
     * Returns id, so groups that are equal under equals always share a hash code.
     */
    @Override
    public int hashCode() {
        return id;
    }

    /**
     * postValue can be called from any thread and delivers the list later on the main thread; if
     * several posts happen first, only the last list is delivered.
     */
    public void setMaterial(List<RemoteVideoWallPaperMaterial> material) {
        this.material = material;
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
    public LiveData<List<RemoteVideoWallPaperMaterial>> getWallpaperList() {
        // This check compares references, not contents. setValue must run on the main thread, so
        // this getter must too whenever the two differ; a post still pending from setMaterial can
        // then deliver the same list a second time.
        if (wallpaperList.getValue() != material) {
            wallpaperList.setValue(material);
        }
        return wallpaperList;
    }
}
