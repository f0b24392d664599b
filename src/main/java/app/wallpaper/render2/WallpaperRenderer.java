/*
 * Adapts GLSurfaceView.Renderer callbacks to one BaseRenderer chosen by a type code, forwarding
 * surface, draw, reload, release and callback calls to it. When the type matches no renderer, the
 * field stays null, every method does nothing and getType reports -1.
 */
package app.wallpaper.render2;

import android.content.Context;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class WallpaperRenderer implements GLSurfaceView.Renderer {
    
    public BaseRenderer renderer;

    // Type 1 is the video renderer, type 5 the static image renderer
    public WallpaperRenderer(Context context, int type) {
        if (1 == type) {
            this.renderer = new VideoWallpaperEngine(context, null);
        } else if (5 == type) {
            this.renderer = new StaticWallpaperRenderer(context);
        }
    }
    
    /**
     * Only type 1 builds a renderer here; any other type leaves renderer null.
     */
    public WallpaperRenderer(Context context, int type, BaseRenderer.Factory factory) {
        if (1 == type) {
            this.renderer = new VideoWallpaperEngine(context, factory);
        }
    }
    
    public int getType() {
        return this.renderer != null 
                ? this.renderer.getType() 
                : -1;
    }
    
    public void release() {
        if (this.renderer != null) {
            this.renderer.release();
        }
    }
    
    public void reload() {
        if (this.renderer != null) {
            this.renderer.reload();
        }
    }
    
    /**
     * Stored on the inner renderer; the static renderer casts it to Drawable2 and the video
     * listener casts it to Updatable, so it must implement whichever applies.
     */
    public void setCallback(WallpaperCallback cb) {
        if (this.renderer != null) {
            this.renderer.callback = cb;
        }
    }
    
    @Override
    public void onDrawFrame(GL10 gl) {
        if (this.renderer != null) {
            this.renderer.drawFrame(gl);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        if (this.renderer != null) {
            this.renderer.onSurfaceChanged(gl, width, height);
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        if (this.renderer != null) {
            this.renderer.onSurfaceCreated(gl, config);
        }
    }
}
