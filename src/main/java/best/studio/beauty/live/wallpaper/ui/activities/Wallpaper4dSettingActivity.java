/*
 * Settings screen for the home or the lock 4D wallpaper, chosen by intent extras. initViews picks
 * the home or lock WallpaperConfig, creates the view model, and wires the power-saver and
 * live-lock switches and the title hint. loadWallpaper then either leaves the system wallpaper
 * showing behind the window or renders the configured 4D file on a texture view driven by tilt.
 * When show_sys_wallpaper is set, no orientation source is created, so each lifecycle method that
 * touches it or the texture view checks that flag first.
 */
package best.studio.beauty.live.wallpaper.ui.activities;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;

import androidx.lifecycle.ViewModelProvider;

import app.common.util.AppUtils;
import app.wallpaper.model.WallpaperConfig;
import ads.format.CheckedChangeHandler;
import best.studio.beauty.live.wallpaper.sensor.CountdownTimer;

import best.studio.beauty.live.wallpaper.R;
import best.studio.beauty.live.wallpaper.application.WallPaperApplication;
import best.studio.beauty.live.wallpaper.databinding.ActivityWallpaper4dSettingBinding;
import best.studio.beauty.live.wallpaper.ui.base.BaseActivity;
import best.studio.beauty.live.wallpaper.ui.dialog.DrawOverlaysPermissionDialog$Builder;
import best.studio.beauty.live.wallpaper.viewmodel.SettingViewModel;

import lib.analytics.sdk.Analytics;

import java.util.HashMap;

public class Wallpaper4dSettingActivity extends BaseActivity<ActivityWallpaper4dSettingBinding> implements CountdownTimer.StateListener {
    public SettingViewModel viewModel;
    public WallpaperConfig wallpaperConfig;
    /**
     * Both flags come from intent extras, with defaults false and true, and are set only in
     * initViews.
     */
    public boolean showSysWallpaper;
    public boolean isHomeWallpaper;
    /**
     * Set in loadWallpaper only in the system-wallpaper home case; the txt1 click uses it to
     * choose between asking for overlay permission and opening MainActivity.
     */
    public boolean needsOverlayPermission;
    public long lastValue;
    public GestureDetector gestureDetector;
    public int counter = 0;
    /**
     * Created only when showSysWallpaper is false and null otherwise, which is why onStart, onStop
     * and onDestroy check that flag first.
     */
    public CountdownTimer orientationSensor;

    @Override
    public String getAdPlacement() {
        return "AppOpen_4d_st";
    }

    @Override
    public String getInterstitialPlacement() {
        return "back_4d_st";
    }

    @Override
    public void loadWallpaper() {
        // Reads the flags and the config set in initViews, so initViews must have run first.
        if (!showSysWallpaper) {
            orientationSensor = new CountdownTimer(getApplicationContext(), this, 60);
        }
        if (showSysWallpaper) {
            binding.xWallpaper4dTextureView.setVisibility(View.GONE);
            if (isHomeWallpaper) {
                boolean hasWallpaper = wallpaperConfig.hasWallpaper();
                // Overlay permission is needed only when a wallpaper is set and the permission is
                // missing. The title follows from that: no wallpaper gives
                // change_your_wallpaper_easilt, a wallpaper without permission gives the _no text,
                // and a wallpaper with permission gives the _yes text.
                needsOverlayPermission = wallpaperConfig != null && hasWallpaper && !AppUtils.isOverlayPermissionGranted();
                binding.txtTitle.setText(hasWallpaper ? (needsOverlayPermission ? R.string.wallpaper_setted_drawover_permiss_no : R.string.wallpaper_setted_drawoverr_permiss_yes) : R.string.change_your_wallpaper_easilt);
            }
        } else {
            binding.xWallpaper4dTextureView.setVisibility(View.VISIBLE);
            // Only a config whose wallpaperType is 4 gets its path loaded; for other types the
            // texture view is shown with no wallpaper set here.
            if (wallpaperConfig.wallpaperType == 4) {
                binding.xWallpaper4dTextureView.setLocalWallpaperPath(wallpaperConfig.wallpaperPath);
                binding.xWallpaper4dTextureView.reloadWallpaper();
            }
        }
    }

