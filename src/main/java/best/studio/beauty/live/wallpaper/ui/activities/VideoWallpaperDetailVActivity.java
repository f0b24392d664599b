/*
 * Shows one group of video wallpapers in a vertical pager and lets the user download the current
 * video or, once it is cached, pick how to apply it as home screen, lock screen or call theme,
 * with ads placed before the download screen and before the result screen. initViews reads the
 * intent extras and builds the group's view model. loadWallpaper then observes the selected group,
 * observeWallpaperSource switches to that group's list, and onWallpaperListChanged feeds the list
 * to the adapter. updateActionButton keeps currentMaterial in step with the visible page, and the
 * download callbacks from the shared MaterialDownloadHelper compare their URL against it.
 * onActivityResult records flags that onResume consumes once, and pendingAdAction remembers
 * whether a closed ad should lead on to the download screen or the result screen.
 */
package best.studio.beauty.live.wallpaper.ui.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidKeyViewModelProvider;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import best.studio.beauty.live.wallpaper.R;
import app.common.util.AppUtils;
import ads.config.AdConfig;
import ads.config.AdSettings;
import ads.config.NativeAdManager;
import ads.interstitial.InterstitialAdManager;
import ads.nativead.RateUtils;
import app.wallpaper.model.Material;
import app.wallpaper.model.WallpaperConfig;
import app.wallpaper.model.WallpaperGroup;
import app.wallpaper.download.MaterialDownloadHelper;
import ads.callbacks.VideoWallpaperAfterAdListener;
import ads.callbacks.VideoWallpaperAfterAdResumeListener;
import ads.callbacks.VideoWallpaperPermissionCallback;
import app.ui.dialog.chooser.WallpaperConfigDialog;
import ads.callbacks.VideoWallpaperDetailClickListener;
import ads.format.AppPaths;
import ads.format.WallpaperDownloadManager;

import best.studio.beauty.live.wallpaper.adapters.VideoWallPaperDetailVAdapter;
import best.studio.beauty.live.wallpaper.application.WallPaperApplication;
import best.studio.beauty.live.wallpaper.databinding.ActivityVideoWallpaperDetailVBinding;
import best.studio.beauty.live.wallpaper.remote.video.RemoteVideoWallPaperMaterial;
import best.studio.beauty.live.wallpaper.ui.base.BaseActivity;
import best.studio.beauty.live.wallpaper.ui.dialog.NotificationPermissionDialog$Builder;
import best.studio.beauty.live.wallpaper.viewmodel.VideoWallPaperListViewModel;

import lib.stats.event.helper.StringBuilderFactory;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SpanUtils;
import lib.analytics.sdk.Analytics;

import java.util.HashMap;
import java.util.List;

/**
 * Detail screen for video wallpapers.
 */
public class VideoWallpaperDetailVActivity extends BaseActivity<ActivityVideoWallpaperDetailVBinding> implements WallpaperDownloadManager.DownloadListener {

    /** Shared list view-model (keyed by {@code groupId}). */
    public VideoWallPaperListViewModel viewModel;
    /** Pager adapter driving the video pages. */
    public VideoWallPaperDetailVAdapter adapter;
    /** Currently-observed source data, if any. */
    public WallpaperGroup<RemoteVideoWallPaperMaterial> wallpaperSource;

    /** Id of the enclosing group. */
    public int groupId;
    /** Initial page index inside the group. */
    public int groupIndex;
    /** Material backing the current page, if known. */
    public RemoteVideoWallPaperMaterial currentMaterial;

    /** When true the apply button is hidden for cached materials. */
    public boolean downloadMode;
    /** True for the first list emission, so the initial page is only jumped to once. */
    public boolean firstLoad = true;
    /** Cache key of the material queued for the apply chooser. */
    public String applyMaterialKey;
    /** Chooser dialog shown for cached materials. */
    public WallpaperConfigDialog applyChooserDialog;
    /** True when the title bar and apply button are currently hidden. */
    public boolean overlayHidden;

    /** Cached gradient title used by the Apply button. */
    public SpannableStringBuilder titleSpan;
    /** Cached background drawable used by the Apply button. */
    public Drawable buttonBackground;

