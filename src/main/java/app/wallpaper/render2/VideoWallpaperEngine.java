package app.wallpaper.render2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.view.Surface;

import androidx.preference.PreferenceManager;

import app.filter.Updatable;
import app.filter.gl.GlFilter;
import app.filter.gl.OpacityFilter;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Plays a video file into a SurfaceTexture and draws each frame as a full-screen external texture,
 * centre-cropped to the surface. The callback is told of every new frame (FrameAvailableListener)
 * so it can request a render.
 */
public class VideoWallpaperEngine extends BaseRenderer<VideoWallpaperEngine.VideoSettings, Updatable> {

    public MediaPlayer player;
    public boolean prepared;
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    public int textureId = -1;
    public OpacityFilter filter;
    public FloatBuffer vertexBuffer;
    public FloatBuffer textureBuffer;
    public final float[] textureMatrix = new float[16];
    public final float[] transformMatrix = new float[16];
    public int surfaceWidth;
    public int surfaceHeight;
    // Read by PreparedListener: a hidden wallpaper pauses right after it starts.
    public boolean visible = true;
    // Play type: 0 loops the video, any other value plays it once.
    public int state;

    /**
     * With a factory the settings come from it each time they are read (the texture views); without
     * one they are read from the home wallpaper preferences (the wallpaper service).
     */
    public VideoWallpaperEngine(Context context, Factory<VideoSettings> factory) {
        super(context, factory);
    }

    public VideoSettings getSettings() {
        if (provider != null) {
            return provider.create();
        }
        return createConfig(context);
    }

    @Override
    public VideoSettings createConfig(Context ctx) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        VideoSettings settings = new VideoSettings(prefs.getString("video_wallpaper_path", "none"),
                prefs.getBoolean("video_home_switch", false));
        // Stored as 0 to 100.
        settings.volume = prefs.getInt("video_home_volume", 100) / 100f;
        return settings;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig eglConfig) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

        filter = new OpacityFilter();
        filter.onInit();
        filter.onInitialized();
        Matrix.setIdentityM(transformMatrix, 0);
        filter.setTransformMatrix(transformMatrix);
        vertexBuffer = ByteBuffer.allocateDirect(GlFilter.CUBE.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertexBuffer.put(GlFilter.CUBE).position(0);
        textureBuffer = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();

        synchronized (this) {
            // A new GL context (the view was re-attached) needs a new texture, so the old
            // SurfaceTexture and player go.
            releaseSurface();
            textureId = textures[0];
            surfaceTexture = new SurfaceTexture(textureId);
            surfaceTexture.setOnFrameAvailableListener(new FrameAvailableListener(this));
            surface = new Surface(surfaceTexture);
        }
        openPlayer();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void drawFrame(GL10 gl) {
        int videoWidth = 0;
        int videoHeight = 0;
        synchronized (this) {
            if (surfaceTexture == null || filter == null) {
                return;
            }
            surfaceTexture.updateTexImage();
            surfaceTexture.getTransformMatrix(textureMatrix);
            if (player != null && prepared) {
                videoWidth = player.getVideoWidth();
                videoHeight = player.getVideoHeight();
            }
        }
        // Centre crop: the side that overflows the surface ratio is cut equally at both ends.
        float insetS = 0f;
        float insetT = 0f;
        if (videoWidth > 0 && videoHeight > 0 && surfaceWidth > 0 && surfaceHeight > 0) {
            float videoRatio = (float) videoWidth / videoHeight;
            float surfaceRatio = (float) surfaceWidth / surfaceHeight;
            if (videoRatio > surfaceRatio) {
                insetS = (1f - surfaceRatio / videoRatio) / 2f;
            } else {
                insetT = (1f - videoRatio / surfaceRatio) / 2f;
            }
        }
        // Corners in GlFilter.CUBE order, then mapped by the SurfaceTexture's transform.
        float[] corners = {insetS, insetT, 1f - insetS, insetT, insetS, 1f - insetT, 1f - insetS, 1f - insetT};
        float[] in = new float[4];
        float[] out = new float[4];
        textureBuffer.position(0);
        for (int i = 0; i < 4; i++) {
            in[0] = corners[i * 2];
            in[1] = corners[i * 2 + 1];
            in[2] = 0f;
            in[3] = 1f;
            Matrix.multiplyMV(out, 0, textureMatrix, 0, in, 0);
            textureBuffer.put(out[0]).put(out[1]);
        }
        textureBuffer.position(0);
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        filter.onDraw(textureId, vertexBuffer, textureBuffer);
    }

    /**
     * Starts a new player for the configured file on the current surface. Without a surface it
     * waits for onSurfaceCreated; without a file nothing plays.
     */
    public synchronized void openPlayer() {
        releasePlayer();
        VideoSettings settings = config;
        if (surface == null || settings == null || settings.path == null || !new File(settings.path).exists()) {
            return;
        }
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setSurface(surface);
            mediaPlayer.setDataSource(settings.path);
            mediaPlayer.setLooping(state == 0);
            float volume = settings.enabled ? settings.volume : 0f;
            mediaPlayer.setVolume(volume, volume);
            mediaPlayer.setOnPreparedListener(new PreparedListener(this));
            mediaPlayer.setOnErrorListener(new ErrorListener(this));
            mediaPlayer.prepareAsync();
            player = mediaPlayer;
        } catch (Exception e) {
            e.printStackTrace();
            mediaPlayer.release();
        }
    }

    public synchronized void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }

    public synchronized void releaseSurface() {
        releasePlayer();
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
    }

    public synchronized void setVolume(float volume) {
        if (player != null) {
            player.setVolume(volume, volume);
        }
    }

    @Override
    public synchronized void onVisibilityChanged(boolean visible, boolean preview) {
        this.visible = visible;
        // Before it is prepared the player is started by PreparedListener.
        if (player != null && prepared) {
            if (visible) {
                player.start();
            } else {
                player.pause();
            }
        }
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public void release() {
        releaseSurface();
    }

    /**
     * Reads the settings again (a new path or sound) and restarts the player.
     */
    @Override
    public void reload() {
        config = getSettings();
        openPlayer();
    }

    /**
     * What to play: the file, whether its sound is on and at what volume (0 to 1).
     */
    public static class VideoSettings implements WallpaperConfig {
        public String path;
        public boolean enabled;
        public float volume = 1f;

        public VideoSettings(String path, boolean enabled) {
            this.path = path;
            this.enabled = enabled;
        }
    }
}