    @Override
    public void onOrientationChanged(float[] coordinate) {
        // Ignored in system-wallpaper mode, where the texture view is gone; otherwise it uses the
        // same axis mapping by screen orientation as the download screen.
        if (!showSysWallpaper) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                binding.xWallpaper4dTextureView.renderer.updateTilt(coordinate[1], coordinate[2]);
            } else {
                binding.xWallpaper4dTextureView.renderer.updateTilt(-coordinate[2], coordinate[1]);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initViews() {
        AppUtils.setStatusBarColor(this, Color.TRANSPARENT);
        AppUtils.addStatusBarPadding(binding.separator);
        showSysWallpaper = getIntent().getBooleanExtra("show_sys_wallpaper", false);
        isHomeWallpaper = getIntent().getBooleanExtra("intent_wallpaper_type_home", true);
        // Home uses the shared config and hides layoutSettings3; lock uses the lock config and
        // shows it.
        if (isHomeWallpaper) {
            wallpaperConfig = WallpaperConfig.getInstance();
            binding.topBar.title.setText(R.string.home_screen);
            binding.layoutSettings3.setVisibility(View.GONE);
        } else {
            wallpaperConfig = WallpaperConfig.getLockInstance();
            binding.topBar.title.setText(R.string.lock_screen);
            binding.layoutSettings3.setVisibility(View.VISIBLE);
        }

        if (showSysWallpaper) {
            // FLAG_SHOW_WALLPAPER draws the system wallpaper behind this window, since the texture
            // view is hidden in this mode.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
        }
        binding.topBar.btnLeft.setImageResource(R.drawable.img_back);
        binding.topBar.btnLeft.setOnClickListener(v -> {
            finish();
            logBackClick("back_icon");
        });
        viewModel = new ViewModelProvider(this).get(SettingViewModel.class);
        // The initial switch states are set before the listeners are attached, and the handlers
        // act only on user-initiated changes, so loading them records no events and writes
        // nothing.
        binding.xwitch1.setChecked(wallpaperConfig.powerSaverEnabled.getValue());
        binding.xwitch2.setChecked(viewModel.settingsRepository.liveLockSwitch.getValue());
        if (!showSysWallpaper) {
            gestureDetector = new GestureDetector(getApplicationContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    return true;
                }
            });
            long val = wallpaperConfig.slideshowTimer.getValue();
            if (lastValue != val) {
                lastValue = val;
            }

            if (!isHomeWallpaper) {
                // adsEnabled is a static flag on WallPaperApplication. This screen sets it true in
                // lock mode when not showing the system wallpaper, and in every case except
                // system-wallpaper home.
                WallPaperApplication.adsEnabled = true;
            }
        }

        binding.xwitch2.setOnCheckedChangeListener(new CheckedChangeHandler() {
            @Override
            public void onToggle(CompoundButton compoundButton, boolean isChecked, boolean isUserInitiated) {
                if (isUserInitiated) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("type", "live");
                    map.put("checked", isChecked ? "true" : "false");
                    Analytics.logEvent("4d_setting_lock_screen", map);
                    AppUtils.logSwitchEvent("4d_setting_lock_screen", isChecked);
                    viewModel.settingsRepository.setLiveLockSwitch(isChecked);
                    // Turning the lock switch on without overlay permission opens the permission
                    // dialog; the setting has already been saved either way.
                    if (isChecked && !AppUtils.isOverlayPermissionGranted(WallPaperApplication.instance)) {
                        new DrawOverlaysPermissionDialog$Builder(Wallpaper4dSettingActivity.this).show();
                    }
                }
            }
        });
        binding.xwitch1.setOnCheckedChangeListener(new CheckedChangeHandler() {
            @Override
            public void onToggle(CompoundButton compoundButton, boolean isChecked, boolean isUserInitiated) {
                if (isUserInitiated) {
                    WallpaperConfig config = wallpaperConfig;
                    config.powerSaverEnabled.setValue(isChecked);
                    // Updates both the LiveData and the "power_saver" preference; apply() writes
                    // the preference asynchronously.
                    config.prefsEditor.putBoolean("power_saver", isChecked);
                    config.prefsEditor.apply();
                    AppUtils.logSwitchEvent("4d_setting_powermode", isChecked);
                }
            }
        });

        if (showSysWallpaper && isHomeWallpaper) {
            binding.txt1.setVisibility(View.VISIBLE);
            // The initial title reflects only the overlay permission; loadWallpaper, which runs
            // after initViews, replaces it with text based on the wallpaper state.
            binding.txtTitle.setText(AppUtils.isOverlayPermissionGranted() ? R.string.wallpaper_description_drawover_permiss_yes : R.string.wallpaper_detecting);
            binding.txt1.setOnClickListener(v -> {
                if (needsOverlayPermission) {
                    AppUtils.requestOverlayPermission(this);
                } else {
                    startActivity(MainActivity.createVideoIntent(this));
                }
            });
        } else {
            binding.txt1.setVisibility(View.GONE);
            binding.txtTitle.setText(R.string.wallpaper_4d_setting_hint);
            WallPaperApplication.adsEnabled = true;
        }
    }

    public final void logBackClick(String action) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("action", action);
        Analytics.logEvent(tag + "_back", map);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        logBackClick("sys");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because orientationSensor is null when showSysWallpaper is true.
        if (!showSysWallpaper) {
            orientationSensor.stop();
            binding.xWallpaper4dTextureView.release();
            // Passing null removes every pending callback and message on the handler, so nothing
            // posted to it runs after destruction.
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!showSysWallpaper) {
            binding.xWallpaper4dTextureView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!showSysWallpaper) {
            binding.xWallpaper4dTextureView.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!showSysWallpaper) {
            orientationSensor.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!showSysWallpaper) {
            orientationSensor.stop();
        }
    }
}
