/*
 * Draws a four-layer parallax wallpaper: a base image 1.jpg and overlays 2.png to 4.png from one
 * folder, each seen through its own camera shifted by a smoothed tilt offset times a per-layer
 * sign and scale from config.json. setImage loads the paths and config and sets needsReload. The
 * next onDrawFrame, on the GL thread, decodes each image with Glide, crops or scales it to the
 * view, and uploads it into one TiledTexture whose grid all layers share. updateTilt sets the
 * targets; updateOffsets runs every 16 ms on a scheduler thread, eases offsetX and offsetY toward
 * them and requests a frame. onSurfaceCreated must run first, since it builds the shader and reads
 * the texture size limit that TiledTexture needs.
 */
package app.wallpaper.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import app.common.util.AppUtils;
import app.common.util.ScreenUtils;
import best.studio.beauty.live.wallpaper.sensor.TiltEvent;

import best.studio.beauty.live.wallpaper.application.WallPaperApplication;
import best.studio.beauty.live.wallpaper.wallpaper_live.wall4d.Wall4dConfig;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.apache.commons.collections4.queue.CircularFifoQueue;

/**
 * 多层视差壁纸的 OpenGL 渲染器
 */
public class WallpaperRenderer implements GLSurfaceView.Renderer {

    // 目标偏移
    public float targetX;
    public float targetY;

    // 实际偏移
    public float offsetX;
    public float offsetY;
    /**
     * Horizontal pan position fed from touchQueue; 0.5 keeps the image centred, while 0 and 1
     * shift it by +panRange and -panRange.
     */
    public float parallax = 0.5F;

    /**
     * View width over height, set in onSurfaceChanged; loadBitmap and updateCamera divide by it.
     */
    public float aspect;
    /**
     * Tilt strength from setRange: level * 0.003 + 0.03, or 0 when rangeEnabled is false, which
     * also stops updateOffsets from moving the offsets.
     */
    public float range;
    /**
     * With damping, each 16 ms tick moves the offset 1 / (damping * smoothing) of the way to its
     * target, which is a third with the defaults.
     */
    public int smoothing = 3;
    /**
     * Set by setImage and onSurfaceChanged; when it is set, onDrawFrame reloads all images and
     * textures and then clears it.
     */
    public boolean needsReload;
    public boolean rangeEnabled = true;
    public int viewHeight;
    /**
     * Width over height of the last bitmap loadBitmap decoded; updateCamera reads it after all
     * four loads, so the last image that loaded decides it.
     */
    public float imageAspect;
    public float zoomScale;
    /**
     * Polled one value per scheduler tick into parallax; CircularFifoQueue drops its oldest entry
     * when full.
     */
    public Queue<Float> touchQueue = new CircularFifoQueue<>();

    public int rangeLevel;

    /**
     * Per-layer camera sign and scale, with the sign -1 when the config flag is set: set 1 drives
     * the base image and sets 2 to 4 drive layerTextures1 to 3.
     */
    public int x1Sign;
    public int y1Sign;
    public float x1Scale;
    public float y1Scale;

    public int x2Sign;
    public int y2Sign;
    public float x2Scale;
    public float y2Scale;

    public int x3Sign;
    public int y3Sign;
    public float x3Scale;
    public float y3Scale;

    public int x4Sign;
    public int y4Sign;
    public float x4Scale;
    public float y4Scale;

    /**
     * Must be positive for updateCamera to allow zooming; a value of 1 caps the zoom at 1 / 3 + 1
     * = 1.333.
     */
    public float zoomFactor = 1.0f;
    /**
     * Eye z from updateCamera; since the frustum's half-height equals its near distance, the view
     * covers y within ±distance of the eye at the z = 0 quad.
     */
    public float cameraZ;
    /**
     * Largest horizontal parallax shift, (zoomScale - 1) * aspect.
     */
    public float panRange;

    // 3D变换矩阵参数
    public final float[] projectionMatrix = new float[16];

