package best.studio.beauty.live.wallpaper.service;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.PixelFormat;
import android.opengl.GLES20;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowGLES20;

import app.store.SettingsStore;
import app.wallpaper.model.WallpaperConfig;
import best.studio.beauty.live.wallpaper.render.WallpaperRenderer;

/**
 * Issue 9: for a saved type-0 home config with a downloaded image, the app's wallpaper service creates an
 * engine whose parallax renderer gets that image, loads it on the GL thread once the system hands over the
 * surface, follows the home screen's scroll offset, and whose GL thread ends with the engine.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = WallpaperServiceEngineTest.ShadowGlLimits.class)
public class WallpaperServiceEngineTest {

    /** The host's GL answers the texture-size limit that the renderer asks for (Robolectric's GL answers 0). */
    @Implements(GLES20.class)
    public static class ShadowGlLimits extends ShadowGLES20 {
        @Implementation
        protected static void glGetIntegerv(int name, int[] params, int offset) {
            if (name == GLES20.GL_MAX_TEXTURE_SIZE) {
                params[offset] = 4096;
            }
        }
    }

    @Test
    public void engineDrawsTheSavedImageAndFollowsTheScroll() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A downloaded live image (the stand-in server's 32×48 JPEG), saved as the home config.
        File image = new File(app.getFilesDir(), "remote_wallpaper/live101");
        assertTrue(image.getParentFile().mkdirs());
        Files.copy(new File("stubs/material-server/data/media/img/big-red.jpg").toPath(), image.toPath());
        WallpaperConfig home = new WallpaperConfig(app, null);
        home.wallpaperType = 0;
        home.wallpaperPath = image.getPath();
        assertTrue(SettingsStore.getInstance(app).setPrimaryEntry(home));
        WallpaperConfig.defaultInstance = null; // the service reads the stored config afresh

        LiveWallpaperService service = Robolectric.setupService(LiveWallpaperService.class);
        LiveWallpaperService.LiveWallpaperEngine engine = (LiveWallpaperService.LiveWallpaperEngine) service.onCreateEngine();
        SurfaceHolder holder = new SurfaceView(app).getHolder();
        engine.onCreate(holder);
        WallpaperRenderer renderer = engine.liveRenderer;
        assertEquals(image.getPath(), renderer.wallpaperPath);

        // The system hands over the surface and shows the wallpaper: the GL thread loads the image as a texture.
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 1080, 1920);
        engine.onVisibilityChanged(true);
        waitUntil(() -> renderer.tiles != null && renderer.tiles.ready);
        assertEquals(32f / 48f, renderer.imageAspect, 0.01f);

        // The home screen scrolls to its second of five pages.
        engine.onOffsetsChanged(0.25f, 0f, 0.25f, 0f, -270, 0);
        waitUntil(() -> renderer.parallax == 0.25f);

        assertTrue(engine.glThread.isAlive());
        engine.onVisibilityChanged(false);
        engine.onSurfaceDestroyed(holder);
        engine.onDestroy();
        engine.glThread.join(2000); // the thread may still be returning from its loop
        assertFalse(engine.glThread.isAlive());
    }

    /** Runs the main thread while the GL and frame threads work, until the condition holds (10 s at most). */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
