/*
 * Lock-screen screen that shows over the keyguard and plays the wallpaper held in the settings'
 * secondary entry. initViews picks a player by wallpaperType: type 0 uses WallPaperTextureView and
 * type 4 WallPaper4dTextureView, both with a CountdownTimer whose state listener is this activity,
 * and TYPE_VIDEO_WALLPAPER uses VideoWallPaperTextureView with sound. onStart and onResume close
 * the screen when the device is not locked; otherwise onStart resumes the player and sensor,
 * onStop pauses them and onDestroy releases them. The bottom slider closes the screen on a slide
 * and toggles video sound through its switch.
 */
package best.studio.beauty.live.wallpaper.ui.activities;

import android.app.KeyguardManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.common.util.AppUtils;
import app.store.SettingsStore;
import app.wallpaper.model.WallpaperConfig;

import best.studio.beauty.live.wallpaper.sensor.CountdownTimer;
import app.wallpaper.SurfaceCallback;

import best.studio.beauty.live.wallpaper.application.WallPaperApplication;
import best.studio.beauty.live.wallpaper.databinding.ActivityLiveLockBinding;
import best.studio.beauty.live.wallpaper.ui.base.BaseActivity;
import best.studio.beauty.live.wallpaper.views.LockerSliderView;
import best.studio.beauty.live.wallpaper.wallpaper_live.WallPaperTextureView;
import best.studio.beauty.live.wallpaper.wallpaper_live.wall4d.WallPaper4dTextureView;
import best.studio.beauty.live.wallpaper.wallpaper_video.VideoWallPaperTextureView;

import java.io.File;

public class LiveLockActivity extends BaseActivity<ActivityLiveLockBinding> implements CountdownTimer.StateListener {

    /**
     * Player for the configured type; null when no wallpaper is set or the type matches no branch,
     * and every use checks for that.
     */
    public SurfaceCallback wallpaperView;
    /**
     * Created only for types 0 and 4; started in onStart and stopped in onStop and onDestroy.
     */
    public CountdownTimer orientationSensor;
    public WallpaperConfig settings;
    /**
     * Whether the configured file exists; onStart and onStop resume or pause the player only when
     * it does.
     */
    public boolean localFileExists;

    @Override
    public void loadWallpaper() {

    }

