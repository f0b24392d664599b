package best.studio.beauty.live.wallpaper.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import app.common.util.AppUtils;
import app.common.util.ScreenUtils;
import app.wallpaper.render.LoadTask;
import app.wallpaper.render.TiledTexture;

import best.studio.beauty.live.wallpaper.application.WallPaperApplication;
import best.studio.beauty.live.wallpaper.sensor.TiltEvent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;

import java.util.Queue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.apache.commons.collections4.queue.CircularFifoQueue;

/**
 * Parallax renderer for one live image (wallpaper type 0 and the playlist images): the single-layer
 * counterpart of the 4D renderer in app.wallpaper.render. The image is drawn slightly larger than
 * the screen and moves with the device tilt (setOffset) and the home screen's scroll position
 * (touchQueue, replayed into parallax), easing toward the target every 16 ms while resumed.
 */
public class WallpaperRenderer implements GLSurfaceView.Renderer {

    public interface Callback {
        void requestRender();
    }

    public final Context context;
    public final Callback callback;

    // Image to draw; loaded on the GL thread at the next frame after needsReload is set.
    public String wallpaperPath;
    public boolean needsReload;

    // Parallax depth level from the settings; range is derived from it.
    public int biasRange;
    public float range;
    // Whether the image moves at all; off gives range 0.
    public boolean scrollMode = true;
    // Smoothing divisor: each tick moves the offset 1/delay of the remaining gap.
    public int delay = 3;

    public float targetX;
    public float targetY;
    public float offsetX;
    public float offsetY;
    // Home screen scroll position, 0 (first page) to 1 (last page); 0.5 is centred.
    public float parallax = 0.5F;
    public final Queue<Float> touchQueue = new CircularFifoQueue<>();

    public float aspect = 1.0F;
    public int viewHeight = 1;
    public float imageAspect = 1.0F;
    public float zoomScale = 1.0F;
    public float panRange;
    public float cameraZ = -1.0F;

    public final float[] projectionMatrix = new float[16];
    public final float[] viewMatrix = new float[16];
    public final float[] viewProjection = new float[16];

    public TiledTexture tiles;
    public volatile LoadTask loadTask;

    public ScheduledFuture<?> scheduledTask;
    public final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    public final Runnable frameTask = this::updateOffsets;

