/*
 * Base for the wallpaper renderers, holding the application context, the current config and the
 * callback asked for redraws, and declaring the GL lifecycle hooks a subclass supplies. The
 * one-argument constructor gets its config from the subclass's createConfig, which runs before the
 * subclass's own field initializers.
 */
package app.wallpaper.render2;

import android.content.Context;
import android.view.MotionEvent;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public abstract class BaseRenderer<T extends WallpaperConfig, L extends WallpaperCallback> {
    
    public L callback;

    public Context context;
    
    public Factory<T> provider;
    
    public T config;

    /**
     * With a null context, both context and config stay null, so the static renderer's
     * loadWallpaper then skips loading.
     */
    public BaseRenderer(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
            this.config = this.createConfig(this.context);
        }
    }

    /**
     * Keeps the factory but takes the config from the video engine's getSettings rather than from
     * the factory.
     */
    public BaseRenderer(Context context, Factory<T> provider) {
        this.provider = provider;
        if (context != null) {
            this.context = context.getApplicationContext();
            // Only the video renderer is built with a factory
            this.config = (T) ((VideoWallpaperEngine) this).getSettings();
        }
    }
    
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }
    
    public void onTouchEvent(MotionEvent event) {
    }

    /**
     * Creates the config for this renderer.
     * 
     * @return new config
     */
    public abstract T createConfig(Context ctx);
    
    public abstract void onVisibilityChanged(boolean visible, boolean preview);
    
    public abstract int getType();
    
    public abstract void release();
    
    public abstract void reload();
    
    public abstract void drawFrame(GL10 gl);
    
    public abstract void onSurfaceCreated(GL10 gl, EGLConfig config);
    
    public static interface Factory<T extends WallpaperConfig> {
        
        public T create();
    }
}
