/*
 * Shows the live wallpaper settings screen for either the home or the lock screen wallpaper,
 * depending on an intent extra. When the screen is not in system-wallpaper mode, the wallpaper is
 * previewed in a texture view whose offset follows the tilt sensor, and for playlists it cycles
 * through cover images on a double tap or a timed slideshow driven by the inherited main handler.
 * Each toggle and seek bar writes its value both to the chosen WallpaperConfig LiveData and to its
 * preferences editor, and updates the preview where one exists. initViews assigns the config, the
 * view model and showSystemWallpaper, which loadWallpaper and every lifecycle method then read, so
 * initViews has to run first.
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
import android.widget.SeekBar;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import best.studio.beauty.live.wallpaper.R;
import best.studio.beauty.live.wallpaper.application.WallPaperApplication;
import app.common.util.AppUtils;
import app.wallpaper.model.WallpaperConfig;
import best.studio.beauty.live.wallpaper.database.models.Playlist;
import best.studio.beauty.live.wallpaper.databinding.ActivityLiveWallpaperSettingBinding;
import best.studio.beauty.live.wallpaper.sensor.CountdownTimer;
import best.studio.beauty.live.wallpaper.sensor.TiltEvent;
import ads.callbacks.LiveWallpaperIntervalListener;
import best.studio.beauty.live.wallpaper.ui.base.BaseActivity;
import best.studio.beauty.live.wallpaper.ui.base.BaseDialog;
import best.studio.beauty.live.wallpaper.ui.dialog.ConfigSelectDialog$Builder;
import best.studio.beauty.live.wallpaper.ui.dialog.DrawOverlaysPermissionDialog$Builder;
import best.studio.beauty.live.wallpaper.viewmodel.SettingViewModel;
import ads.format.CheckedChangeHandler;
import ads.format.SeekBarListenerAdapter;

import lib.analytics.sdk.Analytics;

import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveWallpaperSettingActivity
        extends BaseActivity<ActivityLiveWallpaperSettingBinding>
        implements CountdownTimer.StateListener {

    /**
     * Created in loadWallpaper only when the preview is shown, with this activity as its listener.
     * onStart, onStop and onDestroy use the same showSystemWallpaper guard, so they never touch it
     * while it is null.
     */
    public CountdownTimer orientationSensor;
    /**
     * When true, the screen has no preview: the texture view is hidden and the sensor, gestures
     * and slideshow timer are not set up.
     */
    public boolean showSystemWallpaper;
    public WallpaperConfig wallpaperConfig;
    public GestureDetector gestureDetector;
    public View.OnTouchListener touchListener;
    public SettingViewModel viewModel;
    /**
     * Whether setSlideshowEnabled last switched the timer on, which lets it skip a repeated
     * enable.
     */
    public boolean slideshowActive;
    public Runnable slideshowRunnable;
    /**
     * Delay between slideshow steps. It stays 0 until setIntervalMillis stores the configured
     * value.
     */
    public long intervalMillis;
    public ConfigSelectDialog$Builder intervalDialog;
    /**
     * Stays null until a playlist with at least one cover has loaded. Until then, double tap and
     * the slideshow do nothing.
     */
    public List<String> coverUrls;
    /**
     * Index of the cover on screen. It starts at 0 because loadWallpaper shows the first cover.
     */
    public int coverIndex = 0;
    /**
     * Set in loadWallpaper. Only in this mode does the slideshow toggle save its state and start
     * the timer.
     */
    public boolean playlistMode = false;
    public boolean isHomeScreen;

    // Maps the selected interval index to milliseconds; any other index means 15 minutes.
    public static long intervalToMillis(LiveWallpaperSettingActivity activity, int index) {
        switch (index) {
            case 0: return 60_000L;
            case 1: return 180_000L;
            case 2: return 300_000L;
            case 3: return 600_000L;
            // Index 4 has no case and falls to the default. For example, index 3 gives 10 minutes,
            // index 4 gives 15 and index 5 gives 30.
            case 5: return 1_800_000L;
            case 6: return 3_600_000L;
            case 7: return 7_200_000L;
            default: return 900_000L;
        }
    }

    @Override
    public void onOrientationChanged(float[] angles) {
        // In system-wallpaper mode the renderer is not in use, so sensor updates are ignored.
        if (!this.showSystemWallpaper) {
            // The two tilt axes are mapped differently for each orientation. For example, angles
            // {a, 0.2, 0.5} give an offset of (0.2, 0.5) in landscape but (-0.5, 0.2) in portrait.
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                this.binding
                        .textureView.renderer.setOffset(angles[1], angles[2]);
            } else {
                this.binding
                        .textureView.renderer.setOffset(-angles[2], angles[1]);
            }
        }
    }

    @Override
    public String getAdPlacement() {
        return "AppOpen_live_st";
    }

    @Override
    public String getInterstitialPlacement() {
        return "back_live_st";
    }

    @Override
    public void loadWallpaper() {
        // Only the preview needs tilt input. The sensor is started in onStart, not here.
        if (!this.showSystemWallpaper) {
            this.orientationSensor = new CountdownTimer(
                    this.getApplicationContext(), this, 60);
        }

        if (this.showSystemWallpaper) {
            this.binding.textureView.setVisibility(View.GONE);
        } else {
            this.binding.textureView.setVisibility(View.VISIBLE);
            WallpaperConfig cfg = this.wallpaperConfig;
            int wpType = cfg.wallpaperType;
            // Type 0 loads a single local file. A playlist loads asynchronously. Any other type
            // hides the preview.
            if (wpType == 0) {
                this.binding.textureView
                        .setLocalWallpaperPath(cfg.wallpaperPath);
                this.binding.textureView.reloadWallpaper();
            } else if (wpType == WallpaperConfig.TYPE_PLAYLIST_WALLPAPER) {
                String playlistName = cfg.playlistName;
                // Looks the playlist up by name in the view model's repository. This needs
                // viewModel, which initViews creates.
                LiveData<Playlist> plData =
                        viewModel.playlistRepository.getPlaylist(playlistName);
                plData.observe(
                        this,
                        data -> {
                            if (data != null) {
                                // The observer removes itself after the first non-null result, so
                                // later changes to the playlist do not reload the preview or
                                // replace coverUrls.
                                plData.removeObservers(this);
                                List<String> coverUrls = data.getCover_urls();
                                // A playlist with no cover leaves coverUrls null. Double tap and
                                // the slideshow do nothing with fewer than two covers.
                                if (coverUrls != null && !coverUrls.isEmpty()) {
                                    this.coverUrls = coverUrls;
                                    this.binding
                                            .textureView
                                            .setLocalWallpaperPath(coverUrls.get(0));
                                    this.binding
                                            .textureView
                                            .reloadWallpaper();
                                }
                            }
                        });
            } else {
                this.binding.textureView.setVisibility(View.GONE);
            }
        }

        WallpaperConfig cfg = this.wallpaperConfig;
        // This block runs whatever the preview mode is, so the slideshow rows always match the
        // wallpaper type. For a non-playlist the slideshow toggle is forced off and both rows are
        // hidden.
        if (cfg.wallpaperType == WallpaperConfig.TYPE_PLAYLIST_WALLPAPER) {
            this.playlistMode = true;
            this.binding
                    .row5Toggle
                    .setChecked(cfg.slideshowEnabled.getValue());
            this.binding.layoutFour.setVisibility(View.VISIBLE);
            // The interval row is visible only while the slideshow toggle is on. The row5 listener
            // keeps the same rule later.
            this.binding.layoutSix.setVisibility(
                    this.binding.row5Toggle.isChecked()
                            ? View.VISIBLE
                            : View.GONE);
        } else {
            this.playlistMode = false;
            this.binding.row5Toggle.setChecked(false);
            this.binding.layoutFour.setVisibility(View.GONE);
            this.binding.layoutSix.setVisibility(View.GONE);
        }

        // Fires now with the current value and again on every change, including changes the scroll
        // toggle makes. It shows or hides the cube and the settings table together.
        this.wallpaperConfig.scrollEnabled.observe(
                this,
                enabled -> {
                    if (enabled) {
                        this.binding.cube.setVisibility(View.VISIBLE);
                        this.binding.settingsTable.setVisibility(View.VISIBLE);
                    } else {
                        this.binding.cube.setVisibility(View.GONE);
                        this.binding.settingsTable.setVisibility(View.GONE);
                    }
                });

        this.wallpaperConfig.slideshowTimer.observe(
                this,
                millis -> {
                    // Integer division gives whole minutes for both labels. For example, 180000 ms
                    // shows 3 and 90000 ms shows 1.
                    long minutes = millis / 60_000L;
                    this.binding.row6Detail
                            .setText(
                                    this.getResources()
                                            .getString(R.string.slideshow_interval_detail, minutes));
                    this.binding.row6Title
                            .setText(
                                    this.getResources()
                                            .getString(R.string.slideshow_interval_title, minutes));
                    if (!this.showSystemWallpaper) {
                        // setIntervalMillis ignores a value it already holds, so this first call
                        // with the current timer does not restart a pending slideshow step.
                        this.setIntervalMillis(millis);
                    }
                });
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initViews() {
        AppUtils.setStatusBarColor(this, Color.TRANSPARENT);
        AppUtils.addStatusBarPadding(this.binding.overlayView);
        // Both flags come from the launching intent. Without the type extra, the screen edits the
        // home wallpaper.
        this.showSystemWallpaper =
                this.getIntent().getBooleanExtra("show_sys_wallpaper", false);
        this.isHomeScreen =
                this.getIntent().getBooleanExtra("intent_wallpaper_type_home", true);

        if (this.isHomeScreen) {
            this.wallpaperConfig = WallpaperConfig.getInstance();
            this.binding
                    .topBar.title.setText(R.string.live_setting_home_title);
            this.binding.layoutThree.setVisibility(View.GONE);
            this.binding.layoutFive.setVisibility(View.VISIBLE);
        } else {
            this.wallpaperConfig = WallpaperConfig.getLockInstance();
            this.binding
                    .topBar.title.setText(R.string.live_setting_lock_title);
            this.binding.layoutThree.setVisibility(View.VISIBLE);
            this.binding.layoutFive.setVisibility(View.GONE);
            // A lock screen with no wallpaper set cannot be previewed, so the screen falls back to
            // system-wallpaper mode and shows a toast.
            if (!this.wallpaperConfig.hasWallpaper()) {
                this.showSystemWallpaper = true;
                ToastUtils.showShort("Please set the locker wallpaper first");
            }
        }

        if (this.showSystemWallpaper) {
            // Makes the system wallpaper visible behind this window, in place of the hidden
            // preview.
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
        }

        this.binding.topBar.btnLeft.setImageResource(R.drawable.ic_setting_back);
        this.binding
                .topBar.btnLeft.setOnClickListener(
                        view -> {
                            this.finish();
                            this.reportAction("back_icon");
                        });
        // Created here because loadWallpaper and the lock toggle read its repositories.
        this.viewModel = new ViewModelProvider(this).get(SettingViewModel.class);

        // Each getValue result is unboxed into a primitive, so these LiveData fields must already
        // hold values. A null value would throw a NullPointerException here.
        this.binding
                .row3Toggle.setChecked(this.wallpaperConfig.scrollEnabled.getValue());
        this.binding
                .row5Toggle.setChecked(this.wallpaperConfig.slideshowEnabled.getValue());
        this.binding
                .row2Toggle.setChecked(this.wallpaperConfig.powerSaverEnabled.getValue());
        this.binding
                .row1Toggle.setChecked(this.wallpaperConfig.doubleTapEnabled.getValue());
        this.binding
                .firstSeekBar.setProgress(this.wallpaperConfig.range.getValue());
        this.binding
                .secondSeekBar.setProgress(this.wallpaperConfig.delay.getValue());
        this.binding
                .row4Toggle.setChecked(this.viewModel.settingsRepository.liveLockSwitch.getValue());

        if (!this.showSystemWallpaper) {
            this.gestureDetector =
                    new GestureDetector(
                            this.getApplicationContext(),
                            new GestureDetector.SimpleOnGestureListener() {
                                @Override
                                public boolean onDoubleTap(MotionEvent event) {
                                    // Uses the same wrap-around step as showNextCover. If the
                                    // slideshow is on, the timer is reposted so the next automatic
                                    // change comes a full interval after this manual one.
                                    if (coverUrls != null && coverUrls.size() >= 2) {
                                        coverIndex++;
                                        if (coverIndex >= coverUrls.size()) {
                                            coverIndex = 0;
                                        }
                                        String url = coverUrls.get(coverIndex);
                                        binding
                                                .textureView
                                                .setLocalWallpaperPath(url);
                                        binding
                                                .textureView
                                                .reloadWallpaper();
                                        if (binding
                                                .row5Toggle.isChecked()) {
                                            LiveWallpaperSettingActivity.this.mainHandler.removeCallbacks(slideshowRunnable);
                                            LiveWallpaperSettingActivity.this.mainHandler.postDelayed(slideshowRunnable, intervalMillis);
                                        }
                                    }
                                    // Returns true to consume the double tap whether or not a
                                    // cover changed.
                                    return true;
                                }
                            });
            this.touchListener =
                    (v, event) -> {
                        // Every event goes to the gesture detector and is then passed on by hand
                        // to the scroll view. Returning true stops any other handling of the
                        // event.
                        this.gestureDetector.onTouchEvent(event);
                        this.binding
                                .scrollView.onTouchEvent(event);
                        return true;
                    };
            // The listener is attached only while double tap is enabled. The row1 toggle attaches
            // or detaches it later.
            if (this.binding.row1Toggle.isChecked()) {
                this.binding
                        .scrollView.setOnTouchListener(this.touchListener);
            }
            // A single runnable instance is kept because removeCallbacks matches by identity.
            // Every post and removal must use this same object.
            this.slideshowRunnable = this::showNextCover;
            // Loads the stored interval now, before the slideshowTimer observer in loadWallpaper
            // fires with the same value.
            this.setIntervalMillis(this.wallpaperConfig.slideshowTimer.getValue());
            if (!this.isHomeScreen) {
                WallPaperApplication.adsEnabled = true;
            }
        }

        this.binding
                .row3Toggle.setOnCheckedChangeListener(
                        new CheckedChangeHandler() {
                            @Override
                            public void onToggle(CompoundButton checkbox, boolean checked, boolean fromUser) {
                                // Only changes made by the user are saved. The same pattern is
                                // used for every toggle and seek bar on this screen.
                                if (fromUser) {
                                    WallpaperConfig cfg = LiveWallpaperSettingActivity.this.wallpaperConfig;
                                    // Setting the LiveData also triggers the scrollEnabled
                                    // observer, which shows or hides the cube and the settings
                                    // table.
                                    cfg.scrollEnabled.setValue(checked);
                                    cfg.prefsEditor.putBoolean("scroll", checked);
                                    cfg.prefsEditor.apply();
                                    AppUtils.logSwitchEvent("setting_scroll", checked);
                                    if (!LiveWallpaperSettingActivity.this.showSystemWallpaper) {
                                        LiveWallpaperSettingActivity.this.binding
                                                .textureView.setScrollMode(checked);
                                    }
                                }
                            }
                        });
        this.binding
                .row5Toggle.setOnCheckedChangeListener(
                        new CheckedChangeHandler() {
                            @Override
                            public void onToggle(CompoundButton checkbox, boolean checked, boolean fromUser) {
                                if (fromUser) {
                                    // The slideshow can be saved only for playlists. Otherwise,
                                    // switching it on is undone at once, the timer is made sure to
                                    // be stopped, and a toast explains why.
                                    if (LiveWallpaperSettingActivity.this.playlistMode) {
                                        WallpaperConfig cfg = LiveWallpaperSettingActivity.this.wallpaperConfig;
                                        cfg.slideshowEnabled.setValue(checked);
                                        cfg.prefsEditor.putBoolean("slideshow", checked);
                                        cfg.prefsEditor.apply();
                                        AppUtils.logSwitchEvent("setting_slideshow", checked);
                                        if (!LiveWallpaperSettingActivity.this.showSystemWallpaper) {
                                            LiveWallpaperSettingActivity.this.setSlideshowEnabled(checked);
                                        }
                                    } else if (checked) {
                                        LiveWallpaperSettingActivity.this.binding
                                                .row5Toggle.setChecked(false);
                                        if (!LiveWallpaperSettingActivity.this.showSystemWallpaper) {
                                            LiveWallpaperSettingActivity.this.setSlideshowEnabled(false);
                                        }
                                        ToastUtils.showShort(R.string.slideshow_playlist_only);
                                    }
                                }
                                // Runs on every callback, whether or not the user made the change,
                                // so the interval row follows the toggle's final state, including
                                // after the revert above.
                                LiveWallpaperSettingActivity.this.binding
                                        .layoutSix.setVisibility(
                                                LiveWallpaperSettingActivity.this.binding
                                                                .row5Toggle.isChecked()
                                                        ? View.VISIBLE
                                                        : View.GONE);
                            }
                        });
        this.binding
                .layoutSix.setOnClickListener(this::onIntervalClick);
        // The row6 toggle only shows whether the interval dialog is open. It is set from
        // onIntervalClick and its dismiss listener rather than by taps.
        this.binding.row6Toggle.setClickable(false);
        this.binding
                .row1Toggle.setOnCheckedChangeListener(
                        new CheckedChangeHandler() {
                            @Override
                            public void onToggle(CompoundButton checkbox, boolean checked, boolean fromUser) {
                                if (fromUser) {
                                    WallpaperConfig cfg = LiveWallpaperSettingActivity.this.wallpaperConfig;
                                    cfg.doubleTapEnabled.setValue(checked);
                                    cfg.prefsEditor.putBoolean("double_tap", checked);
                                    cfg.prefsEditor.apply();
                                    AppUtils.logSwitchEvent("setting_doubletab", checked);
                                    if (!LiveWallpaperSettingActivity.this.showSystemWallpaper) {
                                        // Attaching or removing the touch listener switches double
                                        // tap on or off, because the gesture detector receives
                                        // events only through that listener.
                                        if (checked) {
                                            LiveWallpaperSettingActivity.this.binding
                                                    .scrollView.setOnTouchListener(touchListener);
                                        } else {
                                            LiveWallpaperSettingActivity.this.binding
                                                    .scrollView.setOnTouchListener(null);
                                        }
                                    }
                                }
                            }
                        });
        this.binding
                .row4Toggle.setOnCheckedChangeListener(
                        new CheckedChangeHandler() {
                            @Override
                            public void onToggle(CompoundButton checkbox, boolean checked, boolean fromUser) {
                                if (fromUser) {
                                    HashMap<String, String> params = new HashMap<>();
                                    params.put("type", "live");
                                    params.put("checked", checked ? "true" : "false");
                                    Analytics.logEvent("setting_lock_screen", params);
                                    AppUtils.logSwitchEvent("live_setting_lock_screen", checked);
                                    // The choice is stored even when the overlay permission is
                                    // missing. In that case a dialog is shown to request it.
                                    LiveWallpaperSettingActivity.this.viewModel.settingsRepository.setLiveLockSwitch(checked);
                                    if (checked
                                            && !AppUtils.isOverlayPermissionGranted(WallPaperApplication.instance)) {
                                        new DrawOverlaysPermissionDialog$Builder(LiveWallpaperSettingActivity.this).show();
                                    }
                                }
                            }
                        });
        this.binding
                .row2Toggle.setOnCheckedChangeListener(
                        new CheckedChangeHandler() {
                            @Override
                            public void onToggle(CompoundButton checkbox, boolean checked, boolean fromUser) {
                                if (fromUser) {
                                    WallpaperConfig cfg = LiveWallpaperSettingActivity.this.wallpaperConfig;
                                    // Unlike the other toggles, this one is only saved and logged.
                                    // The preview is not changed.
                                    cfg.powerSaverEnabled.setValue(checked);
                                    cfg.prefsEditor.putBoolean("power_saver", checked);
                                    cfg.prefsEditor.apply();
                                    AppUtils.logSwitchEvent("setting_powermode", checked);
                                }
                            }
                        });
        this.binding
                .firstSeekBar.setOnSeekBarChangeListener(
                        new SeekBarListenerAdapter() {
                            @Override
                            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                                if (fromUser) {
                                    WallpaperConfig cfg = LiveWallpaperSettingActivity.this.wallpaperConfig;
                                    // The range and delay seek bars each store their progress
                                    // under their own preference key and push it straight to the
                                    // preview.
                                    cfg.range.setValue(progress);
                                    cfg.prefsEditor.putInt("range", progress);
                                    cfg.prefsEditor.apply();
                                    if (!LiveWallpaperSettingActivity.this.showSystemWallpaper) {
                                        LiveWallpaperSettingActivity.this.binding
                                                .textureView.setBiasRange(progress);
                                    }
                                }
                            }
                        });
        this.binding
                .secondSeekBar.setOnSeekBarChangeListener(
                        new SeekBarListenerAdapter() {
                            @Override
                            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                                if (fromUser) {
                                    WallpaperConfig cfg = LiveWallpaperSettingActivity.this.wallpaperConfig;
                                    cfg.delay.setValue(progress);
                                    cfg.prefsEditor.putInt("delay", progress);
                                    cfg.prefsEditor.apply();
                                    if (!LiveWallpaperSettingActivity.this.showSystemWallpaper) {
                                        LiveWallpaperSettingActivity.this.binding
                                                .textureView.setDelay(progress);
                                    }
                                }
                            }
                        });
    }

    /**
     * The event name is tag plus "_back", so each exit path is logged under this screen's tag,
     * with the path as its action.
     */
    public final void reportAction(String action) {
        HashMap<String, String> map = new HashMap<>();
        map.put("action", action);
        Analytics.logEvent(tag + "_back", map);
    }

    @Override
    public void onBackPressed() {
        // Only the system back button reports "sys". The toolbar button finishes the activity and
        // reports "back_icon" itself.
        super.onBackPressed();
        this.reportAction("sys");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the sensor and releases the renderer, which exist only when the preview is shown.
        // It also clears all pending posts from the main handler, so no slideshow step runs after
        // the activity is destroyed.
        if (!this.showSystemWallpaper) {
            this.orientationSensor.stop();
            this.binding.textureView.renderer.release();
            this.mainHandler.removeCallbacksAndMessages(null);
        }
    }

    // Turns the preview cube by the received tilt.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TiltEvent tiltEvent) {
        // The cube's angle is the tilt multiplied by the cube's step. For example, a tiltX of 2
        // with a step of 15 sets angleX to 30, and invalidate then redraws the cube.
        float step =
                this.binding.cube.step;
        this.binding.cube.angleX =
                tiltEvent.tiltX * step;
        this.binding.cube.angleY = tiltEvent.tiltY * step;
        this.binding.cube.invalidate();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!this.showSystemWallpaper) {
            // Pauses and resumes the preview together with the activity, but only in preview mode.
            this.binding.textureView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!this.showSystemWallpaper) {
            this.binding.textureView.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events reach onMessageEvent only between this registration and the unregistration in
        // onStop.
        WallPaperApplication.logger.register(this);
        if (!this.showSystemWallpaper) {
            // Sensor updates flow only while the activity is started. onStop stops them again.
            this.orientationSensor.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        WallPaperApplication.logger.unregister(this);
        if (!this.showSystemWallpaper) {
            this.orientationSensor.stop();
        }
    }

    public void onIntervalClick(View view) {
        // The toggle stays on while the dialog is shown, and the dismiss listener turns it off.
        this.binding.row6Toggle.setChecked(true);
        // The dialog is built and configured once, then reused. The block below runs only on the
        // first click.
        if (this.intervalDialog == null) {
            this.intervalDialog = new ConfigSelectDialog$Builder(this);
            // If the dialog already exists, the listener is attached to it now. Otherwise it is
            // queued in the builder's list, which is created on demand.
            BaseDialog.OnDismissListener dismissListener =
                    (dialog) ->
                            this.binding
                                    .row6Toggle.setChecked(false);
            // Attach directly if the dialog already exists, otherwise queue the listener.
            if (this.intervalDialog.isCreated()) {
                this.intervalDialog.dialog.addOnDismissListener(dismissListener);
            } else {
                if (this.intervalDialog.dismissListeners == null) {
                    this.intervalDialog.dismissListeners = new ArrayList<>();
                }
                this.intervalDialog.dismissListeners.add(dismissListener);
            }
            // The builder passes the chosen interval to this listener, which receives this
            // activity.
            this.intervalDialog.listener =
                    new LiveWallpaperIntervalListener(this);
            String[] items = this.getResources().getStringArray(R.array.slideshow_interval_items);
            this.intervalDialog.adapter.differ.submitList(Arrays.asList(items));
            this.intervalDialog.titleRes = R.string.slideshow_interval_dialog_title;
            this.intervalDialog.binding.title.setText(R.string.slideshow_interval_dialog_title);
        }
        this.intervalDialog.show();
        // The chooser is logged each time it is shown, not only the first time.
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "show");
        Analytics.logEvent("setting_timeinterval_chooser", params);
    }

    /**
     * Moves to the next cover and wraps at the end of the list. For example, with 3 covers, index
     * 2 becomes 3 and is reset to 0. With fewer than 2 covers nothing changes and nothing is
     * rescheduled.
     */
    public final void showNextCover() {
        if (coverUrls != null && coverUrls.size() >= 2) {
            coverIndex++;
            if (coverIndex >= coverUrls.size()) {
                coverIndex = 0;
            }
            String url = coverUrls.get(coverIndex);
            this.binding
                    .textureView.setLocalWallpaperPath(url);
            this.binding
                    .textureView.reloadWallpaper();
            // Reposting itself while the toggle is on makes the slideshow a repeating chain. The
            // chain stops when the toggle is off at the next step or when the callbacks are
            // removed.
            if (this.binding.row5Toggle.isChecked()) {
                this.mainHandler.removeCallbacks(slideshowRunnable);
                this.mainHandler.postDelayed(slideshowRunnable, intervalMillis);
            }
        }
    }

    public void setSlideshowEnabled(boolean enabled) {
        // Skips only a repeated enable, so a running countdown is not restarted. A disable always
        // removes any pending step.
        if (slideshowActive == enabled && enabled) return;
        slideshowActive = enabled;
        if (enabled) {
            // Removing before posting keeps at most one step pending, so enabling never doubles
            // the rate.
            mainHandler.removeCallbacks(slideshowRunnable);
            mainHandler.postDelayed(slideshowRunnable, intervalMillis);
        } else {
            mainHandler.removeCallbacks(slideshowRunnable);
        }
    }

    public final void setIntervalMillis(long ms) {
        // Returns early when the value is unchanged, so an observer firing with the same interval
        // does not reset the countdown. The field starts at 0, so the first non-zero value is
        // always stored.
        if (this.intervalMillis == ms) return;
        this.intervalMillis = ms;
        // If the slideshow is running, the pending step is replaced so the new interval counts
        // from now. For example, switching from 60000 to 300000 ms sets the next change 5 minutes
        // away.
        if (this.binding.row5Toggle.isChecked()) {
            this.mainHandler.removeCallbacks(slideshowRunnable);
            this.mainHandler.postDelayed(slideshowRunnable, this.intervalMillis);
        }
    }

}
