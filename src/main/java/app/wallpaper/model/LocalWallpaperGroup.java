/*
 * A WallpaperGroup of LocalWallpaper items identified by groupId, holding its wallpapers both as
 * observable LiveData and as a plain list.
 */
package app.wallpaper.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import best.studio.beauty.live.wallpaper.database.models.LocalWallpaper;

import java.util.List;

public class LocalWallpaperGroup extends WallpaperGroup<LocalWallpaper>{
    public int groupId;
    public int groupIndex;
    public String groupName;
    public String groupIcon;
    /**
     * Created empty in the constructor, so observers get no value until one is set or posted.
     */
    public MutableLiveData<List<LocalWallpaper>> wallpaperListLiveData;
    /**
     * Not set by the constructor; it stays null until assigned, and getMaterial() returns it as
     * is.
     */
    public List<LocalWallpaper> materials;

    public LocalWallpaperGroup( int groupId,int groupIndex, String groupName,String groupIcon) {
        this.groupId = groupId;
        this.groupIndex = groupIndex;
        this.groupName = groupName;
        this.groupIcon = groupIcon;
        wallpaperListLiveData = new MutableLiveData<>();
    }

    /**
     * Equality and hash use groupId alone, so groups with the same id but different names or lists
     * are equal; the exact-class test keeps a subclass instance from equaling a
     * LocalWallpaperGroup.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || LocalWallpaperGroup.class != obj.getClass()) return false;
        LocalWallpaperGroup group = (LocalWallpaperGroup) obj;
        return groupId == group.groupId;
    }

    @Override
    public int hashCode() {
        return groupId;
    }

    @Override
    public int getGroupId() {
        return groupId;
    }

    @Override
    public int getGroupIndex() {
        return groupIndex;
    }

    @Override
    public String getGroupName() {
        return groupName;
    }

    @Override
    public String getGroupIcon() {
        return groupIcon;
    }

    @Override
    public LiveData<List<LocalWallpaper>>  getWallpaperList() {
        return wallpaperListLiveData;
    }

    @Override
    public List<LocalWallpaper> getMaterial() {
        return materials;
    }
}
