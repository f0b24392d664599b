package app.wallpaper;

import best.studio.beauty.live.wallpaper.wallpaper_live.GLTextureView;

/**
 * A wallpaper view that screens drive without knowing which kind it is: the live image, 4D and
 * video texture views. The three default methods hand over to WallpaperViewUtils, which holds what
 * a view without that feature does.
 */
public interface SurfaceCallback {

    GLTextureView getTextureView();

    void setLocalWallpaperPath(String path);

    void onPause();

    void onResume();

    void release();

    // Tilt angles from the orientation sensor.
    default void setOffset(float x, float y) {
        WallpaperViewUtils.setOffset(this, x, y);
    }

    default void reloadWallpaper() {
        WallpaperViewUtils.reloadWallpaper(this);
    }

    default void setSound(boolean enabled, float volume) {
        WallpaperViewUtils.setSound(this, enabled, volume);
    }
}
