package best.studio.beauty.live.wallpaper.database.models;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import ads.format.DateConverter;
import ads.format.ListStringConverter;

import java.util.Date;
import java.util.List;

/**
 * A slideshow: the image paths in cover_urls (stored as JSON through ListStringConverter) and the
 * dates as DateConverter strings.
 */
@Entity
@TypeConverters({ListStringConverter.class, DateConverter.class})
public class Playlist {

    @PrimaryKey
    @NonNull
    public String playlistId;
    public String name;
    @ColumnInfo(name = "cover_urls")
    public List<String> cover_urls;
    @ColumnInfo(name = "created_at")
    public Date createdAt;
    @ColumnInfo(name = "modified_at")
    public Date modifiedAt;
    // Stored exactly as given and never computed from cover_urls, so it can differ from the list's
    // length unless the caller sets it to match.
    public int size;

    public Playlist(@NonNull String playlistId, String name, List<String> cover_urls, Date createdAt, Date modifiedAt, int size) {
        this.playlistId = playlistId;
        this.name = name;
        this.cover_urls = cover_urls;
        this.createdAt = createdAt;
        this.modifiedAt = modifiedAt;
        this.size = size;
    }

    @NonNull
    public String getPlaylistId() {
        return playlistId;
    }

    public String getName() {
        return name;
    }

    public List<String> getCover_urls() {
        return cover_urls;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getModifiedAt() {
        return modifiedAt;
    }

    public int getSize() {
        return size;
    }
}
