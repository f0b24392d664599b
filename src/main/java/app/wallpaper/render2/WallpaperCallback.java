package app.wallpaper.render2;

/**
 * Marker for the object a renderer notifies when it needs a redraw
 */
public interface WallpaperCallback {
}
