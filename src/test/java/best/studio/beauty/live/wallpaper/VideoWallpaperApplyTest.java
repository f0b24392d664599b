/*
 * Drives the video tab end to end under Robolectric with a paused main looper, against the local
 * material server started once for the class. Each screen is built with Robolectric.buildActivity
 * from the intent the previous screen recorded. Results are delivered by hand, and settle advances
 * the looper between steps. The test checks the saved file's bytes, the home and lock
 * WallpaperConfig records, the system picker intent, the call-flash values in SettingsStore and
 * default preferences, and the video settings in the lock_config preferences.
 */
package best.studio.beauty.live.wallpaper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import materialserver.MaterialServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.store.SettingsStore;
import app.ui.dialog.chooser.WallpaperConfigDialog;
import app.wallpaper.model.WallpaperConfig;
import best.studio.beauty.live.wallpaper.ui.activities.MainActivity;
import best.studio.beauty.live.wallpaper.ui.activities.VideoWallpaperDetailVActivity;
import best.studio.beauty.live.wallpaper.ui.activities.VideoWallpaperDownloadActivity;
import best.studio.beauty.live.wallpaper.ui.activities.VideoWallpaperSettingActivity;
import best.studio.beauty.live.wallpaper.ui.dialog.ConfigSelectDialog$ConfigSelectAdapter;
import best.studio.beauty.live.wallpaper.ui.fragments.SettingFragment;
import best.studio.beauty.live.wallpaper.ui.fragments.VideoWallPaperFragment;
import best.studio.beauty.live.wallpaper.ui.fragments.VideoWallPaperListFragment;

