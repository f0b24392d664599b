/*
 * Holds one call-flash group and exposes its materials both as a plain list and as LiveData for
 * observers. setMaterial stores the list and posts it to wallpaperList. getWallpaperList re-syncs
 * the LiveData whenever its value is not the same list object as material, so a list assigned
 * straight to the public field still reaches observers. Equality and hashing depend on id alone.
 */
package best.studio.beauty.live.wallpaper.remote.callflash;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.wallpaper.model.WallpaperGroup;

import java.util.List;

@Keep
public class RemoteCallFlashGroup extends WallpaperGroup<RemoteCallFlashMaterial> {

    public int id;
    public String name;
    public String desc;
    public String icon;
    public int statue;
    public int index;
    public int sort_num;
    /**
     * Assigning this field directly skips the post in setMaterial; getWallpaperList picks that
     * case up on its next call.
     */
    public List<RemoteCallFlashMaterial> material;
    public MutableLiveData<List<RemoteCallFlashMaterial>> wallpaperList = new MutableLiveData<>();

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

    @Override
    public List<RemoteCallFlashMaterial> getMaterial() {
        return material;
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

    public void setMaterial(List<RemoteCallFlashMaterial> material) {
        this.material = material;
        // postValue may be called from any thread but delivers later on the main thread, so
        // getValue can still return the old list right after this call.
        wallpaperList.postValue(material);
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
    public int getGroupId() {
        return id;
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
    public int getGroupIndex() {
        return index;
    }

    @Override
    public LiveData<List<RemoteCallFlashMaterial>> getWallpaperList() {
        // Compares references, not contents. If a post from setMaterial is still pending, setValue
        // delivers the list now and the post later delivers the same list again. setValue must run
        // on the main thread.
        if (wallpaperList.getValue() != material) {
            wallpaperList.setValue(material);
        }
        return wallpaperList;
    }

    @Override
    public int hashCode() {
        // Matches equals, which also compares only id, so equal groups always share a hash.
        return id;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || RemoteCallFlashGroup.class != obj.getClass()) return false;
        RemoteCallFlashGroup group = (RemoteCallFlashGroup) obj;
        return id == group.id;
    }
}