    public WallpaperRenderer(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Level 0 gives range 0.03 and level 20 gives 0.09; with scrollMode off the range is 0.
     */
    public void setBiasRange(int level) {
        this.biasRange = level;
        if (this.scrollMode) {
            this.range = level * 0.003F + 0.03F;
        } else {
            this.range = 0.0F;
        }
        updateCamera();
        callback.requestRender();
    }

    public void setTimedScroll(boolean enabled) {
        this.scrollMode = enabled;
        setBiasRange(this.biasRange);
    }

    /**
     * Tilt angles in radians, as the orientation sensor gives them.
     */
    public void setOffset(float x, float y) {
        targetX = (float) (range * Math.sin(x) * aspect);
        targetY = (float) (range * Math.sin(y) * aspect);
    }

    /**
     * The flag is not used; the image is read again on the GL thread at the next frame.
     */
    public void loadWallpaper(String path, boolean flag) {
        this.wallpaperPath = path;
        this.needsReload = true;
        callback.requestRender();
    }

    public void onPause() {
        if (scheduledTask != null) {
            scheduledTask.cancel(true);
        }
    }

    public void onResume() {
        onPause();
        if (scheduler.isShutdown()) {
            return;
        }
        scheduledTask = scheduler.scheduleAtFixedRate(frameTask, 0, 16, TimeUnit.MILLISECONDS);
    }

    public void release() {
        LoadTask task = loadTask;
        if (task != null) {
            task.cancel();
        }
        onPause();
        scheduler.shutdown();
    }

    /**
     * Runs on the scheduler thread. Offsets are clamped to ±range/2 (x) and ±aspect·range/2 (y); a
     * moved offset is posted as a TiltEvent normalised by the range.
     */
    public final void updateOffsets() {
        boolean changed = false;
        if (range != 0F && (Math.abs(offsetX - targetX) > 1e-4 || Math.abs(offsetY - targetY) > 1e-4)) {
            float newX = offsetX + (targetX - offsetX) / delay;
            float newY = offsetY + (targetY - offsetY) / delay;
            offsetX = Math.max(-range * 0.5F, Math.min(range * 0.5F, newX));
            offsetY = Math.max(-aspect * range * 0.5F, Math.min(aspect * range * 0.5F, newY));
            changed = true;
            WallPaperApplication.logger.post(new TiltEvent(offsetX / range, offsetY / range));
        }
        synchronized (touchQueue) {
            if (!touchQueue.isEmpty()) {
                parallax = touchQueue.poll();
                changed = true;
            }
        }
        if (changed) {
            callback.requestRender();
        }
    }

    /**
     * Loads the image at screen size on the calling (GL) thread. An image narrower than the screen
     * is centre-cropped to the screen ratio; a taller one is scaled to 1.1 × the view height.
     */
    public final Bitmap loadBitmap(String path) {
        Bitmap bitmap = null;
        FutureTarget<Bitmap> target = null;
        try {
            target = Glide.with(context).asBitmap().load(path)
                    .submit(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
            loadTask = new LoadTask(target);
            bitmap = target.get();
        } catch (Exception e) {
            // a missing or unreadable image leaves the surface empty
        } finally {
            loadTask = null;
        }
        if (bitmap == null) {
            if (target != null) {
                Glide.with(context).clear(target);
            }
            return null;
        }
        Bitmap loaded = bitmap;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        imageAspect = (float) width / height;
        double limit = viewHeight * 1.1;
        if (imageAspect < aspect) {
            int startY = (int) (height - width / aspect) / 2;
            bitmap = Bitmap.createBitmap(bitmap, 0, Math.max(startY, 0), width, (int) (width / aspect));
            imageAspect = aspect;
            if (bitmap.getHeight() > limit) {
                bitmap = Bitmap.createScaledBitmap(bitmap, (int) (limit * aspect), (int) limit, true);
            }
        } else if (height > limit) {
            bitmap = Bitmap.createScaledBitmap(bitmap, (int) (limit * imageAspect), (int) limit, true);
        } else {
            bitmap = Bitmap.createBitmap(bitmap);
        }
        if (bitmap == loaded) {
            bitmap = loaded.copy(loaded.getConfig(), false);
        }
        Glide.with(context).clear(target);
        return bitmap;
    }

    /**
     * zoomScale is how much wider than the screen the image is (capped at 4/3); panRange is the
     * sideways room the scroll position can use. The camera moves closer as the range grows, so the
     * tilt never shows past the image edge.
     */
    public final void updateCamera() {
        if (imageAspect > (4.0F / 3.0F) * aspect) {
            zoomScale = 4.0F / 3.0F;
        } else if (imageAspect >= aspect) {
            zoomScale = imageAspect / aspect;
        } else {
            zoomScale = 1.0F;
        }
        panRange = (zoomScale - 1.0F) * aspect;
        if (aspect < 1.0F) {
            cameraZ = (range / aspect) - 1.0F;
        } else {
            cameraZ = (range * aspect) - 1.0F;
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
        // Same shader as the 4D renderer; TiledTexture keeps its locations.
        String vertexShaderCode = "uniform mat4 uMVPMatrix;" + "attribute vec4 aPosition;" + "attribute vec2 aTexCoords;" + "varying vec2 vTexCoords;" + "void main(){" + "  vTexCoords = aTexCoords;" + "  gl_Position = uMVPMatrix * aPosition;" + "}";
        String fragmentShaderCode = "precision mediump float;" + "uniform sampler2D uTexture;" + "varying vec2 vTexCoords;" + "void main(){" + "  gl_FragColor = texture2D(uTexture, vTexCoords);" + "}";
        int program = AppUtils.createProgram(AppUtils.compileShader(GLES20.GL_VERTEX_SHADER, vertexShaderCode), AppUtils.compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderCode), null);
        TiledTexture.program = program;
        TiledTexture.positionLocation = GLES20.glGetAttribLocation(program, "aPosition");
        TiledTexture.texCoordLocation = GLES20.glGetAttribLocation(program, "aTexCoords");
        TiledTexture.mvpLocation = GLES20.glGetUniformLocation(program, "uMVPMatrix");
        TiledTexture.textureLocation = GLES20.glGetUniformLocation(program, "uTexture");
        int[] maxTextureSize = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0);
        TiledTexture.maxTextureSize = maxTextureSize[0];
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        if (height == 0) {
            height = 1;
        }
        if (width == 0) {
            width = 1;
        }
        aspect = (float) width / height;
        viewHeight = height;
        GLES20.glViewport(0, 0, width, height);
        Matrix.frustumM(projectionMatrix, 0, -0.1F * aspect, 0.1F * aspect, -0.1F, 0.1F, 0.1F, 2.0F);
        // The bitmap is sized for the surface, so a new size loads it again.
        needsReload = true;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (needsReload) {
            needsReload = false;
            if (tiles != null) {
                tiles.release();
            }
            tiles = new TiledTexture(loadBitmap(wallpaperPath));
            updateCamera();
        }
        // parallax 0 shifts by +panRange, 0.5 not at all, 1 by -panRange.
        float x = offsetX + panRange * (parallax * -2.0F + 1.0F);
        float y = offsetY;
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        Matrix.setLookAtM(viewMatrix, 0, x, y, cameraZ, x, y, 0, 0, 1, 0);
        Matrix.multiplyMM(viewProjection, 0, projectionMatrix, 0, viewMatrix, 0);
        if (tiles != null) {
            tiles.drawTiles(tiles.tileTextures, viewProjection);
        }
    }
}