    public final float[] viewMatrix = new float[16];
    public final float[] viewProjection = new float[16];

    public final float[] layer1Mvp = new float[16];
    public final float[] layer1ViewMatrix = new float[16];

    public final float[] layer2Mvp = new float[16];
    public final float[] layer2ViewMatrix = new float[16];

    public final float[] layer3Mvp = new float[16];
    public final float[] layer3ViewMatrix = new float[16];

    public TiledTexture tiles;
    // The image load the GL thread is waiting for, if any.
    public volatile LoadTask loadTask;
    public final float damping;
    public Wall4dConfig config;

    public List<String> imagePaths = null;

    public interface FrameListener {
        void requestRender();
    }

    public final Context context;
    public FrameListener listener;

    /**
     * Nothing GL-related happens here; the listener is called whenever a new frame is needed.
     */
    public WallpaperRenderer(Context context, FrameListener listener) {
        this.context = context;
        this.listener = listener;
        this.damping = 1.0f;
    }

    /**
     * Blocks the calling thread on a Glide request sized to the screen and returns a bitmap that
     * the caller owns (TiledTexture recycles it), or null when loading fails or throws. loadTask
     * is cleared in finally in both cases.
     */
    public final Bitmap loadBitmap(String path) {
        Bitmap currentBitMap = null;
        FutureTarget<Bitmap> target = null;
        try {
            RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
            requestBuilder.load(path);
            int screenWidth = ScreenUtils.getScreenWidth();
            int screenHeight = ScreenUtils.getScreenHeight();
            target = requestBuilder.submit(screenWidth, screenHeight);
            loadTask = new LoadTask(target);
            Bitmap bitmap = (Bitmap) target.get();
            currentBitMap = bitmap;
        } catch (Exception e) {

        } finally {
            loadTask = null;
        }
        if (currentBitMap == null) {
            if (target != null) {
                Glide.with(context).clear(target);
            }
            return null;
        }
        Bitmap loaded = currentBitMap;
        int bitmapWidth = currentBitMap.getWidth();
        int bitmapHeight = currentBitMap.getHeight();
        imageAspect = (float) bitmapWidth / bitmapHeight;
        // 如果原始图片的高度大于当前窗口高度的1.1倍,则按照比例进行等比缩放
        double v = 1.1;
        if (imageAspect < this.aspect) { // 如果比例小于屏幕比例 ,e.g. 图片 1073 * 2300 比例 0.46 小于屏幕 0.49
            zoomScale = 1;
            // Example: an image of 1073 x 2300 on a 0.49 screen keeps a height of 1073 / 0.49 =
            // 2189, starting at (2300 - 2189) / 2 = 55.
            int startY = (int) (bitmapHeight - (bitmapWidth / this.aspect)) / 2;
            // 按屏幕比例居中裁剪
            currentBitMap = Bitmap.createBitmap(currentBitMap, 0, (startY < 0 ? 0 : startY),
                    bitmapWidth, (int) (bitmapWidth / this.aspect));
            if (currentBitMap.getHeight() > viewHeight * v) {
                currentBitMap = Bitmap.createScaledBitmap(currentBitMap, (int) (viewHeight * v * this.aspect), (int) (viewHeight * v), true);
            }
        } else if (currentBitMap.getHeight() > viewHeight * v) {
            // Wider images keep their own aspect and are scaled so their height is at most 1.1 *
            // viewHeight; e.g. viewHeight 2000 gives 2200.
            currentBitMap = Bitmap.createScaledBitmap(currentBitMap, (int) (viewHeight * v * imageAspect), (int) (viewHeight * v), true);
        } else {
            currentBitMap = Bitmap.createBitmap(currentBitMap); // 返回真实分辨率
        }
        // createBitmap may return the source itself, and clearing the target then returns that
        // bitmap to Glide, so a private copy is made before it goes to a caller who will recycle
        // it.
        if (currentBitMap == loaded) {
            currentBitMap = loaded.copy(loaded.getConfig(), false);
        }
        Glide.with(context).clear(target);
        return currentBitMap;
    }

