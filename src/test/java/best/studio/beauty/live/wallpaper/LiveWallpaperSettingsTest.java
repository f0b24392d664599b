/*
 * Saves a home config through SettingsStore before anything opens, because the settings row
 * chooses its screen from the saved type. It then drives the double-tap switch and the interval
 * dialog, and checks the outcome twice: once by reading the config back from storage and once
 * through a fresh screen built from the same intent. The navigation and activity helpers are
 * borrowed from LiveImageApplyTest and BrowseCataloguesTest, and the class-level hooks run the
 * material server for the launcher start.
 */
package best.studio.beauty.live.wallpaper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import materialserver.MaterialServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import app.store.SettingsStore;
import app.wallpaper.model.WallpaperConfig;
import best.studio.beauty.live.wallpaper.ui.activities.LiveWallpaperSettingActivity;
import best.studio.beauty.live.wallpaper.ui.activities.MainActivity;
import best.studio.beauty.live.wallpaper.ui.dialog.ConfigSelectDialog$ConfigSelectAdapter;
import best.studio.beauty.live.wallpaper.ui.fragments.SettingFragment;

/**
 * With a type-0 home config saved, Settings → home-screen settings opens LiveWallpaperSettingActivity;
 * turning double tap off and choosing a 60-minute interval are saved under the config's keys, and the
 * reopened screen shows them.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LiveWallpaperSettingsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        MaterialServer.stop();
    }

    @Test
    public void switchAndIntervalAreSavedAndShownAgain() throws Exception {
        MainActivity main = AppStart.openFromLauncher();
        Application app = RuntimeEnvironment.getApplication();
        // getInstance gives the shared home config; its type and path are set in memory and then
        // written by setPrimaryEntry, which reports success with true.
        WallpaperConfig home = WallpaperConfig.getInstance();
        home.wallpaperType = 0;
        home.wallpaperPath = app.getFilesDir() + "/remote_wallpaper/live101";
        assertTrue(SettingsStore.getInstance(app).setPrimaryEntry(home));

        // Tab index 4 is the fifth tab, the Settings tab; the idle lets its fragment attach before
        // it is looked up.
        main.binding.tabLayout.getTabAt(4).select();
        shadowOf(getMainLooper()).idle();
        SettingFragment settings = BrowseCataloguesTest.fragment(main.getSupportFragmentManager(), SettingFragment.class);
        settings.binding.fourthRow.performClick();
        Intent toSettings = LiveImageApplyTest.next(main, LiveWallpaperSettingActivity.class);
        LiveWallpaperSettingActivity screen = LiveImageApplyTest.open(LiveWallpaperSettingActivity.class, toSettings);

        // Double tap off, as a touch does it (the switch is pressed while it toggles).
        assertTrue(screen.binding.row1Toggle.isChecked());
        screen.binding.row1Toggle.setPressed(true);
        screen.binding.row1Toggle.performClick();
        // The interval row: the dialog lists the pinned array; 60 minutes is the seventh entry.
        screen.binding.layoutSix.performClick();
        shadowOf(getMainLooper()).idle();
        // The dialog's window is measured at full width and at most 1920 high, then laid out at
        // its own measured height, so its list binds enough holders to reach position 6.
        View dialog = screen.intervalDialog.dialog.getWindow().getDecorView();
        dialog.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        dialog.layout(0, 0, 1080, dialog.getMeasuredHeight());
        ((ConfigSelectDialog$ConfigSelectAdapter.ItemViewHolder) screen.intervalDialog.binding.rvInfo
                .findViewHolderForAdapterPosition(6)).binding.labelText.performClick();
        shadowOf(getMainLooper()).idle();

        // A new WallpaperConfig with a null name reads the home config back from storage, not from
        // the screen's in-memory copy.
        WallpaperConfig stored = new WallpaperConfig(app, null);
        assertFalse(stored.doubleTapEnabled.getValue());
        // 60 minutes is stored in milliseconds: 60 × 60 × 1000 = 3,600,000.
        assertEquals(3_600_000L, (long) stored.slideshowTimer.getValue());

        screen.finish();
        // Reopening with the same intent makes the new screen take its initial state from storage,
        // so the switch and the interval text show what was saved.
        LiveWallpaperSettingActivity reopened = LiveImageApplyTest.open(LiveWallpaperSettingActivity.class, toSettings);
        assertFalse(reopened.binding.row1Toggle.isChecked());
        // The expected text is the same string resource formatted with 60 minutes as a long.
        assertEquals(reopened.getString(R.string.slideshow_interval_detail, 60L), reopened.binding.row6Detail.getText().toString());
    }
}
