package app.wallpaper.render2;

/**
 * A wallpaper configuration interface
 */
public interface WallpaperConfig {

    // Marker interface
}