/**
 * Video tab → a server video → Download saves it under files/video_wallpaper/; "home and lock" saves
 * type-1 configs with its path and asks the picker for the app's service; the call-flash theme with sound
 * stores its path; the video settings (sound, volume, lock screen) are saved.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VideoWallpaperApplyTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once before the test so the video list and download can reach it; stopped after
        // the class.
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        MaterialServer.stop();
    }

    @Test
    public void downloadApplyAsWallpaperAndCallFlashThenSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Fragments are found through BrowseCataloguesTest.fragment, first in the activity's
        // manager, then in the video tab's child manager.
        MainActivity main = AppStart.openFromLauncher();
        VideoWallPaperFragment video = BrowseCataloguesTest.fragment(main.getSupportFragmentManager(), VideoWallPaperFragment.class);
        VideoWallPaperListFragment list = BrowseCataloguesTest.fragment(video.getChildFragmentManager(), VideoWallPaperListFragment.class);
        // Page 0 is selected and the looper is given 200 ms so the list loads and lays out before
        // row 0 is clicked.
        main.binding.viewPager.setCurrentItem(0);
        settle(200);
        row(list.binding.recyclerView, 0).itemView.performClick();
        settle(100);
        // The detail screen is built from the last intent the main activity started.
        VideoWallpaperDetailVActivity detail = Robolectric.buildActivity(VideoWallpaperDetailVActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        settle(200);

        // Download: the detail screen opens the download screen, which fetches the video.
        detail.binding.downloadButton.rootView.performClick();
        // The download screen is started for a result, and its request code is asserted as 88.
        ShadowActivity.IntentForResult toDownload = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(88, toDownload.requestCode);
        VideoWallpaperDownloadActivity download = Robolectric.buildActivity(VideoWallpaperDownloadActivity.class,
                toDownload.intent).setup().get();
        // The expected file lies under the app's files dir at video_wallpaper/video201.
        File saved = new File(app.getFilesDir(), "video_wallpaper/video201");
        // The loop polls for up to 20 s of wall time until the file exists and the screen reports
        // hasLocalFile; it does not fail on timeout, so the byte comparison that follows would
        // fail instead.
        long deadline = System.currentTimeMillis() + 20_000;
        while (!(saved.exists() && download.hasLocalFile) && System.currentTimeMillis() < deadline) {
            settle(50);
        }
        // A byte-for-byte match with the stub server's file shows the whole video was written.
        assertArrayEquals(Files.readAllBytes(new File("stubs/material-server/data/media/video/tiny.mp4").toPath()),
                Files.readAllBytes(saved.toPath()));
        download.binding.downloadButton.rootView.performClick();
        // Forwarding RESULT_OK to the detail screen is what leads it to offer applyChooserDialog,
        // read below.
        shadowOf(detail).receiveResult(toDownload.intent, Activity.RESULT_OK, null);
        settle(200);

        // Set as wallpaper → home and lock.
        WallpaperConfigDialog chooser = detail.applyChooserDialog;
        // Row 0 is "set as wallpaper"; rtvReport in the video dialog then applies to home and
        // lock.
        chooserRow(chooser, 0).performClick();
        chooser.videoWallpaperDialog.binding.rtvReport.performClick();
        settle(200);
        String path = saved.getPath();
        // The home config is read with a null name and the lock config with "lock_config"; both
        // must be type 1 with the saved path.
        WallpaperConfig home = new WallpaperConfig(app, null);
        WallpaperConfig lock = new WallpaperConfig(app, "lock_config");
        assertEquals(1, home.wallpaperType);
        assertEquals(path, home.wallpaperPath);
        assertEquals(1, lock.wallpaperType);
        assertEquals(path, lock.wallpaperPath);
        // The picker is started with request code 153 and names the app's live wallpaper service.
        ShadowActivity.IntentForResult picker = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(153, picker.requestCode);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.intent.getAction());
        assertEquals("best.studio.beauty.live.wallpaper.service.LiveWallpaperService",
                picker.intent.<ComponentName>getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT).getClassName());

        // Set as call flash, with the video's sound.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG,
                Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA);
        // The app is listed in the secure enabled_notification_listeners setting as
        // package/listener-class, alongside the permissions granted above, before the call-flash
        // row is used.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/best.studio.beauty.live.wallpaper.callflash.service.CallNotificationListener");
        // The chooser is offered again from the download button, and its second row is then used.
        detail.binding.downloadButton.rootView.performClick();
        chooserRow(chooser, 1).performClick();
        chooser.callFlashDialog.binding.ySetDefaultScreenLay.performClick();
        settle(200);
        // The call-flash path must appear both in SettingsStore and under the default preferences
        // key, with the voice switch on.
        SettingsStore store = SettingsStore.getInstance(app);
        assertEquals(path, store.callFlashVideoPath.getValue());
        assertTrue(store.callFlashVoiceSwitch.getValue());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals(path, prefs.getString("callflash_video_path", ""));

        // Settings → lock-screen settings: sound on, volume 40, lock screen off and on again (overlay prompt).
        SettingFragment settings = BrowseCataloguesTest.fragment(main.getSupportFragmentManager(), SettingFragment.class);
        // The fifth settings row opens the video settings screen from the main activity.
        settings.binding.fifthRow.performClick();
        VideoWallpaperSettingActivity videoSettings = Robolectric.buildActivity(VideoWallpaperSettingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        tap(videoSettings.binding.toggleButton);
        videoSettings.binding.seekBar.setProgress(40);
        // setProgress alone does not call onStopTrackingTouch, so the test calls the listener
        // itself to save volume 40.
        shadowOf(videoSettings.binding.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(videoSettings.binding.seekBar);
        tap(videoSettings.binding.secondToggle);
        // The read's default is true, so false proves a stored false after the first tap.
        assertEquals(false, prefs.getBoolean("live_lock_switch", true));
        tap(videoSettings.binding.secondToggle);
        // The second tap turns the lock screen back on and shows the overlay prompt, taken as the
        // latest dialog.
        settle(200);
        Dialog overlayPrompt = ShadowDialog.getLatestDialog();
        assertTrue(overlayPrompt.isShowing());
        SharedPreferences lockPrefs = app.getSharedPreferences("lock_config", 0);
        // The defaults are the opposite of the expected values, so passing proves the sound switch
        // and volume 40 were stored in lock_config.
        assertTrue(lockPrefs.getBoolean("video_home_switch", false));
        assertEquals(40, lockPrefs.getInt("video_home_volume", 100));
        assertTrue(prefs.getBoolean("live_lock_switch", false));
    }

    /** A user's tap on a switch: pressed while it toggles. */
    private static void tap(View view) {
        // The view is pressed only for the duration of the click and left unpressed afterwards.
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
    }

    /** The row at that position once the list has laid it out. */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) throws InterruptedException {
        // Allows 100 ms for layout first; the holder is null if the row is still not laid out.
        settle(100);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The label of the chooser's row (0 set as wallpaper, 1 set as call flash). */
    private static View chooserRow(WallpaperConfigDialog chooser, int position) throws InterruptedException {
        // The chooser's list is inside its configBuilder, and each row's label is the clickable
        // view.
        return ((ConfigSelectDialog$ConfigSelectAdapter.ItemViewHolder) row(chooser.configBuilder.binding.rvInfo, position)).binding.labelText;
    }

    /**
     * Runs main-looper tasks due within ms, sleeps 20 ms so background threads can progress, then
     * runs whatever they posted.
     */
    private static void settle(long ms) throws InterruptedException {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
        Thread.sleep(20);
        shadowOf(getMainLooper()).idle();
    }
}
