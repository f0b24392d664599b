/*
 * Hosts the 4D wallpaper renderer in a GL texture view. The constructor builds an OpenGL ES 2
 * surface and seeds the renderer's range, smoothing and scroll flag from the shared
 * WallpaperConfig. The SurfaceCallback methods then pass tilt, range, delay and path changes to
 * that one renderer. Pause, resume and release drive the renderer's scheduler.
 */
package best.studio.beauty.live.wallpaper.wallpaper_live.wall4d;

import android.content.Context;
import android.util.AttributeSet;

import app.wallpaper.model.WallpaperConfig;
import app.store.SettingsStore;
import app.wallpaper.SurfaceCallback;
import app.wallpaper.WallpaperViewUtils;
import app.wallpaper.render.LoadTask;
import app.wallpaper.render.WallpaperRenderer;

import best.studio.beauty.live.wallpaper.wallpaper_live.GLTextureView;

public class WallPaper4dTextureView
        extends GLTextureView implements WallpaperRenderer.FrameListener, SurfaceCallback {
    public final Context context;
    public final WallpaperRenderer renderer;
    public String wallpaperPath;

    @Override
    public void requestRender() {
        super.requestRender();
    }

    @Override
    public void setOffset(float x, float y) {
        // Offsets reach the renderer as tilt values and do not scroll the view.
        renderer.updateTilt(x, y);
    }

    public void setScrollMode(boolean enabled) {
        renderer.rangeEnabled = enabled;
        // re-apply the current range so the new scroll mode takes effect
        renderer.setRange(renderer.rangeLevel);
    }

    public void setBiasRange(int level) {
        renderer.setRange(level);
    }

    @Override
    public void reloadWallpaper() {
        renderer.setImage(wallpaperPath, false);
    }

    public void setDelay(int delay) {
        // Delay is inverted into smoothing: delay 1 gives 20 and delay 20 gives 1, the value the
        // constructor starts with.
        renderer.smoothing = 21 - delay;
    }

    @Override
    public void onPause() {
        // Both steps run later in one posted task, so the GL pause always comes before the
        // scheduler stops.
        post(() -> {
            super.onPause();
            renderer.stopScheduler();
        });
    }

    @Override
    public void onResume() {
        post(() -> {
            super.onResume();
            renderer.startScheduler();
        });
    }

    @Override
    public void release() {
        // A pending image load is cancelled before the scheduler is stopped and then shut down.
        LoadTask loadTask = renderer.loadTask;
        if (loadTask != null) {
            loadTask.cancel();
        }
        renderer.stopScheduler();
        renderer.scheduler.shutdown();
    }

    public WallPaper4dTextureView(Context context) {
        this(context, null);
    }

    public WallPaper4dTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        // The return value is not kept; the call is made before the renderer is built.
        SettingsStore.getInstance(context);
        this.renderer = new WallpaperRenderer(this.context, this);
        setEGLContextClientVersion(2);
        // Eight bits for each RGBA channel, with no depth or stencil buffer.
        setEGLConfigChooser(8, 8, 8, 8, 0, 0);
        setRenderer(this.renderer);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
        WallpaperConfig config = WallpaperConfig.getInstance();
        renderer.setRange(config.range.getValue());
        renderer.smoothing = 1;
        renderer.setRangeEnabled(config.scrollEnabled.getValue());
    }

    @Override
    public GLTextureView getTextureView() {
        return this;
    }

    @Override
    public void setSound(boolean enabled, float volume) {
        WallpaperViewUtils.setSound(this, enabled, volume);
    }

    @Override
    public void setLocalWallpaperPath(String path) {
        this.wallpaperPath = path;
        // reloadWallpaper reuses this stored path, so a path must be set before any reload.
        renderer.loadConfig(path);
    }
}