    /** Set when the user returned from a settings page and we should re-check permission. */
    public boolean permissionCheckPending;
    /** Deferred ad placement (0 = none, 1 = download, 2 = apply) to run after the ad closes. */
    public int pendingAdAction;
    /** Apply type passed to the result screen. */
    public int applyType;
    /** Shows the notification-access guide on the next resume. */
    public boolean notificationDialogPending;
    /** Re-checks the live wallpaper state on the next resume. */
    public boolean settingsReturnPending;

    /**
     * Static entry point that forwards to updateActionButton, so code holding only an activity
     * reference can refresh the button.
     */
    public static void refreshActionButton(VideoWallpaperDetailVActivity activity) {
        activity.updateActionButton();
    }

    /**
     * Needs applyMaterialKey to have been set by the cached branch of onApplyClicked, because that
     * key is stored as the call-flash video path. Without both permission groups nothing is saved;
     * the request's callback gets the same voiceEnabled flag.
     */
    public static void applyCallTheme(VideoWallpaperDetailVActivity activity, boolean voiceEnabled) {
        if (PermissionUtils.isGranted("PHONE", "CAMERA")) {
            VideoWallPaperListViewModel viewModel = activity.viewModel;
            String materialKey = activity.applyMaterialKey;
            viewModel.settingsRepository.setCallFlashSwitch(true);
            viewModel.settingsRepository.setCallFlashVideoPath(materialKey);
            activity.viewModel.settingsRepository.setCallFlashVoiceSwitch(voiceEnabled);
            // Settings are written before this check, so the user's choice is kept while the
            // notification-access guide is shown; in that case the result screen is not opened
            // from this call.
            if (!AppPaths.isNotificationListenerEnabled(activity.getApplicationContext())) {
                new NotificationPermissionDialog$Builder(activity).show();
            } else {
                activity.applyWithAds(true);
            }
        } else {
            String[] permissions = {"PHONE", "CAMERA"};
            PermissionUtils utils = PermissionUtils.permission(permissions);
            utils.callback(new VideoWallpaperPermissionCallback(activity, voiceEnabled));
            utils.request();
        }
    }

    public static void openDownload(VideoWallpaperDetailVActivity activity) {
        activity.startDownloadActivity();
    }

    public static void openApplyResult(VideoWallpaperDetailVActivity activity) {
        activity.goToApplyResult();
    }

    /**
     * Fills the lock-screen config instance with the video path and the "none" playlist, stores it
     * as the secondary entry and switches live lock on.
     */
    public static void applyLockScreen(VideoWallpaperDetailVActivity activity, String path, boolean showAd) {
        WallpaperConfig config = WallpaperConfig.getLockInstance();
        config.wallpaperType = WallpaperConfig.TYPE_VIDEO_WALLPAPER;
        config.playlistName = "none";
        config.wallpaperPath = path;
        activity.viewModel.settingsRepository.setSecondaryEntry(config);
        activity.viewModel.settingsRepository.setLiveLockSwitch(true);
        // With showAd false, applyWithAds does nothing, so the lock config is saved without moving
        // on to the result screen.
        activity.applyWithAds(showAd);
    }

    /**
     * Stores the home-screen config first. If the live wallpaper is not active it opens the system
     * picker instead, and the result screen is not opened from here.
     */
    public static void applyHomeScreen(VideoWallpaperDetailVActivity activity, String path) {
        WallpaperConfig config = WallpaperConfig.getInstance();
        config.wallpaperType = WallpaperConfig.TYPE_VIDEO_WALLPAPER;
        config.playlistName = "none";
        config.wallpaperPath = path;
        activity.viewModel.settingsRepository.setPrimaryEntry(config);
        if (!AppUtils.isLiveWallpaperActive()) {
            AppUtils.startLiveWallpaperPicker(activity);
        } else {
            activity.applyWithAds(true);
        }
    }

    /**
     * Placement names handed to the base class for its app-open and back ads.
     */
    @Override
    public String getAdPlacement() {
        return "AppOpen_video_v";
    }

    @Override
    public String getInterstitialPlacement() {
        return "back_video_v";
    }

