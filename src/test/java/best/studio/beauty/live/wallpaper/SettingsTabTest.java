/*
 * Clicks the Settings tab's rows in order and consumes each row's started intent right after its
 * click, with next for component intents and getNextStartedActivity for implicit ones, so a
 * leftover intent is never read as the next row's. The home-settings row is clicked twice with a
 * different type saved in between, showing it reads the saved type at click time. The rate helper
 * reopens the dialog on each call and picks a star by index. The class hooks run the material
 * server for the launcher start.
 */
package best.studio.beauty.live.wallpaper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import materialserver.MaterialServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import ads.nativead.RateDialog;
import app.store.SettingsStore;
import app.wallpaper.model.WallpaperConfig;
import best.studio.beauty.live.wallpaper.ui.activities.CallFlashSettingActivity;
import best.studio.beauty.live.wallpaper.ui.activities.LiveWallpaperSettingActivity;
import best.studio.beauty.live.wallpaper.ui.activities.MainActivity;
import best.studio.beauty.live.wallpaper.ui.activities.SlideShowActivity;
import best.studio.beauty.live.wallpaper.ui.activities.VideoWallpaperSettingActivity;
import best.studio.beauty.live.wallpaper.ui.activities.Wallpaper4dSettingActivity;
import best.studio.beauty.live.wallpaper.ui.fragments.SettingFragment;

/**
 * The Settings tab's eight rows each start their screen or intent; home settings follow the
 * saved type; the rate dialog with 3 stars takes the feedback, with 5 it opens the store page.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SettingsTabTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        MaterialServer.stop();
    }

    @Test
    public void rowsStartTheirScreens() throws Exception {
        MainActivity main = AppStart.openFromLauncher();
        Application app = RuntimeEnvironment.getApplication();
        main.binding.tabLayout.getTabAt(4).select();
        shadowOf(getMainLooper()).idle();
        SettingFragment settings = BrowseCataloguesTest.fragment(main.getSupportFragmentManager(), SettingFragment.class);
        // The empty loop body drains every activity started before the rows are clicked, so the
        // checks below see only what the rows start.
        while (shadowOf(main).getNextStartedActivity() != null) { }

        settings.binding.firstRow.performClick();
        LiveImageApplyTest.next(main, SlideShowActivity.class);
        settings.binding.secondRow.performClick();
        LiveImageApplyTest.next(main, CallFlashSettingActivity.class);

        settings.binding.thirdRow.performClick();
        // Rows that start implicit intents are read with getNextStartedActivity directly, since
        // next matches only by component class.
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        // The shared home config is saved first as type 1, which opens the video settings screen,
        // then as type 4, which opens the 4D settings screen.
        WallpaperConfig home = WallpaperConfig.getInstance();
        home.wallpaperType = 1;
        home.wallpaperPath = app.getFilesDir() + "/remote_wallpaper/video1.mp4";
        assertTrue(SettingsStore.getInstance(app).setPrimaryEntry(home));
        settings.binding.fourthRow.performClick();
        LiveImageApplyTest.next(main, VideoWallpaperSettingActivity.class);
        home.wallpaperType = 4;
        assertTrue(SettingsStore.getInstance(app).setPrimaryEntry(home));
        settings.binding.fourthRow.performClick();
        LiveImageApplyTest.next(main, Wallpaper4dSettingActivity.class);
        settings.binding.fifthRow.performClick();
        Intent lock = LiveImageApplyTest.next(main, LiveWallpaperSettingActivity.class);
        // The default is true, so a missing extra fails; false marks the lock settings.
        assertEquals(false, lock.getBooleanExtra("intent_wallpaper_type_home", true));

        settings.binding.sixthRow.performClick();
        Intent privacy = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https", privacy.getData().getScheme());

        settings.binding.eighthRow.performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The share row starts a chooser that wraps an ACTION_SEND intent in EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());

        // Rate with 3 stars: the feedback form, and sending it records the feedback; no store page.
        RateDialog rate = rate(settings, 3);
        assertEquals(View.VISIBLE, rate.feedbackLayout.getVisibility());
        rate.rateButton.performClick();
        shadowOf(getMainLooper()).idle();
        // With 3 stars sending starts no activity, so the store page is never opened.
        assertNull(shadowOf(main).getNextStartedActivity());
        // Sending the feedback sets rate_or_feedback in the rate_prefs preferences.
        assertTrue(app.getSharedPreferences("rate_prefs", 0).getBoolean("rate_or_feedback", false));
        assertTrue(!rate.isShowing());

        // Rate with 5 stars: the store page.
        rate = rate(settings, 5);
        rate.rateButton.performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store page is addressed by the app's own package name.
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
    }

    private static RateDialog rate(SettingFragment settings, int stars) {
        // The seventh row opens a new rate dialog, and getLatestDialog picks it as the newest one
        // shown.
        settings.binding.seventhRow.performClick();
        shadowOf(getMainLooper()).idle();
        RateDialog dialog = (RateDialog) ShadowDialog.getLatestDialog();
        ImageView[] all = {dialog.star1, dialog.star2, dialog.star3, dialog.star4, dialog.star5};
        // Stars count from 1, so 3 clicks star3 at index 2; a value outside 1 to 5 throws
        // ArrayIndexOutOfBoundsException.
        all[stars - 1].performClick();
        shadowOf(getMainLooper()).idle();
        return dialog;
    }
}
