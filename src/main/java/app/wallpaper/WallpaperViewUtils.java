package app.wallpaper;

/**
 * Bodies of SurfaceCallback's default methods, for views that have no use for the call.
 */
public class WallpaperViewUtils {

    // A view without sound (live image, 4D) has nothing to set.
    public static void setSound(SurfaceCallback view, boolean enabled, float volume) {
    }

    // A view that does not follow tilt (video) ignores it.
    public static void setOffset(SurfaceCallback view, float x, float y) {
    }

    // A view that keeps its content loaded only needs to draw it again.
    public static void reloadWallpaper(SurfaceCallback view) {
        view.getTextureView().requestRender();
    }
}
