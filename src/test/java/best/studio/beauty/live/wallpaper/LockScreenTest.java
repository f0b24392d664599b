/*
 * Runs the app's start-up job directly, checks the receivers, service and SDK state it leaves
 * behind, and then sets up the lock switch, a video lock config and a locked keyguard in that
 * order before a screen-off broadcast. The order matters because the screen-off receiver is one of
 * those the job registers, and it reads the switch, the config and the keyguard when the broadcast
 * arrives. LiveLockActivity is built from the intent the application recorded, and its video view,
 * sound switch and slider are then driven one after another.
 */
package best.studio.beauty.live.wallpaper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowApplication;

import app.store.SettingsStore;
import app.wallpaper.model.WallpaperConfig;
import best.studio.beauty.live.wallpaper.application.ApplicationInitService;
import best.studio.beauty.live.wallpaper.application.LockerScreenReceiver;
import best.studio.beauty.live.wallpaper.application.WallPaperApplication;
import best.studio.beauty.live.wallpaper.keep.BootReceiver;
import best.studio.beauty.live.wallpaper.keep.SuspensionService;
import best.studio.beauty.live.wallpaper.ui.activities.LiveLockActivity;
import best.studio.beauty.live.wallpaper.wallpaper_video.VideoWallPaperTextureView;

/**
 * The init job (run as the system would run ApplicationInitService) registers the
 * receivers, starts the keep-alive service and sets up remote config and the ad SDKs; then, with the
 * lock switch on and a video lock config saved, screen-off on a locked keyguard opens LiveLockActivity
 * showing that video; its sound switch sets the video's sound, and sliding closes it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LockScreenTest {

    @Test
    public void screenOffOnLockedKeyguardShowsLockConfigUntilSlid() throws Exception {
        WallPaperApplication app = (WallPaperApplication) RuntimeEnvironment.getApplication();
        // onHandleWork is called directly with an empty intent instead of enqueuing work, so the
        // job runs synchronously on the test thread before anything is checked.
        Robolectric.buildService(ApplicationInitService.class).create().get().onHandleWork(new Intent());
        shadowOf(getMainLooper()).idle();

        List<Class<?>> receivers = new ArrayList<>();
        // Registered receivers are collected by class, since the shadow hands back instances;
        // containsAll lets other receivers be registered as well.
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            receivers.add(wrapper.getBroadcastReceiver().getClass());
        }
        assertTrue(receivers.toString(), receivers.containsAll(List.of(LockerScreenReceiver.ScreenStateReceiver.class,
                LockerScreenReceiver.HomeKeyEventBroadcastReceiver.class, BootReceiver.class)));
        // getNextStartedService takes the first service in the application's queue, so
        // SuspensionService must be the first one the job started.
        assertEquals(SuspensionService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertNotNull(c.f.c.r.g_2.b().settings);
        assertTrue(c.f.b.c.f.a.ih2.c().d);
        assertTrue(com.facebook.ads.AudienceNetworkAds.isInitialized(app));
        // The job must also have created the application's static app-open ad manager.
        assertNotNull(WallPaperApplication.appOpenAdManager);

        // The lock switch on, a video saved as the lock config, the keyguard locked.
        SettingsStore.getInstance(app).setLiveLockSwitch(true);
        // The video is copied into files/video_wallpaper so the lock config points at a real file
        // in the app's own storage.
        File video = new File(app.getFilesDir(), "video_wallpaper/tiny.mp4");
        // mkdirs creates the folder, which a fresh app directory lacks; Files.copy would fail
        // without it, and also if the target already existed.
        video.getParentFile().mkdirs();
        Files.copy(new File("stubs/material-server/data/media/video/tiny.mp4").toPath(), video.toPath());
        WallpaperConfig lockConfig = WallpaperConfig.getLockInstance();
        // Type 1 is what makes the lock screen build a VideoWallPaperTextureView below.
        lockConfig.wallpaperType = 1;
        lockConfig.wallpaperPath = video.getPath();
        assertTrue(SettingsStore.getInstance(app).setSecondaryEntry(lockConfig));
        shadowOf(getMainLooper()).idle();
        KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        // Both the locked flag and restricted input mode are set, covering either keyguard check
        // the receiver may make.
        shadowOf(keyguard).setKeyguardLocked(true);
        shadowOf(keyguard).setInRestrictedInputMode(true);

        // The broadcast reaches the registered receivers only when the looper is idled.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(getMainLooper()).idle();
        // The lock screen is started from the application context, so its intent is recorded on
        // the application's shadow, not on an activity's.
        Intent toLock = shadowOf(app).getNextStartedActivity();
        assertEquals(LiveLockActivity.class.getName(), toLock.getComponent().getClassName());
        LiveLockActivity lock = Robolectric.buildActivity(LiveLockActivity.class, toLock).setup().get();
        shadowOf(getMainLooper()).idle();
        assertTrue(lock.wallpaperView instanceof VideoWallPaperTextureView);
        // The video's texture view must be the first child of the content frame, where the screen
        // places its wallpaper view.
        assertEquals(lock.wallpaperView.getTextureView(), lock.binding.contentFrame.getChildAt(0));
        assertEquals(video.getPath(), ((VideoWallPaperTextureView) lock.wallpaperView).playerConfig.path);

        // The slider's sound switch turns the video's sound on.
        assertEquals(View.VISIBLE, lock.binding.lockerSlider.binding.lockImage.getVisibility());
        lock.binding.lockerSlider.binding.lockImage.performClick();
        // One click both turns sound on in the player config and saves videoHomeSwitch in the lock
        // config, read back here from storage under "lock_config".
        assertTrue(((VideoWallPaperTextureView) lock.wallpaperView).playerConfig.enabled);
        assertTrue(new WallpaperConfig(app, "lock_config").videoHomeSwitch.getValue());

        // A drag longer than the slider's radius, as a finger does it, closes the screen.
        assertFalse(lock.isFinishing());
        View slider = lock.binding.lockerSlider;
        // The finger goes down at (500, 1500), moves to y 900 after 50 ms and lifts at y 300 after
        // 100 ms: a 1200 px upward drag along x 500.
        slider.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 1500, 0));
        slider.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 500, 900, 0));
        slider.onTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 500, 300, 0));
        assertTrue(lock.isFinishing());
    }
}
