package best.studio.beauty.live.wallpaper.callflash;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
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
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import ads.format.AppPaths;
import app.common.util.AppUtils;
import app.store.SettingsStore;
import app.ui.dialog.chooser.WallpaperConfigDialog;
import best.studio.beauty.live.wallpaper.AppStart;
import best.studio.beauty.live.wallpaper.callflash.service.CallNotificationListener;
import best.studio.beauty.live.wallpaper.remote.callflash.RemoteCallFlashMaterial;
import best.studio.beauty.live.wallpaper.ui.activities.ApplyResultActivity;
import best.studio.beauty.live.wallpaper.ui.activities.CallFlashDetailVActivity;
import best.studio.beauty.live.wallpaper.ui.activities.CallFlashDownloadActivity;
import best.studio.beauty.live.wallpaper.ui.activities.CallFlashSettingActivity;
import best.studio.beauty.live.wallpaper.ui.activities.MainActivity;
import best.studio.beauty.live.wallpaper.ui.fragments.CallFlashFragment;
import best.studio.beauty.live.wallpaper.ui.fragments.CallFlashListFragment;

/**
 * Call flash tab → the first group → its first theme → Download saves the server's video under
 * files/call_flash/; with the phone and camera permissions and notification-listener access granted,
 * "call flash with sound" stores the video path and the sound switch and reaches the result screen; the
 * LED switch of CallFlashSettingActivity persists.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CallFlashThemeTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        MaterialServer.stop();
    }

    @Test
    public void downloadApplyWithSoundAndTheLedSwitch() throws Exception {
        MainActivity main = AppStart.openFromLauncher();
        Application app = main.getApplication();
        // Call flash tab → its first group's grid → the first theme (through the list's ad gate).
        main.binding.viewPager.setCurrentItem(1);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        CallFlashFragment tab = fragment(main, CallFlashFragment.class);
        CallFlashListFragment themes = (CallFlashListFragment) tab.getChildFragmentManager().getFragments().get(0);
        RecyclerView grid = themes.binding.callFlashListRv;
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(getMainLooper()).idle();
        Intent toDetail = shadowOf(main).getNextStartedActivity();
        CallFlashDetailVActivity detail = Robolectric.buildActivity(CallFlashDetailVActivity.class, toDetail).setup().get();
        RemoteCallFlashMaterial theme = detail.adapter.getItem(0);
        assertEquals(theme, themes.adapter.listDiffer.getCurrentList().get(0));

        // Download: the detail's button, labelled so, opens the download screen, which fetches the theme's video.
        assertEquals("Download", detail.binding.downloadButtonBar.btnLabel.getText().toString());
        detail.binding.downloadButtonBar.rootView.performClick();
        Intent toDownload = shadowOf(detail).getNextStartedActivityForResult().intent;
        CallFlashDownloadActivity download = Robolectric.buildActivity(CallFlashDownloadActivity.class, toDownload).setup().get();
        File video = new File(AppPaths.callFlashDir + theme.getUniqid());
        waitFor(() -> video.exists() && download.binding.downloadButton.btnLabel.getText().toString().equals("Apply"));
        assertArrayEquals(Files.readAllBytes(new File("stubs/material-server/data/media/video/tiny.mp4").toPath()),
                Files.readAllBytes(video.toPath()));
        assertEquals("Apply", detail.binding.downloadButtonBar.btnLabel.getText().toString());
        download.binding.downloadButton.rootView.performClick();
        assertTrue(download.isFinishing());
        shadowOf(detail).receiveResult(toDownload, Activity.RESULT_OK, null);
        shadowOf(getMainLooper()).idle();

        // Apply as call flash with its sound, with the permissions and the listener access granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.CAMERA);
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, CallNotificationListener.class).flattenToString());
        SettingsStore.getInstance(app).setCallFlashVoiceSwitch(false); // as left by an earlier theme without sound
        WallpaperConfigDialog chooser = detail.chooserDialog;
        assertTrue(chooser.configBuilder.dialog.isShowing());
        RecyclerView options = chooser.configBuilder.binding.rvInfo;
        layOut(options);
        textView(options, "Set as call flash").performClick();
        shadowOf(getMainLooper()).idle();
        chooser.callFlashDialog.binding.ySetDefaultScreenLay.performClick(); // the video's sound
        shadowOf(getMainLooper()).idle();
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals(video.getPath(), settings.getString("callflash_video_path", ""));
        assertTrue(settings.getBoolean("callflash_video_voice_switch", false));
        Intent toResult = shadowOf(detail).getNextStartedActivity(); // the latest first: the result over MainActivity
        assertEquals(ApplyResultActivity.class.getName(), toResult.getComponent().getClassName());
        assertEquals(3, toResult.getIntExtra("intent_apply_type", -1));
        assertEquals(MainActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // The LED switch: a tap turns it off, under both keys, and the screen shows it so when opened again.
        CallFlashSettingActivity ledSetting = Robolectric.buildActivity(CallFlashSettingActivity.class).setup().get();
        assertTrue(ledSetting.binding.toggleButton.isChecked());
        tap(ledSetting.binding.toggleButton);
        assertFalse(settings.getBoolean("callflash_led_switch", true));
        assertFalse(AppUtils.getInstance().preferences.getBoolean("callflash_st_led_switch", true));
        ledSetting = Robolectric.buildActivity(CallFlashSettingActivity.class).setup().get();
        assertFalse(ledSetting.binding.toggleButton.isChecked());
    }

    static <T> T fragment(MainActivity main, Class<T> type) {
        for (Object fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A finger on the view: pressed while the click runs. */
    static void tap(View view) {
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
    }

    /** The text view showing that text, within the view. */
    static TextView textView(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lays out a dialog's list at a phone's size, as the dialog's window would. */
    static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /** Runs the main thread until the condition holds (the download runs on OkHttp's threads). */
    static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
