/*
 * Renders a single image wallpaper with OpenGL ES 2.0. The image path comes from shared
 * preferences, and an image library loads it off the GL thread and queues a TextureUploader. The
 * constructor queues the shader and buffer setup first, and drawFrame drains the queue on the GL
 * thread before drawing, so setup runs before any upload. Drawing happens only while
 * remainingFrames is positive: onVisibilityChanged refills it to 15 and a background loop asks the
 * callback for redraws until drawFrame has used them up.
 */
package app.wallpaper.render2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import androidx.preference.PreferenceManager;

import com.blankj.utilcode.util.ThreadUtils;

import app.filter.Drawable2;
import app.filter.gl.GlFilter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.LinkedList;
import java.util.Queue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class StaticWallpaperRenderer extends BaseRenderer {

    /**
     * Corners of a quad covering all of clip space, as x,y pairs in the order bottom-left,
     * bottom-right, top-left, top-right.
     */
    public static final float[] VERTEX_COORDS = {
            -1.0f,
            -1.0f,
            1.0f,
            -1.0f,
            -1.0f,
            1.0f,
            1.0f,
            1.0f
    };
    /**
     * Matches VERTEX_COORDS corner by corner with v flipped, 1 at the bottom, so the bitmap's
     * first row shows at the top; TextureUploader replaces these with cropped values.
     */
    public static final float[] TEXTURE_COORDS = {
            0.0f,
            1.0f,
            1.0f,
            1.0f,
            0.0f,
            0.0f,
            1.0f,
            0.0f
    };
    
    // Vertex buffer
    public FloatBuffer vertexBuffer;
    // Texture buffer
    public FloatBuffer textureBuffer;

    public GlFilter shaderProgram;
    
    /**
     * GL texture name of the uploaded image, -1 while there is none; drawFrame draws nothing while
     * it is -1.
     */
    public int textureId = -1;

    /**
     * Frames drawFrame may still draw; it starts at -1, so nothing is drawn until
     * onVisibilityChanged sets it, and it is volatile because the GL thread and the redraw loop
     * both read it.
     */
    public volatile int remainingFrames = -1;

    /**
     * Set when the last image load failed; cleared when a new load starts.
     */
    private volatile boolean loadFailed;
    
    /**
     * Identity matrix for the shader's transformMatrix uniform, so vertex positions pass through
     * unchanged.
     */
    public float[] transformMatrix = {
            1.0F, 0.0F, 0.0F, 0.0F,
            0.0F, 1.0F, 0.0F, 0.0F,
            0.0F, 0.0F, 1.0F, 0.0F,
            0.0F, 0.0F, 0.0F, 1.0F
    };
    /**
     * Work that needs the GL thread's current context; the loader callback and drawFrame lock on
     * the queue itself.
     */
    public final Queue<Runnable> pendingTasks = new LinkedList<>();

    public StaticWallpaperRenderer(Context context) {
        super(context);
        // GL objects need a current context, which drawFrame's thread has, so the setup is
        // deferred to the first drawFrame.
        this.pendingTasks.add(new Runnable() {
            @Override
            public void run() {
                shaderProgram = new GlFilter("attribute vec4 position;\n" +
                        "attribute vec4 inputTextureCoordinate;\n" +
                        " \n" +
                        "uniform mat4 transformMatrix;\n\n" +
                        "varying vec2 textureCoordinate;\n" +
                        " \n" +
                        "void main()\n" +
                        "{\n" +
                        "    gl_Position = transformMatrix * vec4(position.xyz, 1.0);\n" +
                        "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                        "}", "varying highp vec2 textureCoordinate;\n" +
                        " \n" +
                        "uniform sampler2D inputImageTexture;\n" +
                        " \n" +
                        "void main()\n" +
                        "{\n" +
                        "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                        "}");
                // Allocate buffers
                vertexBuffer = ByteBuffer.allocateDirect(VERTEX_COORDS.length *
                        4 *
                        2).
                        order(ByteOrder.nativeOrder()).
                        asFloatBuffer();

                // Rewinds after the put so drawing reads from the first coordinate.
                vertexBuffer.put(VERTEX_COORDS).position(0);

                textureBuffer = ByteBuffer.allocateDirect(TEXTURE_COORDS.length *
                        4 *
                        2).
                        order(ByteOrder.nativeOrder()).
                        asFloatBuffer();

                textureBuffer.put(TEXTURE_COORDS).position(0);

                shaderProgram.onInit();
                shaderProgram.onInitialized();
                
                shaderProgram.setTransformMatrix(transformMatrix);
            }
        });
        // Starts the asynchronous load; its upload task lands in the queue behind the setup task
        // above.
        this.loadWallpaper();
    }
    
    @Override
    public void drawFrame(GL10 gl) {
        // Drains the queue under its lock, so an upload arriving from the loader cannot be added
        // while tasks are being taken.
        synchronized (this.pendingTasks) {
            while (!this.pendingTasks.isEmpty()) {
                final Runnable task = this.pendingTasks.poll();
                task.run();
            }
            // Reads and drops one pending GL error left by the tasks.
            GLES20.glGetError();
        }
        // Draws only once a texture, the shader program and a frame budget all exist; otherwise
        // the frame is not cleared or redrawn.
        if ((this.textureId != -1) && (shaderProgram != null) && (remainingFrames > 0)) {
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            shaderProgram.onDraw(textureId, vertexBuffer, textureBuffer);
            // Each drawn frame spends one unit; the redraw loop in onVisibilityChanged stops when
            // this reaches 0.
            remainingFrames--;
        }
        GLES20.glGetError();
    }

    @Override
    public void release() {
    }

    @Override
    public void reload() {
        // Rereads the stored path so a changed preference takes effect; the new texture shows only
        // on frames drawn while remainingFrames is positive.
        this.config = this.createConfig(this.context);
        this.loadWallpaper();
    }

    @Override
    public void onVisibilityChanged(boolean visible, boolean preview) {
        if (visible) {
            // Skips starting a loop while frames remain from an earlier call.
            if (remainingFrames <= 0) {
                // The loop asks for a redraw every 50 ms and ends after drawFrame has actually
                // drawn 15 frames, since only drawFrame lowers the counter, or when no image could
                // be loaded, or when interrupted.
                remainingFrames = 15;
                ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
                    @Override
                    public Object doInBackground() {
                        // Also stops once the load failed and no texture exists, since drawFrame
                        // would never draw and the count would never fall; an older texture keeps
                        // the loop going.
                        while (remainingFrames > 0 && !(loadFailed && textureId == -1)) {
                            WallpaperCallback callback = StaticWallpaperRenderer.this.callback;
                            if (callback != null) {
                                ((Drawable2) callback).draw();
                            }
                            try {
                                Thread.sleep(50L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                // Restores the interrupt flag that the catch cleared, so the
                                // executor's thread still sees it.
                                Thread.currentThread().interrupt();
                                break;
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onSuccess(Object o) {

                    }
                });
            }
        }
    }

    @Override
    public WallpaperConfig createConfig(Context context) {
        // Reads through this.context, which the base constructor set just before calling here; the
        // parameter is not used.
        final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        // Falls back to a bundled asset image when no path is stored.
        String path = sharedPrefs.
                getString("static_wallpaper_path", "file:///android_asset/wallpaper_default.jpg");
        return new StaticWallpaperSource(path);
    }

    /**
     * Does nothing without a config, which is the case when the renderer was built with a null
     * context.
     */
    public final void loadWallpaper() {
        if (this.config != null) {
            final String path = ((StaticWallpaperSource) this.config).path;
            com.bumptech.glide.RequestBuilder<Bitmap> requestBuilder = com.bumptech.glide.Glide.with(context).asBitmap();
            requestBuilder.load(path);
            // Cleared before the request starts, so an earlier failure does not end the redraw
            // loop for this load.
            loadFailed = false;
            requestBuilder.into(new com.bumptech.glide.request.target.SimpleTarget() {
                @Override
                public void onResourceReady(Object o, com.bumptech.glide.request.transition.Transition transition) {
                    Bitmap resource = (Bitmap) o;
                    // Runs outside the GL thread, so the upload is queued for drawFrame under the
                    // queue lock.
                    synchronized (pendingTasks) {
                        pendingTasks.add(new TextureUploader(StaticWallpaperRenderer.this, resource));
                    }
                }

                @Override
                public void onLoadFailed(android.graphics.drawable.Drawable errorDrawable) {
                    // Lets the redraw loop end when no texture was ever uploaded.
                    loadFailed = true;
                }
            });
        }
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {

    }

    /**
     * Config holding the image path or URI handed to the image loader.
     */
    public static class StaticWallpaperSource implements WallpaperConfig {
        
        public String path;

        public StaticWallpaperSource(String path) {
            this.path = path;
        }
    }
}
