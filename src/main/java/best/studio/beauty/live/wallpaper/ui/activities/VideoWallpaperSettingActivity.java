/*
 * Settings screen for the home-screen or lock-screen video wallpaper, chosen by an intent extra
 * that selects which WallpaperConfig instance is edited. A sound toggle and a volume seek bar
 * write both to that config's values and to its preferences editor, and mirror them on a preview
 * texture view. The preview is only used when the system wallpaper is not shown behind the window.
 * When the system wallpaper is shown for the home type, a title button routes either to the
 * live-wallpaper picker or to the main video screen, and onActivityResult records a successful set
 * and opens the result screen.
 */
package best.studio.beauty.live.wallpaper.ui.activities;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import best.studio.beauty.live.wallpaper.R;
import app.common.util.AppUtils;
import app.store.SettingsStore;
import app.wallpaper.model.WallpaperConfig;
import ads.format.CheckedChangeHandler;
import ads.format.SeekBarListenerAdapter;

import best.studio.beauty.live.wallpaper.application.WallPaperApplication;
import best.studio.beauty.live.wallpaper.databinding.ActivityVideoWallpaperSettingBinding;
import best.studio.beauty.live.wallpaper.ui.base.BaseActivity;
import best.studio.beauty.live.wallpaper.ui.dialog.DrawOverlaysPermissionDialog$Builder;
import best.studio.beauty.live.wallpaper.viewmodel.SettingViewModel;

import lib.analytics.sdk.Analytics;

import java.util.HashMap;

public class VideoWallpaperSettingActivity extends BaseActivity<ActivityVideoWallpaperSettingBinding> {
    /**
     * Set only in loadWallpaper; until then the title button takes the main-activity path.
     */
    public boolean needsSettingsGrant;
    public boolean showSysWallpaper;
    public boolean isHomeType;
    public WallpaperConfig wallpaperSettings;
    public SettingViewModel viewModel;

    @Override
    public String getAdPlacement() {
        return "AppOpen_video_st";
    }

    @Override
    public String getInterstitialPlacement() {
        return "back_video_st";
    }

    @Override
    public void loadWallpaper() {
        if (showSysWallpaper) {
            binding.textureView.setVisibility(View.GONE);
        } else {
            binding.textureView.setVisibility(View.VISIBLE);
            // Only a video-type config has a path the texture view can play; any other type hides
            // the preview.
            if (wallpaperSettings.wallpaperType == WallpaperConfig.TYPE_VIDEO_WALLPAPER) {
                binding.textureView.setLocalWallpaperPath(wallpaperSettings.wallpaperPath);
            } else {
                binding.textureView.setVisibility(View.GONE);
            }
        }
        if (showSysWallpaper && isHomeType) {
            boolean hasWallpaper = wallpaperSettings.hasWallpaper();
            // A grant is needed when a wallpaper is configured but no live wallpaper is active.
            needsSettingsGrant = wallpaperSettings != null && hasWallpaper && !AppUtils.isLiveWallpaperActive();
            // The footer has three outcomes: no wallpaper gives the permission text; a wallpaper
            // that still needs the grant gives the grant text; and an already active live
            // wallpaper gives the try text.
            binding.footerText.setText(hasWallpaper ?
                    (needsSettingsGrant ? R.string.apply_settings_grant : R.string.try_live_wallpaper) :
                    R.string.setting_permission);
        }
    }