    /**
     * Chooses zoomScale from how much wider the image is than the screen, capped at 1 / (3 *
     * zoomFactor) + 1. Example: aspect 0.5 with imageAspect 0.6 gives zoomScale 1.2 and panRange
     * 0.1; imageAspect 1.0 hits the cap of 1.333 when zoomFactor is 1.
     */
    public final void updateCamera() { // 获取缩放倍数
        if (zoomFactor > 0.0f) {
            if (this.imageAspect > (1.0f / (zoomFactor * 3.0f) + 1.0f) * this.aspect) {
                this.zoomScale = 1.0f / (zoomFactor * 3.0f) + 1.0f;
            } else if (this.imageAspect >= this.aspect) {
                this.zoomScale = this.imageAspect / this.aspect;
            } else {
                this.zoomScale = 1.0f;
            }
        } else {
            this.zoomScale = 1.0f;
        }
        this.panRange = (this.zoomScale - 1.0f) * this.aspect;
        // Example: range 0.06 on a 0.5 portrait view gives cameraZ 0.12 - 1 = -0.88, so the eye
        // sits 0.88 from the quad and sees y within ±0.88, a margin of 0.12; range 0 gives
        // distance 1, exactly the quad height.
        if (this.aspect < 1.0f) {
            this.cameraZ = (this.range / this.aspect) - 1.0f;
        } else {
            // 横屏
            this.cameraZ = (this.range * this.aspect) - 1.0f;
        }
    }

    /**
     * Only records the folder and config; the decode and upload run later in onDrawFrame on the GL
     * thread.
     */
    public void setImage(String path, boolean flag) {
        loadConfig(path);
        this.needsReload = true;
        listener.requestRender();
    }

    /**
     * Example: level 10 gives range 0.06; updateCamera then derives cameraZ from it.
     */
    public void setRange(int level) {
        this.rangeLevel = level;
        if (this.rangeEnabled) { // 默认为true
            this.range = level * 0.003F + 0.03F;
        } else {
            this.range = 0.0f;
        }
        updateCamera(); // 计算cameraZ
        listener.requestRender();
    }

    /**
     * Builds the four fixed image paths in the folder, then reads config.json with Gson; any
     * exception while reading, parsing or applying it, including a call on a null parse result,
     * falls back to Wall4dConfig.createDefault().
     */
    public void loadConfig(String folder) {
        this.imagePaths = new ArrayList<>();
        this.imagePaths.add(new StringBuilder().append(folder).append(File.separator).append("1.jpg").toString());
        this.imagePaths.add(new StringBuilder().append(folder).append(File.separator).append("2.png").toString());
        this.imagePaths.add(new StringBuilder().append(folder).append(File.separator).append("3.png").toString());
        this.imagePaths.add(new StringBuilder().append(folder).append(File.separator).append("4.png").toString());
        String configPath = new StringBuilder().append(folder).append(File.separator).append("config.json").toString();
        try {
            String configJson = FileIOUtils.readFile2String(configPath);
            this.config = GsonUtils.fromJson(configJson, Wall4dConfig.class);
            setRange(this.config.getRange());
            x1Sign = this.config.isX1r() ? -1 : 1;
            y1Sign = this.config.isY1r() ? -1 : 1;
            x1Scale = this.config.getX1s();
            y1Scale = this.config.getY1s();
            x2Sign = this.config.isX2r() ? -1 : 1;
            y2Sign = this.config.isY2r() ? -1 : 1;
            x2Scale = this.config.getX2s();
            y2Scale = this.config.getY2s();
            x3Sign = this.config.isX3r() ? -1 : 1;
            y3Sign = this.config.isY3r() ? -1 : 1;
            x3Scale = this.config.getX3s();
            y3Scale = this.config.getY3s();
            x4Sign = this.config.isX4r() ? -1 : 4;
            y4Sign = this.config.isY4r() ? -4 : 1;
            x4Scale = this.config.getX4s();
            y4Scale = this.config.getY4s();
        } catch (Exception e) {
            this.config = Wall4dConfig.createDefault();
        }
        // Applied after the try so that a default config also reaches setRange and every per-layer
        // sign and scale; this pass sets the final values.
        setRange(this.config.getRange());
        x1Sign = this.config.isX1r() ? -1 : 1;
        y1Sign = this.config.isY1r() ? -1 : 1;
        x1Scale = this.config.getX1s();
        y1Scale = this.config.getY1s();
        x2Sign = this.config.isX2r() ? -1 : 1;
        y2Sign = this.config.isY2r() ? -1 : 1;
        x2Scale = this.config.getX2s();
        y2Scale = this.config.getY2s();
        x3Sign = this.config.isX3r() ? -1 : 1;
        y3Sign = this.config.isY3r() ? -1 : 1;
        x3Scale = this.config.getX3s();
        y3Scale = this.config.getY3s();
        x4Sign = this.config.isX4r() ? -1 : 1;
        y4Sign = this.config.isY4r() ? -1 : 1;
        x4Scale = this.config.getX4s();
        y4Scale = this.config.getY4s();
    }

