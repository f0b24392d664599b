package best.studio.beauty.live.wallpaper.database.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import app.wallpaper.model.Material;

/**
 * A DIY image imported into diy_wallpaper/. localPath is the stored copy, which is also what the
 * Material getters hand out as the image; originalPath is the Uri it was imported from.
 */
@Entity
public class LocalWallpaper implements Material {

    @PrimaryKey(autoGenerate = true)
    public int id;
    public String name;
    public String localPath;
    public String originalPath;

    public LocalWallpaper(String name, String localPath, String originalPath) {
        this.name = name;
        this.localPath = localPath;
        this.originalPath = originalPath;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    @Override
    public String getUniqid() {
        return localPath;
    }

    @Override
    public String getItem_name() {
        return name;
    }

    @Override
    public String getBig_image_url() {
        return localPath;
    }

    @Override
    public String getSmall_image_url() {
        return localPath;
    }

    @Override
    public int getIs_new() {
        return 0;
    }

    @Override
    public int getLike() {
        return 0;
    }

    @Override
    public int getMaterialType() {
        return 0;
    }

    @Override
    public String getMaterialDataUrl() {
        return localPath;
    }
}