    /**
     * Depends on viewModel, which initViews creates, so it must run after initViews.
     */
    @Override
    public void loadWallpaper() {
        viewModel.selectedGroup.observe(this, this::observeWallpaperSource);
    }

    @Override
    public void initViews() {
        // Banner ads and ad settings are set up only when the application object is a
        // WallPaperApplication.
        if (getApplication() != null && getApplication() instanceof WallPaperApplication) {
            WallPaperApplication application = (WallPaperApplication) getApplication();
            if (application != null) {
                application.initBannerAd();
            }
            AdSettings.loadSettings(this);
        }

        AppUtils.setStatusBarColor(this, Color.TRANSPARENT);
        AppUtils.addStatusBarPadding(binding.topBar.rootView);
        // Without extras, group id and index default to 0 and download mode is off.
        groupId = getIntent().getIntExtra("group_id", 0);
        groupIndex = getIntent().getIntExtra("group_index", 0);
        downloadMode = getIntent().getBooleanExtra("download_mode", false);

        binding.topBar.btnLeft.setImageResource(R.drawable.ic_back);
        binding.topBar.btnLeft.setOnClickListener(v -> {
            finish();
            reportBackEvent("back_icon");
        });
        binding.topBar.title.setText(R.string.video_theme);
        binding.topBar.rightIcon.setImageResource(R.drawable.selector_sound);
        binding.topBar.rightIcon.setSelected(true);
        binding.topBar.rightIcon.setOnClickListener(this::toggleSound);
        // Keying the provider by the group id string gives each group its own view-model instance.
        viewModel = new AndroidKeyViewModelProvider(this)
                .get(String.valueOf(groupId), VideoWallPaperListViewModel.class);

        adapter = new VideoWallPaperDetailVAdapter(this);
        // 显示页面间的阴影
        binding.viewPager.setPageTransformer(new MarginPageTransformer(AppUtils.dpToPx(3.0F)));
        binding.viewPager.setAdapter(adapter);

        // Centres a gradient on the label inside a 295dp button. Example: a label 100px wide in a
        // button of 885px gives left = 442.5 - 50 = 392.5, so the two colours run from 392.5 to
        // 492.5, exactly across the text, and repeat outside it.
        String text = getResources().getString(R.string.btn_apply);
        float textWidth = binding.downloadButton.btnLabel.getPaint().measureText(text);
        float screenWidth = AppUtils.dpToPx(295.0F);
        float left = (screenWidth / 2f) - (textWidth / 2f);
        int[] colors = new int[2];
        colors[0] = getResources().getColor(R.color.theme_gradient_start);
        colors[1] = getResources().getColor(R.color.theme_gradient_center);
        Shader shader = new LinearGradient(left, 0, left + textWidth, 0, colors[0], colors[1], Shader.TileMode.REPEAT);
        titleSpan = new SpanUtils()
                .append(text)
                .setShader(shader)
                .create();

        // Built once here and reused by the uncached branch of updateActionButton.
        buttonBackground = AppUtils.createGradientStrokeDrawable(AppUtils.dpToPx(25.0F), AppUtils.dpToPx(1.5F), screenWidth,
                colors[0], colors[1], AppUtils.adjustAlpha(getResources().getColor(R.color.tab_checked_text), 0.5F));

        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Updates the button first so currentMaterial matches the new page, then stops the
                // old page's video before handing the adapter the new position.
                updateActionButton();
                adapter.stopActive();
                adapter.setSelectedPosition(position);
            }
        });
        // A tap on a page toggles the overlay and does not apply anything.
        adapter.setOnItemClickListener(this::onItemClicked);

        // This registration feeds onDownloadProgress, onDownloadComplete and onDownloadFailed.
        MaterialDownloadHelper helper = MaterialDownloadHelper.getInstance();
        // The download helper's listener list is shared, so the check keeps this activity from
        // being registered twice. It is removed again in finishActivity and onDestroy.
        if (!helper.listeners.contains(this)) {
            helper.listeners.add(this);
        }
        binding.downloadButton.rootView.setOnClickListener(v -> {
            // performClick from onActivityResult also passes through this check.
            if (binding.viewPager.getScrollState() != ViewPager2.SCROLL_STATE_IDLE) {
                // 要等翻页结束才能执行动作！
                return;
            }
            onApplyClicked();
        });
    }

    /** Reports back-navigation analytics for the given action name (e.g. {@code "sys"}). */
    public final void reportBackEvent(String action) {
        // tag comes from the base class, so the event name is the screen tag followed by "_back".
        HashMap props = StringBuilderFactory.mapOf("action", action);
        StringBuilderFactory.appendAndLog(new StringBuilder(), tag, "_back", props);
    }

    /** Opens the download screen for the current page. */
    public final void startDownloadActivity() {
        // Sends the page now showing rather than the starting groupIndex. Request code 88 makes
        // onActivityResult click the apply button again on RESULT_OK.
        Intent intent = new Intent(this, VideoWallpaperDownloadActivity.class);
        intent.putExtra("group_id", groupId);
        intent.putExtra("group_index", binding.viewPager.getCurrentItem());
        startActivityForResult(intent, 88);
    }

    /** Opens the apply result screen with the applied screen target. */
    public final void goToApplyResult() {
        // 跳转至应用结果页面
        startActivity(new Intent(this, MainActivity.class));
        // Started after MainActivity, so the result screen sits above the main screen in the back
        // stack; applyType is passed through unchanged.
        Intent intent = new Intent(this, ApplyResultActivity.class);
        intent.putExtra("intent_apply_type", applyType);
        startActivity(intent);
    }

    /** Toggles sound for the active page and updates the sound icon state. */
    public void toggleSound(View view) {
        if (adapter == null) {
            return;
        }
        // The icon's selected state is the source of truth. The new value is saved under the tag
        // plus "_sound_switch", stored on the adapter at full volume and applied straight away to
        // the active holder, if there is one.
        boolean newState = !view.isSelected();
        view.setSelected(newState);
        AppUtils.putBoolean(tag + "_sound_switch", newState);

        adapter.autoPlay = newState;
        adapter.volume = 1.0F;
        VideoWallPaperDetailVAdapter.VideoViewHolder holder = adapter.activeHolder;
        if (holder != null) {
            holder.binding.videoTextureView.setSound(newState, 1.0F);
        }
    }

    /** Toggles the title bar and apply button overlay. */
    public void onItemClicked(int position, Material item) {
        // The assignment flips the flag and branches on its new value, so true means hide. It must
        // be cleared before updateActionButton runs, because that method returns early while the
        // flag is set. When showing again, only the top bar is forced visible; the button's
        // visibility is left to updateActionButton, which keeps it hidden in download mode.
        if (overlayHidden = !overlayHidden) {
            binding.downloadButton.rootView.setVisibility(View.GONE);
            binding.topBar.rootView.setVisibility(View.GONE);
        } else {
            updateActionButton();
            binding.topBar.rootView.setVisibility(View.VISIBLE);
        }
    }

    /** Submits the list, jumps to the initial page once and opens the chooser when launched with {@code show_apply}. */
    public void onWallpaperListChanged(List changed) {
        adapter.differ.submitList(changed);
        // The jump happens on the first emission only, so later list updates don't pull the user
        // back to the starting page.
        if (firstLoad) {
            firstLoad = false;
            binding.viewPager.setCurrentItem(groupIndex, true);
            boolean showApply = getIntent().getBooleanExtra("show_apply", false);
            if (showApply) {
                // Takes the material from the emitted list at groupIndex, so groupIndex must lie
                // inside that list or get throws.
                currentMaterial = (RemoteVideoWallPaperMaterial) changed.get(groupIndex);
                onApplyClicked();
            }
        }
    }

    /**
     * Shows the apply chooser for cached materials, otherwise starts the download flow.
     */
    public final void onApplyClicked() {
        // currentMaterial is null until updateActionButton or the show_apply path has set it; the
        // page now showing is used instead.
        if (currentMaterial == null) {
            // 用户点击的是正在播放的那一个视频
            currentMaterial = adapter.getItem(binding.viewPager.getCurrentItem());
            if (currentMaterial == null) {
                return;
            }
        }

        RemoteVideoWallPaperMaterial wallpaper = currentMaterial;
        // Cached materials open the chooser. Materials that isDownloaded reports as not downloaded
        // go through the ad chain to the download screen. A material that is not cached but
        // reported as downloaded matches neither branch.
        if (MaterialDownloadHelper.isCached(wallpaper)) {
            HashMap props = new HashMap<>();
            props.put("name", wallpaper.getItem_name());
            Analytics.logEvent(tag + "_apply_chooser", props);
            // 已下载到本地
            applyMaterialKey = MaterialDownloadHelper.getMaterialKey(wallpaper);
            // The dialog is created on first use and reused afterwards; its listener holds this
            // activity.
            if (applyChooserDialog == null) {
                applyChooserDialog = new WallpaperConfigDialog(this,
                        false, new VideoWallpaperDetailClickListener(this));
            }
            applyChooserDialog.configBuilder.show();

            HashMap params = new HashMap<>();
            params.put("action", "show");
            StringBuilderFactory.appendAndLog(new StringBuilder(), tag, "_chooser", params);
        } else if (!MaterialDownloadHelper.isDownloaded(wallpaper)) {
            // 壁纸未下载
            pendingAdAction = 0;
            // Ads are tried in order: the interstitial, the native ad when the download show type
            // is native, then the other native manager. Either native path sets pendingAdAction to
            // 1, so a result with request code 34 opens the download screen. Example: with
            // download_isshow and fb_inter_adshow on and the interstitial shown, pendingAdAction
            // stays 0 and what follows is left to the listener passed in.
            try {
                if (AdConfig.isInRollout("download_isshow")) {

                    boolean isShown = false;
                    if (AdConfig.isInRollout("fb_inter_adshow")) {
                        isShown = InterstitialAdManager.getInstance()
                                .showAd(new VideoWallpaperAfterAdListener(this), "video_download");
                    }

                    if (!isShown) {
                        if (AdSettings.isNative(AdSettings.downloadShowType)
                                && AdConfig.isInRollout("inter_native_adshow")) {
                            pendingAdAction = 1;
                            isShown = NativeAdManager.getInstance().showAd(this, "video_download");
                        }

                        if (!isShown) {
                            if (AdConfig.isInRollout("fb_inter_native_adshow")) {
                                pendingAdAction = 1;
                                isShown = ads.interstitial.NativeAdManager.getInstance().showInActivity(this, null, "video_download");
                            }

                            if (!isShown) {
                                startDownloadActivity();
                            }
                        }
                    }
                } else {
                    startDownloadActivity();
                }
            } catch (Exception e) {
                // Any exception in the ad chain falls back to opening the download screen
                // directly.
                startDownloadActivity();
            }

            HashMap params = new HashMap<>();
            params.put("name", wallpaper.getItem_name());
            StringBuilderFactory.appendAndLog(new StringBuilder(), tag, "_download", params);
            // The progress bar is reset and shown even when the download screen was opened
            // directly.
            binding.downloadButton.progressBar.setProgress(0);
            binding.downloadButton.progressBar.setVisibility(View.VISIBLE);
            binding.downloadButton.btnLabel.setBackground(null);
        }
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void onDownloadProgress(String materialUrl, int progress) {
        RemoteVideoWallPaperMaterial wallpaper = currentMaterial;
        // Only progress for the current page's material is shown, matched by data URL. Example:
        // progress 42 sets the label to "42%", where the doubled percent sign prints a literal
        // percent.
        if (wallpaper != null && wallpaper.getMaterialDataUrl().equals(materialUrl)) {

            binding.downloadButton.progressBar.setVisibility(View.VISIBLE);
            binding.downloadButton.btnLabel.setBackground(null);
            binding.downloadButton.progressBar.setProgress(progress);

            binding.downloadButton.btnLabel.setText(String.format("%d%%", progress));
        }
    }

    @Override
    public void onDownloadComplete(String materialUrl) {
        // Returns early once the activity is destroyed, so no views are touched.
        if (isDestroyed()) {
            return;
        }

        RemoteVideoWallPaperMaterial wallpaper = currentMaterial;
        if (wallpaper != null && wallpaper.getMaterialDataUrl().equals(materialUrl)) {
            // Refreshing the button switches it to the cached chooser label.
            updateActionButton();
            // resumed comes from the base class; playback restarts only while the screen is in
            // front.
            if (this.resumed) {
                // 当前页面正在交互。
                // Restart playback on the current page.
                int position = binding.viewPager.getCurrentItem();
                adapter.setSelectedPosition(position);
            }
        }
    }

    @Override
    public void onDownloadFailed(String materialDataUrl) {
        if (isDestroyed()) {
            return;
        }

        RemoteVideoWallPaperMaterial wallpaper = currentMaterial;
        if (wallpaper != null && wallpaper.getMaterialDataUrl().equals(materialDataUrl)) {
            // Resets the button to the uncached state, since updateActionButton hides the progress
            // bar and restores the gradient label.
            updateActionButton();
        }
    }

    /** Updates the apply button for the current page. */
    public final void updateActionButton() {
        // While the overlay is hidden, currentMaterial is not refreshed and keeps the page last
        // seen with the overlay visible.
        if (overlayHidden) {
            // 如果现在处于全屏状态
            return;
        }

        int wallpaperPosition = binding.viewPager.getCurrentItem();
        RemoteVideoWallPaperMaterial wallpaper = adapter.getItem(wallpaperPosition);
        if (wallpaper == null) {
            return;
        }
        // This is where currentMaterial follows the visible page; the download callbacks compare
        // their URLs against it.
        currentMaterial = wallpaper;
        binding.downloadButton.progressBar.setVisibility(View.GONE);
        // There are three states: cached in download mode hides the button, cached otherwise shows
        // the chooser label, and uncached shows the gradient label and stroke background.
        if (MaterialDownloadHelper.isCached(currentMaterial)) {
            if (downloadMode) {
                // 下载模式
                binding.downloadButton.rootView.setVisibility(View.GONE);
            } else {
                // 已缓存
                binding.downloadButton.rootView.setVisibility(View.VISIBLE);
                binding.downloadButton.btnLabel.setBackgroundResource(R.drawable.round_text_bg);
                binding.downloadButton.btnLabel.setText(R.string.choose_wallpaper);
            }
        } else {
            // 未缓存
            binding.downloadButton.rootView.setVisibility(View.VISIBLE);
            binding.downloadButton.btnLabel.setBackground(buttonBackground);
            binding.downloadButton.btnLabel.setText(titleSpan);
        }
    }

    /** Starts the apply-result flow, optionally after an ad; does nothing when {@code showAd} is false. */
    public final void applyWithAds(boolean showAd) {
        // With showAd false nothing happens at all. When rate position 2 is returned, the rate
        // count goes up, and if the rate dialog is shown the result screen opens at once with no
        // ad.
        if (showAd) {
            pendingAdAction = 0;
            try {

                int rateType = RateUtils.getRatePosition(this);
                if (rateType == 2) {
                    RateUtils.incrementRateCount(this);
                    if (AppUtils.showRateDialog(this)) {
                        goToApplyResult();
                        return;
                    }
                }

                // Either native path sets pendingAdAction to 2, so a result with request code 34
                // opens the result screen. The interstitial resets it to 0 and leaves the next
                // step to its listener. Example: Themeuse_ad_show on, show type not native,
                // fb_inter_native_adshow off, fb_inter_adshow on → the interstitial path. If the
                // outer flag is off, no ad shows, or an exception occurs, the result screen opens
                // directly.
                boolean isShown = false;
                if (AdConfig.isInRollout("Themeuse_ad_show")) {
                    if (AdSettings.isNative(AdSettings.themeShowType)
                            && AdConfig.isInRollout("inter_native_adshow")) {
                        pendingAdAction = 2;
                        isShown = NativeAdManager.getInstance().showAd(this, "video_apply");
                    }

                    if (!isShown) {
                        if (AdConfig.isInRollout("fb_inter_native_adshow")) {
                            pendingAdAction = 2;
                            isShown = ads.interstitial.NativeAdManager.getInstance().showInActivity(this, null, "video_apply");
                        }

                        if (!isShown && AdConfig.isInRollout("fb_inter_adshow")) {
                            pendingAdAction = 0;
                            isShown = InterstitialAdManager.getInstance()
                                    .showAd(new VideoWallpaperAfterAdResumeListener(this), "video_apply");
                        }

                        if (!isShown) {
                            goToApplyResult();
                        }
                    }
                } else {
                    goToApplyResult();
                }
            } catch (Exception e) {
                goToApplyResult();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the settings screen returns OK, apply continues at once; otherwise onResume checks
        // whether the live wallpaper became active anyway.
        if (requestCode == AppUtils.REQUEST_CODE_SETTINGS) {
            if (resultCode == RESULT_OK) {
                settingsReturnPending = false;
                applyWithAds(true);
            } else {
                settingsReturnPending = true;
            }
            return;
        } else if (requestCode == 88) {
            // The click runs onApplyClicked again, so a material that is now cached opens the
            // chooser.
            if (resultCode == RESULT_OK) {
                // 尝试应用
                binding.downloadButton.rootView.performClick();
            }
            return;
        } else if (requestCode == 151) {
            // 确认权限是否被允许
            permissionCheckPending = true;
            return;
        }

        // The three request codes above return before this point and leave pendingAdAction
        // untouched. Any other code clears it, so a stale action can't fire on a later result;
        // only code 34 acts on it.
        if (pendingAdAction != 0) {
            if (requestCode == 34) {
                if (pendingAdAction == 2) {
                    // 应用
                    goToApplyResult();
                } else if (pendingAdAction == 1) {
                    startDownloadActivity();
                }
            }
            pendingAdAction = 0;
        }
    }

    @Override
    public void finishActivity() {
        // Removal happens here and again in onDestroy.
        MaterialDownloadHelper.getInstance().listeners.remove(this);
        super.finishActivity();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        reportBackEvent("sys");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MaterialDownloadHelper.getInstance().listeners.remove(this);
        // Releases every holder's video view, then empties the list so the adapter keeps no
        // released views. This relies on adapter having been set in initViews.
        for (VideoWallPaperDetailVAdapter.VideoViewHolder holder : adapter.holders) {
            holder.binding.videoTextureView.release();
        }
        adapter.holders.clear();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the active video whenever the screen leaves the foreground; onResume restarts it.
        if (adapter != null) {
            adapter.stopActive();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback resumes only when the pager is idle. Each pending flag below is cleared before
        // it is acted on, so it runs only once.
        if (adapter != null && binding.viewPager.getScrollState() == ViewPager2.SCROLL_STATE_IDLE) {
            // 此方法表示VideoWallPaperDetailVActivity处于显示状态，此时需根据adapter#selectedPosition来控制播放或者停止
            updateActionButton();
            // 恢复播放
            int position = binding.viewPager.getCurrentItem();
            adapter.setSelectedPosition(position);
        }
        if (notificationDialogPending) {
            notificationDialogPending = false;
            // 显示通知设置访问指南
            new NotificationPermissionDialog$Builder(this).show();
        }

        if (permissionCheckPending) {
            permissionCheckPending = false;
            if (AppPaths.isNotificationListenerEnabled(getApplicationContext())) {
                applyWithAds(true);
            }
        }
        if (settingsReturnPending) {
            settingsReturnPending = false;
            if (AppUtils.isLiveWallpaperActive()) {
                applyWithAds(true);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /** Switches the observed wallpaper list to the given group. */
    public final void observeWallpaperSource(WallpaperGroup<RemoteVideoWallPaperMaterial> source) {
        // The equals check skips re-observing the same group. The old list's observers are removed
        // first so two groups never feed the adapter at once.
        if (this.wallpaperSource == null || !this.wallpaperSource.equals(source)) {
            if (this.wallpaperSource != null) {
                this.wallpaperSource.getWallpaperList().removeObservers(this);
            }
            this.wallpaperSource = source;
            this.wallpaperSource.getWallpaperList().observe(this, this::onWallpaperListChanged);
        }

    }
}