    /**
     * Inputs pass through sin, so they act as angles in radians, and both axes are multiplied by
     * aspect. Example: range 0.06, aspect 0.5 and dy = π/2 give targetY 0.03, which updateOffsets
     * clamps to aspect * range / 2 = 0.015.
     */
    public void updateTilt(float dx, float dy) {
        targetX = (float) (range * Math.sin(dx) * aspect);
        targetY = (float) (range * Math.sin(dy) * aspect);
    }

    /**
     * Re-applies the stored level, so range switches between its formula and 0.
     */
    public void setRangeEnabled(boolean enabled) {
        this.rangeEnabled = enabled;
        setRange(this.rangeLevel);
    }

    public ScheduledFuture<?> scheduledTask;

    /**
     * One background thread; updateOffsets runs on it while onDrawFrame reads the same offset
     * fields on the GL thread.
     */
    public final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    public final Runnable frameTask = this::updateOffsets;

    /**
     * Cancels any earlier schedule first so only one repeats; ticks start at once and repeat every
     * 16 ms.
     */
    public void startScheduler() {
        stopScheduler();

        if (scheduler.isShutdown()) {
            return;
        }

        scheduledTask = scheduler.scheduleAtFixedRate(frameTask, 0, 16, TimeUnit.MILLISECONDS);
    }

    public void stopScheduler() {
        if (scheduledTask != null) {
            // Passing true interrupts the task if it is mid-run.
            scheduledTask.cancel(true);
        }
    }

