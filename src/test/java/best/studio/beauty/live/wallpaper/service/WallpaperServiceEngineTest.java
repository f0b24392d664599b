package best.studio.beauty.live.wallpaper.service;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.opengl.GLES20;
import android.os.Binder;
import android.os.ParcelFileDescriptor;
import android.service.wallpaper.IWallpaperConnection;
import android.service.wallpaper.IWallpaperEngine;
import android.service.wallpaper.IWallpaperService;
import android.service.wallpaper.WallpaperService;
import android.view.Display;
import android.view.WindowManager;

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
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowGLES20;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import app.store.SettingsStore;
import app.wallpaper.model.WallpaperConfig;
import app.wallpaper.render2.VideoWallpaperEngine;
import best.studio.beauty.live.wallpaper.render.WallpaperRenderer;
import best.studio.beauty.live.wallpaper.wallpaper_live.GLTextureView;

/**
 * For a saved type-0 home config with a downloaded image, the app's wallpaper service attaches an
 * engine whose parallax renderer gets that image, loads it on the GL thread once the system hands over the
 * surface, follows the home screen's scroll offset, and whose GL thread ends with the engine. The
 * running engine takes a changed range, and a video applied next for home, on the same surface. While
 * shown, the phone's rotation moves the running renderer's parallax target.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = WallpaperServiceEngineTest.ShadowGlLimits.class, qualifiers = "w360dp-h640dp")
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
        SensorManager sensors = (SensorManager) app.getSystemService(Application.SENSOR_SERVICE);
        Sensor rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
        shadowOf(sensors).addSensor(rotation);

        LiveWallpaperService service = Robolectric.setupService(LiveWallpaperService.class);
        LiveWallpaperService.LiveWallpaperEngine engine = attachEngine(service);
        WallpaperRenderer renderer = engine.liveRenderer;
        assertEquals(image.getPath(), renderer.wallpaperPath);

        // The engine has its surface; shown on a lit screen (which the host's display never reports), the GL
        // thread loads the image as a texture.
        Object surface = engine.glThread.window;
        assertTrue(surface != null && engine.glThread.width > 0);
        engine.onVisibilityChanged(true);
        waitUntil(() -> renderer.tiles != null && renderer.tiles.ready);
        assertEquals(32f / 48f, renderer.imageAspect, 0.01f);

        // The home screen scrolls to its second of five pages.
        engine.onOffsetsChanged(0.25f, 0f, 0.25f, 0f, -270, 0);
        waitUntil(() -> renderer.parallax == 0.25f);

        // The home settings' range seek bar, as LiveWallpaperSettingActivity saves it.
        WallpaperConfig saved = WallpaperConfig.getInstance();
        saved.range.setValue(7);
        saved.prefsEditor.putInt("range", 7).apply();
        assertEquals(7, renderer.biasRange);

        // The phone tilted 30° about its x axis (pitch -30°, portrait): the pitch moves the parallax target.
        float[] tilt = {(float) Math.sin(Math.PI / 12), 0f, 0f, (float) Math.cos(Math.PI / 12)};
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(rotation).setValues(tilt).setTimestamp(1L).build());
        assertEquals(0f, renderer.targetX, 1e-6f);
        assertTrue(renderer.targetY < 0f);

        // A video applied for home next, as VideoWallpaperDetailVActivity saves it: the video renderer takes over.
        GLTextureView.GLThread first = engine.glThread;
        saved.wallpaperType = WallpaperConfig.TYPE_VIDEO_WALLPAPER;
        saved.wallpaperPath = "/video201";
        assertTrue(SettingsStore.getInstance(app).setPrimaryEntry(saved));
        assertFalse(first.isAlive());
        assertEquals("/video201", ((VideoWallpaperEngine) engine.videoRenderer.renderer).config.path);
        assertSame(surface, engine.glThread.window);
        assertTrue(engine.glThread.isAlive());

        // The system detaches the engine with the service: its GL thread ends.
        service.onDestroy();
        shadowOf(getMainLooper()).idle();
        engine.glThread.join(2000); // the thread may still be returning from its loop
        assertFalse(engine.glThread.isAlive());
    }

    /** Binds the service and attaches a home-screen engine the way the system's wallpaper manager does. */
    private static LiveWallpaperService.LiveWallpaperEngine attachEngine(LiveWallpaperService service) throws Exception {
        IWallpaperEngine[] attached = new IWallpaperEngine[1];
        IWallpaperService.Stub.asInterface(service.onBind(new Intent(WallpaperService.SERVICE_INTERFACE))).attach(
                new IWallpaperConnection.Stub() {
                    @Override
                    public void attachEngine(IWallpaperEngine engine, int displayId) {
                        attached[0] = engine;
                    }

                    @Override
                    public void engineShown(IWallpaperEngine engine) {
                    }

                    @Override
                    public ParcelFileDescriptor setWallpaper(String name) {
                        return null;
                    }

                    @Override
                    public void onWallpaperColorsChanged(WallpaperColors colors, int displayId) {
                    }

                    @Override
                    public void onLocalWallpaperColorsChanged(RectF area, WallpaperColors colors, int displayId) {
                    }
                }, new Binder(), WindowManager.LayoutParams.TYPE_WALLPAPER, false, 1080, 1920, new Rect(),
                Display.DEFAULT_DISPLAY, WallpaperManager.FLAG_SYSTEM, null);
        shadowOf(getMainLooper()).idle();
        return ReflectionHelpers.getField(attached[0], "mEngine");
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