    @Override
    public void initViews() {
        AppUtils.setStatusBarColor(this, Color.TRANSPARENT);
        AppUtils.addStatusBarPadding(binding.separatorView);
        showSysWallpaper = getIntent().getBooleanExtra("show_sys_wallpaper", false);
        // The default is true, so a launch without this extra edits the home-screen config.
        isHomeType = getIntent().getBooleanExtra("intent_wallpaper_type_home", true);
        if (isHomeType) {
            wallpaperSettings = WallpaperConfig.getInstance();
            binding.topBar.title.setText(R.string.button_home_screen);
            binding.thirdLayout.setVisibility(View.GONE);
        } else {
            wallpaperSettings = WallpaperConfig.getLockInstance();
            binding.topBar.title.setText(R.string.button_lock_screen);
            binding.thirdLayout.setVisibility(View.VISIBLE);
        }
        //需要同步系统壁纸时，需要添加同步壁纸的 Flag
        if (showSysWallpaper) {
            // The system wallpaper can only show through behind this window with this flag.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
        }
        binding.topBar.btnLeft.setImageResource(R.drawable.ic_top_back);
        binding.topBar.btnLeft.setOnClickListener(v -> {
            finish();
            reportBackEvent("back_icon");
        });
        binding.topBar.title.setText(R.string.settings);
        viewModel = new ViewModelProvider(this).get(SettingViewModel.class);

        binding.toggleButton.setOnCheckedChangeListener(new CheckedChangeHandler() {
            @Override
            public void onToggle(CompoundButton buttonView, boolean isChecked, boolean isPressed) {
                // Logging and persisting happen only when isPressed is true. The seek bar's
                // visibility and the preview sound update on every change, including the
                // programmatic setChecked during initialisation.
                if (isPressed) {
                    AppUtils.logSwitchEvent("video_st_wallpaper_sound", isChecked);
                    wallpaperSettings.videoHomeSwitch.setValue(isChecked);
                    wallpaperSettings.prefsEditor.putBoolean("video_home_switch", isChecked);
                    wallpaperSettings.prefsEditor.apply();
                }
                binding.seekBar.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                if (!showSysWallpaper) {
                    // The seek bar's 0–100 progress becomes a 0–1 volume; for example, 60 becomes
                    // 0.6.
                    binding.textureView.setSound(isChecked, binding.seekBar.getProgress() / 100f);
                }
            }
        });


        binding.seekBar.setOnSeekBarChangeListener(new SeekBarListenerAdapter() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Volume is persisted only when the user releases the thumb, not on every
                // intermediate change.
                int progress = seekBar.getProgress();
                wallpaperSettings.videoHomeVolume.setValue(progress);
                wallpaperSettings.prefsEditor.putInt("video_home_volume", progress);
                wallpaperSettings.prefsEditor.apply();
                if (!showSysWallpaper) {
                    binding.textureView.setSound(binding.toggleButton.isChecked(), progress / 100f);
                }
            }
        });

        binding.secondToggle.setOnCheckedChangeListener(new CheckedChangeHandler() {
            @Override
            public void onToggle(CompoundButton buttonView, boolean isChecked, boolean isPressed) {
                if (isPressed) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("type", "video");
                    params.put("checked", isChecked ? "true" : "false");
                    Analytics.logEvent("setting_lock_screen", params);
                    AppUtils.logSwitchEvent("video_setting_lock_screen", isChecked);
                    viewModel.settingsRepository.setLiveLockSwitch(isChecked);
                    // Turning the lock-screen switch on without overlay permission opens the
                    // permission dialog; the switch value is already saved either way.
                    if (isChecked) {
                        if (!AppUtils.isOverlayPermissionGranted(WallPaperApplication.instance)) {
                            new DrawOverlaysPermissionDialog$Builder(VideoWallpaperSettingActivity.this).show();
                        }
                    }
                }
            }
        });

        //初始化开关状态
        binding.toggleButton.setChecked(wallpaperSettings.videoHomeSwitch.getValue());
        binding.seekBar.setProgress(wallpaperSettings.videoHomeVolume.getValue());
        binding.secondToggle.setChecked(viewModel.settingsRepository.liveLockSwitch.getValue());
        if (showSysWallpaper && isHomeType) {
            binding.titleView.setVisibility(View.VISIBLE);
            // This initial footer depends only on whether a live wallpaper is active;
            // loadWallpaper can overwrite it with the more detailed three-way choice.
            binding.footerText.setText(AppUtils.isLiveWallpaperActive() ? R.string.try_live_wallpaper : R.string.set_as_wallpaper);
            binding.titleView.setOnClickListener(v -> {
                if (needsSettingsGrant) {
                    AppUtils.startLiveWallpaperPicker(VideoWallpaperSettingActivity.this);
                } else {
                    startActivity(MainActivity.createVideoIntent(VideoWallpaperSettingActivity.this));
                }
            });
        } else {
            if (!showSysWallpaper) {
                // Applies the restored toggle and volume to the preview, because the listeners
                // above only set sound in response to a change.
                binding.textureView.setSound(binding.toggleButton.isChecked(), binding.seekBar.getProgress() / 100f);
            }
            binding.titleView.setVisibility(View.GONE);
            binding.footerText.setText(R.string.video_setting_hint);
            // Set only on this branch, not when the system wallpaper is shown for the home type.
            WallPaperApplication.adsEnabled = true;
        }
    }

    public final void reportBackEvent(String action) {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", action);
        Analytics.logEvent(tag + "_back", params);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (showSysWallpaper && isHomeType) {
            // Success requires the settings request code plus either RESULT_OK or a live wallpaper
            // now being active, so a picker that returns without OK still counts if the wallpaper
            // took effect.
            boolean grantSuccess = requestCode == AppUtils.REQUEST_CODE_SETTINGS &&
                    (resultCode == RESULT_OK || AppUtils.isLiveWallpaperActive());
            //如果启用了动态壁纸了，表示壁纸设置成功
            if (grantSuccess) {
                // The edited config is stored as the primary entry before the result screen opens.
                SettingsStore.getInstance(this).setPrimaryEntry(wallpaperSettings);
                startActivity(new Intent(this, ApplyResultActivity.class));
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        reportBackEvent("sys");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // When the system wallpaper is shown, the texture view is never loaded, so its release,
        // pause and resume are skipped here and below.
        if (!showSysWallpaper) {
            binding.textureView.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!showSysWallpaper) {
            binding.textureView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!showSysWallpaper) {
            binding.textureView.onResume();
        }
    }
}
