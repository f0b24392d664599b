/*
 * Base for a group of materials of type T: id, index, name, icon, an observable list and a plain
 * list.
 */
package app.wallpaper.model;

import androidx.lifecycle.LiveData;

import java.util.List;

public abstract class WallpaperGroup<T extends Material> {

    public abstract int getGroupId();

    public abstract int getGroupIndex();

    public abstract String getGroupName();

    public abstract String getGroupIcon();

    public abstract LiveData<List<T>>  getWallpaperList();
    public abstract List<T>  getMaterial();
}
