/*
 * Plays a video wallpaper through a GL texture view whose renderer, player, reads its settings
 * from playerConfig through a supplier. Sound and path changes are written into that shared
 * config. Volume is also pushed at once when the player's renderer is a VideoWallpaperEngine,
 * while a new path takes effect only through a reload on the next onResume. Pause and resume
 * report visibility to the renderer, and update tells the listener and requests a frame. After
 * release the player is null, so later calls change only the config.
 */
package best.studio.beauty.live.wallpaper.wallpaper_video;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import app.filter.Updatable;
import app.wallpaper.render2.BaseRenderer;
import app.wallpaper.render2.WallpaperRenderer;
import app.wallpaper.render2.VideoWallpaperEngine;
import app.wallpaper.SurfaceCallback;
import app.wallpaper.WallpaperViewUtils;

import best.studio.beauty.live.wallpaper.R;
import best.studio.beauty.live.wallpaper.wallpaper_live.GLTextureView;

public class VideoWallPaperTextureView
        extends GLTextureView implements Updatable, SurfaceCallback {
    public WallpaperRenderer player;
    public VideoWallpaperEngine.VideoSettings playerConfig;
    public boolean pathChanged;
    public boolean soundEnabled = false;
    public float volume = 0f;
    public PlaybackListener listener;

    @Override
    public void update() {
        // Each update call is reported to the listener as playback ended, and then a frame is
        // requested.
        if (listener != null) {
            listener.onPlaybackEnded();
        }
        requestRender();
    }

    @Override
    public void setSound(boolean enabled, float volume) {
        // The config keeps the choice even when there is no player or engine to apply it to right
        // now.
        playerConfig.enabled = enabled;
        playerConfig.volume = volume;
        if (player != null) {
            BaseRenderer renderer = player.renderer;
            if (renderer != null) {
                if (renderer instanceof VideoWallpaperEngine) {
                    // Turning sound off is applied as volume 0, not as the requested volume.
                    if (enabled) {
                        ((VideoWallpaperEngine) renderer).setVolume(volume);
                    } else {
                        ((VideoWallpaperEngine) renderer).setVolume(0);
                    }
                }
            }
        }

    }

    public void setAutoReleaseWhenDetached(boolean passive) {

    }

    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public void onPause() {
        super.onPause();
        if (player != null) {
            BaseRenderer renderer = player.renderer;
            if (renderer != null) {
                renderer.onVisibilityChanged(false, true);
            }
        }
    }

    public void onResume() {
        super.onResume();
        // A changed path is reloaded before the renderer is told that it is visible again.
        if (pathChanged) {
            if (player != null) {
                player.reload();
            }
            pathChanged = false;
        }
        if (player != null) {
            BaseRenderer renderer = player.renderer;
            if (renderer != null) {
                renderer.onVisibilityChanged(true, true);
            }
        }
    }

    public void release() {
        if (player != null) {
            try {
                // Errors during release are printed and ignored, so the player reference is still
                // cleared.
                player.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            player = null;
        }
    }

    public void setListener(PlaybackListener listener) {
        this.listener = listener;
    }

    public void setLocalWallpaperPath(String path) {
        // The flag compares only against the path from the previous call, so calling twice with
        // the same new path leaves it false.
        pathChanged = !path.equals(playerConfig.path);
        playerConfig.path = path;
    }

    public void setPlayType(int type) {
        if (player != null) {
            BaseRenderer renderer = player.renderer;
            if (renderer != null) {
                if (renderer instanceof VideoWallpaperEngine) {
                    ((VideoWallpaperEngine) renderer).state = type;
                }
            }
        }
    }

    public VideoWallPaperTextureView(Context context) {
        this(context, null);
    }


    public VideoWallPaperTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);

        boolean playerSound = false;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VideoWallPaperTextureView);
            // With attributes, volume defaults to 1; without them it stays 0.
            playerSound = a.getBoolean(R.styleable.VideoWallPaperTextureView_playerSound, false);
            soundEnabled = a.getBoolean(R.styleable.VideoWallPaperTextureView_soundEnabled, false);
            volume = a.getFloat(R.styleable.VideoWallPaperTextureView_soundVolume, 1f);
            a.recycle();
        }
        playerConfig = new VideoWallpaperEngine.VideoSettings("", playerSound);
        playerConfig.enabled = soundEnabled;
        playerConfig.volume = volume;
        // The supplier reads the playerConfig field each time it is called, so the player sees
        // whatever config object this view holds at that moment.
        player = new WallpaperRenderer(getContext(), 1, () -> playerConfig);
        if (player.renderer != null) {
            // Registers this view as the renderer's callback, and skips this when the player has
            // no renderer.
            player.renderer.callback = this;
        }

        setEGLContextClientVersion(2);
        // Eight bits for each RGBA channel, a 16-bit depth buffer, and no stencil buffer.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);

        setRenderer(player);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    @Override
    public void setOffset(float x, float y) {
        WallpaperViewUtils.setOffset(this, x, y);
    }

    @Override
    public void reloadWallpaper() {
        WallpaperViewUtils.reloadWallpaper(this);
    }

    @Override
    public GLTextureView getTextureView() {
        return this;
    }


    public void setBiasRange(int range) {

    }

    public void setDelay(int delay) {

    }

    public void setScrollMode(boolean enable) {

    }

    public interface PlaybackListener {
        void onPlaybackEnded();
    }
}
