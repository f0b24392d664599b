/*
 * When the video surface texture gets a new frame, asks the owning engine's callback, if one is
 * set, to update; the callback must also implement Updatable or the cast throws.
 */
package app.wallpaper.render2;

import android.graphics.SurfaceTexture;

import app.filter.Updatable;

public class FrameAvailableListener implements SurfaceTexture.OnFrameAvailableListener {
    
    public final VideoWallpaperEngine owner;
    
    public FrameAvailableListener(VideoWallpaperEngine owner) {
        this.owner = owner;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        WallpaperCallback callback = this.owner.callback;
        if (callback != null) {
            ((Updatable) callback).update();
        }
    }
}
