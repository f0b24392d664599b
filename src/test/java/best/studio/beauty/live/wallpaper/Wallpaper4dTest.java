package best.studio.beauty.live.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import materialserver.MaterialServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import app.wallpaper.model.WallpaperConfig;
import app.wallpaper.render.WallpaperRenderer;
import best.studio.beauty.live.wallpaper.adapters.WallPaper4dDetailVAdapter;
import best.studio.beauty.live.wallpaper.service.LiveWallpaperService;
import best.studio.beauty.live.wallpaper.ui.activities.ApplyResultActivity;
import best.studio.beauty.live.wallpaper.ui.activities.MainActivity;
import best.studio.beauty.live.wallpaper.ui.activities.Wallpaper4dDetailVActivity;
import best.studio.beauty.live.wallpaper.ui.activities.Wallpaper4dDownloadActivity;
import best.studio.beauty.live.wallpaper.ui.activities.Wallpaper4dSettingActivity;
import best.studio.beauty.live.wallpaper.ui.fragments.WallPaper4dListFragment;
import best.studio.beauty.live.wallpaper.ui.fragments.Wallpaper4dFragment;

/**
 * 4D tab → first group → first item → Download leaves the material's layers and config.json in
 * files/remote_4d_wallpaper/<uniqid>/; the detail page's renderer loads them and moves with a tilt of
 * the rotation sensor; apply (home) saves a type-4 config, asks the picker for the app's wallpaper
 * service and reaches the result screen, whose "Set now" opens the 4D settings, where the switches persist.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class Wallpaper4dTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        MaterialServer.stop();
    }

    @Test
    public void downloadTiltApplyAndSettings() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The phone's rotation sensor, there before the previews' orientation helper looks for it.
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
        shadowOf(sensors).addSensor(rotation);

        MainActivity main = AppStart.openFromLauncher();
        main.binding.viewPager.setCurrentItem(3);
        settle();
        Wallpaper4dFragment tab = BrowseCataloguesTest.fragment(main.getSupportFragmentManager(), Wallpaper4dFragment.class);
        WallPaper4dListFragment list = BrowseCataloguesTest.fragment(tab.getChildFragmentManager(), WallPaper4dListFragment.class);
        list.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();

        // The detail pager, opened as the list opens it (the list's ad gate finds no ad).
        Intent detailIntent = started(main, Wallpaper4dDetailVActivity.class);
        ActivityController<Wallpaper4dDetailVActivity> detailController =
                Robolectric.buildActivity(Wallpaper4dDetailVActivity.class, detailIntent).setup();
        Wallpaper4dDetailVActivity detail = detailController.get();
        settle();
        assertEquals("wall4d401", detail.currentMaterial.getUniqid());

        // Download: through the download ad gate to the download screen, which starts the download itself.
        detail.binding.downloadButton.rootView.performClick();
        Intent downloadIntent = started(detail, Wallpaper4dDownloadActivity.class);
        assertEquals(88, shadowOf(detail).getNextStartedActivityForResult().requestCode);
        detailController.pause().stop();
        ActivityController<Wallpaper4dDownloadActivity> downloadController =
                Robolectric.buildActivity(Wallpaper4dDownloadActivity.class, downloadIntent).setup();
        Wallpaper4dDownloadActivity download = downloadController.get();
        File folder = new File(app.getFilesDir(), "remote_4d_wallpaper/wall4d401");
        waitFor(() -> folder.isDirectory() && download.binding.downloadButton.progressBar.getVisibility() != View.VISIBLE);
        for (String name : new String[]{"1.jpg", "2.png", "3.png", "4.png", "config.json"}) {
            assertTrue(name, new File(folder, name).length() > 0);
        }

        // "In use" hands back to the detail pager, which then offers the chooser; its page shows the layers.
        download.binding.downloadButton.rootView.performClick();
        assertTrue(download.isFinishing());
        downloadController.pause().stop().destroy();
        shadowOf(detail).receiveResult(downloadIntent, Activity.RESULT_OK, null);
        detailController.restart().resume();
        settle();
        assertTrue(detail.settingChooser.dialog.isShowing());

        WallPaper4dDetailVAdapter.Wallpaper4dDetailViewHolder page = detail.adapter.selectedHolder;
        WallpaperRenderer renderer = page.binding.textureView.renderer;
        assertEquals(folder + File.separator + "1.jpg", renderer.imagePaths.get(0));
        assertEquals(10, renderer.config.getRange());
        assertEquals(-1, renderer.x2Sign);
        // The host's part, which Robolectric leaves out: the window composes the TextureView and hands it its surface.
        page.binding.textureView.onSurfaceTextureAvailable(new SurfaceTexture(false), 1080, 1920);
        waitFor(() -> renderer.aspect > 0f);
        assertEquals(0f, renderer.offsetX, 0f);
        // The phone tilts forward and to the side.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(rotation).setValues(new float[]{0.2f, 0.3f, 0f, (float) Math.sqrt(0.87), 0f})
                .setTimestamp(1L).build());
        waitFor(() -> renderer.offsetX != 0f && renderer.offsetY != 0f);

        // Apply to the home screen: a type-4 config with the material's folder, then the picker.
        detail.settingChooser.binding.rtvApplyToHs.performClick();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        WallpaperConfig saved = new WallpaperConfig(RuntimeEnvironment.getApplication(), null);
        assertEquals(4, saved.wallpaperType);
        assertEquals(folder.getPath(), saved.wallpaperPath);
        ShadowActivity.IntentForResult picker = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.intent.getAction());
        assertEquals(153, picker.requestCode);
        assertEquals(new ComponentName(app, LiveWallpaperService.class),
                picker.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        shadowOf(detail).receiveResult(picker.intent, Activity.RESULT_OK, null);
        settle();
        Intent resultIntent = started(detail, ApplyResultActivity.class);

        // The result screen's "Set now" opens the 4D settings; its switches persist.
        ApplyResultActivity result = Robolectric.buildActivity(ApplyResultActivity.class, resultIntent).setup().get();
        result.binding.subtitleText.performClick();
        Intent settingIntent = started(result, Wallpaper4dSettingActivity.class);
        Wallpaper4dSettingActivity settings = Robolectric.buildActivity(Wallpaper4dSettingActivity.class, settingIntent).setup().get();
        boolean powerSaver = prefs.getBoolean("power_saver", true);
        boolean lockScreen = prefs.getBoolean("live_lock_switch", true);
        toggle(settings.binding.xwitch1);
        toggle(settings.binding.xwitch2);
        settle();
        assertEquals(!powerSaver, prefs.getBoolean("power_saver", true));
        assertEquals(!lockScreen, prefs.getBoolean("live_lock_switch", true));
    }

    /** The next activity started for that class (the list of started activities is shared). */
    private static Intent started(Activity from, Class<? extends Activity> type) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
            assertNotNull("no " + type.getSimpleName() + " started", intent);
        } while (intent.getComponent() == null || !type.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    /** A tap on a switch, as the touch leaves it pressed while it toggles. */
    private static void toggle(CompoundButton button) {
        button.setPressed(true);
        button.performClick();
        button.setPressed(false);
    }

    /** Runs what the main thread has due within the next frames (layout, posted view work). */
    private static void settle() {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    /** Runs the main thread and lets the network, download and GL threads work until the condition holds. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            settle();
            Thread.sleep(30);
        }
    }
}