    /**
     * Example with defaults: an offset of 0 and a target of 0.03 go to 0.01, then 0.0167, then
     * 0.0211, and stop once both gaps are within 1e-4.
     */
    public final void updateOffsets() {
        boolean offsetChanged = false;
        // The range check skips work when tilt is off and also guards the division by range below.
        if (range != 0f && (Math.abs(offsetX - targetX) > 1e-4 || Math.abs(offsetY - targetY) > 1e-4)) {
            float newX = offsetX + (targetX - offsetX) / (damping * smoothing);
            float newY = offsetY + (targetY - offsetY) / (damping * smoothing);

            // X is clamped to ±range / 2 and Y to ±aspect * range / 2.
            if (newX > range * 0.5f) {
                offsetX = range * 0.5f;
            } else if (newX < -range * 0.5f) {
                offsetX = -range * 0.5f;
            } else {
                offsetX = newX;
            }

            if (newY > aspect * range * 0.5f) {
                offsetY = aspect * range * 0.5f;
            } else if (newY < -aspect * range * 0.5f) {
                offsetY = -aspect * range * 0.5f;
            } else {
                offsetY = newY;
            }

            offsetChanged = true;
            // The posted values are divided by range, so X lies in [-0.5, 0.5].
            TiltEvent tiltOffset = new TiltEvent(offsetX / range, offsetY / range);
            WallPaperApplication.logger.post(tiltOffset);
        }

        // A queued touch value replaces parallax directly, one per tick, and forces a frame.
        if (!touchQueue.isEmpty()) {
            parallax = touchQueue.poll();
            offsetChanged = true;
        }

        if (offsetChanged) {
            listener.requestRender();
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // 检查是否需要重新加载纹理（比如图片地址变化、屏幕尺寸变化等）
        if (this.needsReload) {
            // Old textures are dropped before new ones are built. The base image sets the grid,
            // and each layer is uploaded into an array of the same size so that drawTiles pairs
            // tiles by index.
            System.gc();
            if (this.tiles != null) {
                this.tiles.release();
            }
            // A null base bitmap leaves tiles not ready, so drawTiles then skips every layer.
            this.tiles = new TiledTexture(loadBitmap(this.imagePaths.get(0)));
            // Each layer has its own try, so one missing or smaller image does not stop the
            // others.
            try {
                Bitmap layer1 = loadBitmap(this.imagePaths.get(1));

                if (layer1 != null) {
                    this.tiles.uploadTiles(this.tiles.layerTextures1 = new int[this.tiles.columns * this.tiles.rows], layer1);
                }
            } catch (Exception e) {
            }
            try {
                Bitmap layer2 = loadBitmap(this.imagePaths.get(2));
                if (layer2 != null) {
                    this.tiles.uploadTiles(this.tiles.layerTextures2 = new int[this.tiles.columns * this.tiles.rows], layer2);
                }
            } catch (Exception e2) {
            }
            try {
                Bitmap layer3 = loadBitmap(this.imagePaths.get(3));
                if (layer3 != null) {
                    this.tiles.uploadTiles(this.tiles.layerTextures3 = new int[this.tiles.columns * this.tiles.rows], layer3);
                }
            } catch (Exception e3) {
            }
            // Runs after all loads because each loadBitmap call updates imageAspect.
            updateCamera();
            System.gc();
            this.needsReload = false;
        }

        // A parallax of 0.5 adds nothing; e.g. panRange 0.1 with parallax 0 shifts x by +0.1.
        float offsetXWithParallax = this.offsetX + this.panRange * ((this.parallax * -2.0F) + 1.0F);
        float offsetYWithoutParallax = this.offsetY;
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        // Eye and target move together, so each layer's camera translates parallel to the quad
        // without turning, with +y up.
        Matrix.setLookAtM(this.viewMatrix, 0,
                (this.x1Sign * offsetXWithParallax) * this.x1Scale,
                (this.y1Sign * offsetYWithoutParallax) * this.y1Scale,
                this.cameraZ,
                (this.x1Sign * offsetXWithParallax) * this.x1Scale,
                (this.y1Sign * offsetYWithoutParallax) * this.y1Scale,
                0, 0, 1, 0);
        Matrix.multiplyMM(this.viewProjection, 0, this.projectionMatrix, 0, this.viewMatrix, 0);
        if (tiles != null) {

            // The base draws first, then layers 1 to 3 in order; with blending on and the depth
            // test at its default off, each later layer draws over the earlier ones.
            tiles.drawTiles(this.tiles.tileTextures, this.viewProjection);

            if (tiles.layerTextures1 != null) {
                Matrix.setLookAtM(this.layer1ViewMatrix, 0,
                        (this.x2Sign * offsetXWithParallax) * this.x2Scale,
                        (this.y2Sign * offsetYWithoutParallax) * this.y2Scale,
                        this.cameraZ,
                        (this.x2Sign * offsetXWithParallax) * this.x2Scale,
                        (this.y2Sign * offsetYWithoutParallax) * this.y2Scale,
                        0, 0, 1, 0);
                Matrix.multiplyMM(this.layer1Mvp, 0, this.projectionMatrix, 0, this.layer1ViewMatrix, 0);
                tiles.drawTiles(tiles.layerTextures1, this.layer1Mvp);
            }

            if (tiles.layerTextures2 != null) {
                Matrix.setLookAtM(this.layer2ViewMatrix, 0,
                        (this.x3Sign * offsetXWithParallax) * this.x3Scale, (this.y3Sign * offsetYWithoutParallax) * this.y3Scale, this.cameraZ, (this.x3Sign * offsetXWithParallax) * this.x3Scale, (this.y3Sign * offsetYWithoutParallax) * this.y3Scale, 0, 0, 1, 0);
                Matrix.multiplyMM(this.layer2Mvp, 0, this.projectionMatrix, 0, this.layer2ViewMatrix, 0);
                tiles.drawTiles(tiles.layerTextures2, this.layer2Mvp);
            }

            if (tiles.layerTextures3 != null) {
                Matrix.setLookAtM(this.layer3ViewMatrix, 0,
                        (this.x4Sign * offsetXWithParallax) * this.x4Scale, (this.y4Sign * offsetYWithoutParallax) * this.y4Scale, this.cameraZ, (this.x4Sign * offsetXWithParallax) * this.x4Scale, (this.y4Sign * offsetYWithoutParallax) * this.y4Scale, 0, 0, 1, 0);
                Matrix.multiplyMM(this.layer3Mvp, 0, this.projectionMatrix, 0, this.layer3ViewMatrix, 0);
                tiles.drawTiles(tiles.layerTextures3, this.layer3Mvp);
            }
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Zero sizes are raised to 1 so the aspect never divides by zero.
        if (height == 0) {
            height = 1;
        }

        if (width == 0) {
            width = 1;
        }

        this.aspect = (float) width / height;
        this.viewHeight = height;
        GLES20.glViewport(0, 0, width, height);
        // The frustum's half-height equals its near distance, so at distance d from the eye the
        // view shows y in [-d, d] and x in [-d * aspect, d * aspect].
        Matrix.frustumM(projectionMatrix, 0, -0.1f * this.aspect, 0.1f * aspect, -0.1f, 0.1f, 0.1F, 2.0F);
        // Images are cropped and scaled to aspect and viewHeight, so a size change reloads them.
        this.needsReload = true;
        listener.requestRender();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glEnable(GLES20.GL_BLEND);
        // Sources are blended as premultiplied alpha, so transparent parts of overlay layers show
        // what was drawn beneath.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
        // 编译vertex shader和fragment shader
        String vertexShaderCode = "uniform mat4 uMVPMatrix;" + "attribute vec4 aPosition;" + "attribute vec2 aTexCoords;" + "varying vec2 vTexCoords;" + "void main(){" + "  vTexCoords = aTexCoords;" + "  gl_Position = uMVPMatrix * aPosition;" + "}";
        String fragmentShaderCode = "precision mediump float;" + "uniform sampler2D uTexture;" + "varying vec2 vTexCoords;" + "void main(){" + "  gl_FragColor = texture2D(uTexture, vTexCoords);" + "}";
        // The program and its locations go into TiledTexture's static fields, shared by every
        // instance.
        int program = AppUtils.createProgram(AppUtils.compileShader(GLES20.GL_VERTEX_SHADER, vertexShaderCode), AppUtils.compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderCode), null);

        TiledTexture.program = program;
        TiledTexture.positionLocation = GLES20.glGetAttribLocation(program, "aPosition");
        TiledTexture.texCoordLocation = GLES20.glGetAttribLocation(program, "aTexCoords");
        TiledTexture.mvpLocation = GLES20.glGetUniformLocation(program, "uMVPMatrix");
        TiledTexture.textureLocation = GLES20.glGetUniformLocation(program, "uTexture");
        int[] maxTextureSize = new int[1];
        // Read here so the value is known before the first onDrawFrame builds a TiledTexture;
        // GLSurfaceView calls this method before onSurfaceChanged and onDrawFrame.
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0);
        TiledTexture.maxTextureSize = maxTextureSize[0];
    }
}