    @Override
    public void onOrientationChanged(float[] angles) {
        // Axes are remapped by orientation: landscape passes angles 1 and 2 through, portrait uses
        // (-angles[2], angles[1]); portrait angles [0, 0.1, 0.3] give offset (-0.3, 0.1).
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (wallpaperView != null)
                wallpaperView.setOffset(angles[1], angles[2]);
        } else {
            if (wallpaperView != null)
                wallpaperView.setOffset(-angles[2], angles[1]);
        }
    }

    @SuppressWarnings({"Deprecation", "ConstantConditions"})
    @Override
    public void initViews() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            // setShowWhenLocked is only available from API 27
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        } else {
            setShowWhenLocked(true);
        }

        SettingsStore settingsStore = SettingsStore.getInstance(this);
        // Read once with getValue; nothing here observes later changes while the screen is open.
        settings = settingsStore.secondaryEntry.getValue();

        // Clears the frame so the player added below is its only child.
        binding.contentFrame.removeAllViews();

        if (settings != null && settings.hasWallpaper()) {
            final int wallpaperType = settings.wallpaperType;
            if (wallpaperType == 0) {
                orientationSensor = new CountdownTimer(getApplicationContext(), this, 60);
                WallPaperTextureView livePlayer = new WallPaperTextureView(this);
                wallpaperView = livePlayer;
                binding.contentFrame.addView(livePlayer.getTextureView(), new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                ));

                String path = settings.wallpaperPath;
                File file = new File(path);
                // A missing file leaves the player in the frame but never loaded, and the false
                // flag keeps onStart from resuming it.
                if (file.exists()) {
                    localFileExists = true;
                    wallpaperView.setLocalWallpaperPath(path);
                    wallpaperView.reloadWallpaper();
                } else {
                    localFileExists = false;
                }

                binding.lockerSlider.showSwitch(false, settings.videoHomeSwitch.getValue());
            } else if (wallpaperType == 4) {
                // 开启Gyroscope感应模式
                orientationSensor = new CountdownTimer(getApplicationContext(), this, 60);

                WallPaper4dTextureView livePlayer = new WallPaper4dTextureView(this);
                wallpaperView = livePlayer;
                binding.contentFrame.addView(livePlayer.getTextureView(), new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                ));

                String path = settings.wallpaperPath;
                File file = new File(path);
                if (file.exists()) {
                    localFileExists = true;
                    wallpaperView.setLocalWallpaperPath(path);
                    wallpaperView.reloadWallpaper();
                } else {
                    localFileExists = false;
                }

                binding.lockerSlider.showSwitch(false, settings.videoHomeSwitch.getValue());
            }else if (wallpaperType == WallpaperConfig.TYPE_VIDEO_WALLPAPER) {

                // Video wallpapers get no CountdownTimer, so onOrientationChanged is never driven
                // for them.
                VideoWallPaperTextureView videoPlayer = new VideoWallPaperTextureView(this);
                wallpaperView = videoPlayer;
                binding.contentFrame.addView(videoPlayer.getTextureView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                binding.lockerSlider.showSwitch(true, settings.videoHomeSwitch.getValue());

                String path = settings.wallpaperPath;
                File file = new File(path);
                if (file.exists()) {
                    localFileExists = true;
                    wallpaperView.setLocalWallpaperPath(path);
                    // The stored volume is divided by 100, so a stored 60 plays at 0.6 with the
                    // sound switch's state.
                    wallpaperView.setSound(settings.videoHomeSwitch.getValue(), (float) settings.videoHomeVolume.getValue() / 100);
                } else {
                    localFileExists = false;
                    // With no file the video player is paused explicitly.
                    wallpaperView.onPause();
                }
            }
        } else {
            // no wallpaper set: show the system wallpaper behind the window
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);

            binding.lockerSlider.showSwitch(false, false);
        }

        AppUtils.setStatusBarColor(this, Color.TRANSPARENT);

        //底部滑动电量栏
        binding.lockerSlider.setListener(new LockerSliderView.LockerSliderListener() {
            @Override
            public void onSlideOff() {
                finish();
            }

            public void onTriggerSwitch(boolean isOpen) {
                // 是开 还是 关
                if (wallpaperView != null) {
                    settings.videoHomeSwitch.setValue(isOpen);
                    // The new state goes both to the live value and to preferences, then the
                    // player applies it with the stored volume.
                    settings.prefsEditor.putBoolean("video_home_switch", isOpen);
                    settings.prefsEditor.apply();
                    wallpaperView.setSound(isOpen, (float) settings.videoHomeVolume.getValue() / 100);
                }
            }
        });
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onDestroy() {
        // Releasing and nulling the player and sensor makes later lifecycle calls skip them.
        super.onDestroy();
        if (wallpaperView != null) {
            wallpaperView.release();
            wallpaperView = null;
        } else if (wallpaperView != null) {
            wallpaperView.release();
            wallpaperView = null;
        }

        if (orientationSensor != null) {
            orientationSensor.stop();
            orientationSensor = null;
        }

    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        KeyguardManager keyguardManager = WallPaperApplication.instance.keyguardManager;
        // inKeyguardRestrictedInputMode returning false means the device is unlocked, so the lock
        // screen closes itself; onStart makes the same check.
        if (keyguardManager != null && !keyguardManager.inKeyguardRestrictedInputMode()) {
            finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        KeyguardManager keyguardManager = WallPaperApplication.instance.keyguardManager;
        if (keyguardManager != null && !keyguardManager.inKeyguardRestrictedInputMode()) {
            finish();
        } else {
            // Playback and the sensor start only while the device is locked; onStop undoes both.
            if (wallpaperView != null) {
                if (localFileExists)
                    wallpaperView.onResume();
            } else if (wallpaperView != null) {
                if (localFileExists)
                    wallpaperView.onResume();
            }
            if (orientationSensor != null) {
                orientationSensor.start();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (wallpaperView != null) {
            if (localFileExists)
                wallpaperView.onPause();
        } else if (wallpaperView != null) {
            if (localFileExists)
                wallpaperView.onPause();
        }

        // The sensor is stopped but kept, so the next onStart can start it again.
        if (orientationSensor != null)
            orientationSensor.stop();
    }

}
