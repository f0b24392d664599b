/*
 * Shows the call-flash videos of one group in a vertical pager and lets the user download or apply
 * the video on screen. initViews reads the group id, start index and mode from the intent, gets a
 * view model keyed by the group id, and adds this activity to the shared download helper's
 * listeners. loadWallpaper then observes the selected group and passes its list to the adapter.
 * The bottom button's look depends on whether the current material is cached, and its click either
 * opens the config chooser or starts the download flow. The pendingAdType field and the pending
 * flags carry state across ads, permission screens and returns to this activity, and
 * onActivityResult and onResume act on them.
 */
package best.studio.beauty.live.wallpaper.ui.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidKeyViewModelProvider;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import ads.config.AdConfig;
import ads.config.AdSettings;
import ads.config.NativeAdManager;
import ads.interstitial.InterstitialAdManager;
import ads.nativead.RateUtils;
import app.common.util.AppUtils;
import app.wallpaper.download.MaterialDownloadHelper;
import app.wallpaper.model.WallpaperConfig;
import app.wallpaper.model.WallpaperGroup;
import app.wallpaper.model.Material;
import ads.callbacks.CallFlashAfterAdListener;
import ads.callbacks.CallFlashAfterAdResumeListener;
import ads.callbacks.CallFlashDetailClickListener;
import ads.callbacks.CallFlashPermissionCallback;
import app.ui.dialog.chooser.WallpaperConfigDialog;
import ads.format.AppPaths;
import ads.format.WallpaperDownloadManager;

import best.studio.beauty.live.wallpaper.R;
import best.studio.beauty.live.wallpaper.adapters.CallFlashDetailVAdapter;
import best.studio.beauty.live.wallpaper.application.WallPaperApplication;
import best.studio.beauty.live.wallpaper.databinding.ActivityCallFlashDetailVBinding;
import best.studio.beauty.live.wallpaper.remote.callflash.RemoteCallFlashMaterial;
import best.studio.beauty.live.wallpaper.ui.base.BaseActivity;
import best.studio.beauty.live.wallpaper.ui.dialog.NotificationPermissionDialog$Builder;
import best.studio.beauty.live.wallpaper.viewmodel.CallFlashListViewModel;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SpanUtils;

import lib.stats.event.helper.StringBuilderFactory;
import lib.analytics.sdk.Analytics;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CallFlashDetailVActivity extends BaseActivity<ActivityCallFlashDetailVBinding> implements WallpaperDownloadManager.DownloadListener {

    /**
     * Obtained per group id in initViews. Its settingsRepository is where the static apply helpers
     * store the chosen video and the switches.
     */
    public CallFlashListViewModel viewModel;
    public CallFlashDetailVAdapter adapter;
    /**
     * Cleared on the first list delivery, so the jump to groupIndex and the show_apply auto-apply
     * happen once per activity.
     */
    public boolean firstLoad = true;
    /**
     * The group whose list this activity currently observes. It is replaced only in
     * observeMaterialSource.
     */
    public WallpaperGroup<RemoteCallFlashMaterial> materialSource;
    public int groupIndex;
    public int groupId;
    /**
     * The material the bottom button acts on. updateActionButtons resets it to the pager's current
     * item, and the download callbacks ignore events for any other key.
     */
    public RemoteCallFlashMaterial currentMaterial;
    /**
     * When true, a cached material hides the bottom button instead of showing the apply label.
     */
    public boolean downloadMode;

    /**
     * Key of the cached material, set just before the chooser opens. The apply helpers use it as
     * the wallpaper path or the call-flash video path.
     */
    public String applyKey;
    public WallpaperConfigDialog chooserDialog;
    public boolean controlsHidden;
    /**
     * Set after a return with request code 151. onResume then shows the apply ad only if the
     * notification listener is enabled.
     */
    public boolean pendingPermissionCheck;
    /**
     * Set when the settings screen returns without RESULT_OK. onResume then checks the overlay
     * permission itself.
     */
    public boolean pendingSettingsCheck;
    /**
     * When true, the next onResume clears it and shows the notification permission dialog.
     */
    public boolean pendingNotificationDialog;
    // 0: nothing pending, 1: open download screen after the ad, 2: open apply result after the ad
    public int pendingAdType;
    /**
     * Passed to the result screen as the intent_apply_type extra.
     */
    public int applyType;

    /**
     * Built once in initViews and reused whenever the current material is not cached.
     */
    public SpannableStringBuilder textGradient;
    public Drawable borderGradient;


    /**
     * Switches observation only when a different group arrives. The old group's observers are
     * removed first, so its list can no longer overwrite the adapter. Getting the same group again
     * changes nothing.
     */
    public final void observeMaterialSource(WallpaperGroup<RemoteCallFlashMaterial> group) {
        if (materialSource == null || !materialSource.equals(group)) {
            if (materialSource != null) {
                materialSource.getWallpaperList().removeObservers(this);
            }
            materialSource = group;
            materialSource.getWallpaperList().observe(this, this::onMaterialsLoaded);
        }
    }

    @Override
    public void loadWallpaper() {
        // Every emission goes through observeMaterialSource, so re-emitting the same group does
        // not stack observers.
        viewModel.selectedGroup.observe(this, this::observeMaterialSource);
    }

    @Override
    public void initViews() {
        // The banner ad and ad settings are set up only when the application is the app's own
        // class.
        if (getApplication() != null && getApplication() instanceof WallPaperApplication) {
            WallPaperApplication wallPaperApplication = (WallPaperApplication) getApplication();
            if (wallPaperApplication != null) {
                wallPaperApplication.initBannerAd();
            }
            AdSettings.loadSettings(this);
        }
        AppUtils.setStatusBarColor(this, Color.TRANSPARENT);
        AppUtils.addStatusBarPadding(binding.topBar.getRoot());
        // Missing extras fall back to group 0, index 0 and download mode off.
        groupId = getIntent().getIntExtra("group_id", 0);
        groupIndex = getIntent().getIntExtra("group_index", 0);
        downloadMode = getIntent().getBooleanExtra("download_mode", false);
        binding.topBar.btnLeft.setImageResource(R.drawable.ic_back);
        binding.topBar.btnLeft.setOnClickListener(v -> {
            finish();
            trackBackAction("back_icon");
        });
        binding.topBar.title.setText(R.string.callflash_detail_title);
        binding.topBar.rightIcon.setImageResource(R.drawable.ic_video_sound_on);
        binding.topBar.rightIcon.setSelected(true);
        binding.topBar.rightIcon.setOnClickListener(this::onTopBarSoundIconClicked);
        // The provider key is the group id as text, for example group 7 gives key "7", so each
        // group gets its own view model instance.
        viewModel = new AndroidKeyViewModelProvider(this).get(String.valueOf(groupId), CallFlashListViewModel.class);
        adapter = new CallFlashDetailVAdapter(this);
        binding.pager.setPageTransformer(new MarginPageTransformer(AppUtils.dpToPx(3)));
        binding.pager.setAdapter(adapter);

        // The gradient is placed over the centered label text alone. For example, if 295dp is
        // 885px and the text is 120px wide, startX is 442.5 - 60 = 382.5 and endX is 502.5.
        String downloadName = getResources().getString(R.string.simple_download);
        Paint textPaint = binding.downloadButtonBar.btnLabel.getPaint();
        float textWidth = textPaint.measureText(downloadName);
        float width = AppUtils.dpToPx(295);
        float startX = (width / 2) - (textWidth / 2);
        float endX = startX + textWidth;
        int startColor = getResources().getColor(R.color.main_download_gradient_start);
        int endColor = getResources().getColor(R.color.main_download_gradient_end);

        LinearGradient linearGradient = new LinearGradient(startX, 0,
                endX, 0,
                startColor, endColor,
                Shader.TileMode.REPEAT);

        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append(downloadName);
        spanUtils.setShader(linearGradient);
        textGradient = spanUtils.create();
        // The border uses the same two colors and the same width as the text gradient, so the
        // outline and the label match.
        borderGradient = AppUtils.createGradientStrokeDrawable(AppUtils.dpToPx(25), AppUtils.dpToPx(1.5f), width, startColor, endColor, AppUtils.adjustAlpha(getResources().getColor(R.color.black), 0.5f));
        binding.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // The button is updated first so currentMaterial follows the new page. Then the
                // previous video is paused and the new position is selected.
                updateActionButtons();
                adapter.pauseActive();
                adapter.selectPosition(position);
            }
        });
        adapter.setOnItemClickListener(this::onItemClicked);
        MaterialDownloadHelper downloadHelper = MaterialDownloadHelper.getInstance();
        // The helper's listener list is shared. The contains check stops a repeat initViews from
        // adding this activity twice, and finishActivity and onDestroy remove it.
        if (!downloadHelper.listeners.contains(this)) {
            downloadHelper.listeners.add(this);
        }
        binding.downloadButtonBar.rootView.setOnClickListener(v -> {
            // Clicks are ignored while the pager is still scrolling, because getCurrentItem may
            // not yet be the page that settles.
            if (binding.pager.getScrollState() != ViewPager2.SCROLL_STATE_IDLE) {
                return;
            }
            applyCurrentMaterial();
        });
    }


    /**
     * The new sound state is the reverse of the icon's selection. It is saved under tag +
     * "_sound_switch", stored on the adapter with the volume reset to 1.0, and applied to the
     * current holder's player right away.
     */
    public void onTopBarSoundIconClicked(View v) {
        if (adapter != null) {
            boolean soundOn = !v.isSelected();
            v.setSelected(soundOn);
            AppUtils.putBoolean(tag + "_sound_switch", soundOn);
            adapter.soundOn = soundOn;
            adapter.volume = 1.0F;
            CallFlashDetailVAdapter.CallFlashViewHolder holder = adapter.currentHolder;
            if (holder != null) {
                holder.binding.videoTexture.setSound(soundOn, 1.0F);
            }
        }
    }

    /**
     * A tap on a page toggles the top bar and the button. On reveal, updateActionButtons decides
     * the button's visibility. That call must come after the flag flips, because it returns early
     * while controls are hidden.
     */
    public void onItemClicked(int position, Material item) {
        controlsHidden = !controlsHidden;
        if (controlsHidden) {
            binding.downloadButtonBar.rootView.setVisibility(View.GONE);
            binding.topBar.getRoot().setVisibility(View.GONE);
        } else {
            updateActionButtons();
            binding.topBar.getRoot().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each list is submitted to the differ. Only the first delivery smooth-scrolls to groupIndex,
     * and with the show_apply extra it takes currentMaterial straight from the list and applies it
     * without waiting for the page callback.
     */
    public void onMaterialsLoaded(List<RemoteCallFlashMaterial> materials) {
        adapter.differ.submitList(materials);
        if (firstLoad) {
            firstLoad = false;
            binding.pager.setCurrentItem(groupIndex, true);
            if (getIntent().getBooleanExtra("show_apply", false)) {
                currentMaterial = materials.get(groupIndex);
                applyCurrentMaterial();
            }
        }
    }

    /**
     * Falls back to the pager's current item when no material is set, and stops if the adapter has
     * none. A cached material opens the chooser. A material that is neither cached nor downloaded
     * starts the download flow. A downloaded but uncached material leads to no action.
     */
    public final void applyCurrentMaterial() {
        if (currentMaterial == null) {
            currentMaterial = adapter.getItem(binding.pager.getCurrentItem());
            if (currentMaterial == null) {
                return;
            }
        }
        RemoteCallFlashMaterial material = currentMaterial;
        if (MaterialDownloadHelper.isCached(material)) {
            Map<String, Object> params = new HashMap<>();
            params.put("name", material.getItem_name());
            Analytics.logEvent(tag + "_apply_chooser", params);
            applyKey = MaterialDownloadHelper.getMaterialKey(material);
            // The dialog is created on first use and reused for later clicks.
            if (chooserDialog == null) {
                chooserDialog = new WallpaperConfigDialog(this, true, new CallFlashDetailClickListener(this));
            }
            chooserDialog.configBuilder.show();
            Map<String, Object> chooserParams = new HashMap<>();
            chooserParams.put("action", "show");
            StringBuilderFactory.appendAndLog(new StringBuilder(), tag, "_chooser", chooserParams);
        } else if (!MaterialDownloadHelper.isDownloaded(material)) {
            // Reset so a value left by an earlier ad cannot redirect a later activity result.
            pendingAdType = 0;
            try {
                // With download_isshow off, the download screen opens at once. Otherwise the
                // interstitial is tried if its rollout is on, and its listener continues the flow
                // when it shows. If it does not show, each native path sets pendingAdType to 1, so
                // a return with code 34 opens the download screen. If nothing shows, or an
                // exception is thrown, the screen opens directly.
                if (AdConfig.isInRollout("download_isshow")) {
                    if (!AdConfig.isInRollout("fb_inter_adshow") || !InterstitialAdManager.getInstance().showAd(new CallFlashAfterAdListener(this), "callflash_download")) {
                        boolean nativeAd = false;
                        if (AdSettings.isNative(AdSettings.downloadShowType) && AdConfig.isInRollout("inter_native_adshow")) {
                            pendingAdType = 1;
                            nativeAd = NativeAdManager.getInstance().showAd(this, "callflash_download");
                        }
                        if (!nativeAd && AdConfig.isInRollout("fb_inter_native_adshow")) {
                            pendingAdType = 1;
                            nativeAd = ads.interstitial.NativeAdManager.getInstance().showInActivity(this, null, "callflash_download");
                        }
                        if (!nativeAd) {
                            startDownloadActivity();
                        }
                    }
                } else {
                    startDownloadActivity();
                }
            } catch (Exception e) {
                startDownloadActivity();
            }
            Map<String, Object> params = new HashMap<>();
            params.put("name", material.getItem_name());
            StringBuilderFactory.appendAndLog(new StringBuilder(), tag, "_download", params);
            // The progress bar starts at 0 and the label loses its background, so the button looks
            // like a progress bar that onDownloadProgress then fills.
            binding.downloadButtonBar.progressBar.setProgress(0);
            binding.downloadButtonBar.progressBar.setVisibility(View.VISIBLE);
            binding.downloadButtonBar.btnLabel.setBackground(null);
        }
    }

    /**
     * Writes the main config as a video wallpaper with applyKey as its path and playlist "none",
     * and saves it as the primary entry. Without overlay permission it requests it, and the result
     * comes back as REQUEST_CODE_SETTINGS in onActivityResult. Otherwise the apply ad flow runs
     * now.
     */
    public static void applyMaterialAfterCheck(CallFlashDetailVActivity activity, String applyKey) {
        WallpaperConfig config = WallpaperConfig.getInstance();
        config.wallpaperType = WallpaperConfig.TYPE_VIDEO_WALLPAPER;
        config.playlistName = "none";
        config.wallpaperPath = applyKey;
        activity.viewModel.settingsRepository.setPrimaryEntry(config);
        if (!AppUtils.isOverlayPermissionGranted()) {
            AppUtils.requestOverlayPermission(activity);
        } else {
            activity.showApplyAd(true);
        }
    }

    /**
     * Uses the lock-screen config, saves it as the secondary entry and turns the live lock switch
     * on. showApply is passed through, so false skips the ad and the result screen entirely.
     */
    public static void applyMaterialData(CallFlashDetailVActivity activity, String applyKey, boolean showApply) {
        WallpaperConfig config = WallpaperConfig.getLockInstance();
        config.wallpaperType = WallpaperConfig.TYPE_VIDEO_WALLPAPER;
        config.playlistName = "none";
        config.wallpaperPath = applyKey;
        activity.viewModel.settingsRepository.setSecondaryEntry(config);
        activity.viewModel.settingsRepository.setLiveLockSwitch(true);
        activity.showApplyAd(showApply);
    }

    /**
     * Needs the PHONE and CAMERA permission groups. When both are granted, it turns call flash on
     * with applyKey as the video and the given voice setting, then asks for notification listener
     * access before running the ad flow. Otherwise it requests the permissions with a callback
     * that holds the activity and the voice flag.
     */
    public static void requestPermissionsThenApply(CallFlashDetailVActivity activity, boolean voiceEnabled) {
        if (PermissionUtils.isGranted("PHONE", "CAMERA")) {
            activity.viewModel.settingsRepository.setCallFlashSwitch(true);
            activity.viewModel.settingsRepository.setCallFlashVideoPath(activity.applyKey);
            activity.viewModel.settingsRepository.setCallFlashVoiceSwitch(voiceEnabled);
            if (!AppPaths.isNotificationListenerEnabled(activity.getApplicationContext())) {
                new NotificationPermissionDialog$Builder(activity).show();
            } else {
                activity.showApplyAd(true);
            }
        } else {
            PermissionUtils permissionUtils = PermissionUtils.permission(new String[]{"PHONE", "CAMERA"});
            permissionUtils.callback(new CallFlashPermissionCallback(activity, voiceEnabled));
            permissionUtils.request();
        }
    }

    /**
     * Static forwarders to the instance methods updateActionButtons, startDownloadActivity and
     * openApplyResultScreen.
     */
    public static void refreshActionButtons(CallFlashDetailVActivity activity) {
        activity.updateActionButtons();
    }

    public static void launchDownload(CallFlashDetailVActivity activity) {
        activity.startDownloadActivity();
    }

    public static void launchApplyResult(CallFlashDetailVActivity activity) {
        activity.openApplyResultScreen();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK the ad flow runs at once. Otherwise onResume rechecks the overlay
        // permission instead of trusting the result code.
        if (requestCode == AppUtils.REQUEST_CODE_SETTINGS) {
            if (resultCode == RESULT_OK) {
                pendingSettingsCheck = false;
                showApplyAd(true);
            } else {
                pendingSettingsCheck = true;
            }
        } else if (requestCode == 88) {
            if (resultCode == RESULT_OK) {
                binding.downloadButtonBar.rootView.performClick();
            }
        } else if (requestCode == 151) {
            pendingPermissionCheck = true;
        } else if (pendingAdType != 0) {
            if (requestCode == 34) {
                if (pendingAdType == 2) {
                    openApplyResultScreen();
                } else if (pendingAdType == 1) {
                    startDownloadActivity();
                }
            }
            pendingAdType = 0;
        }
    }

    /**
     * MainActivity is started before the result screen, so the result screen sits on top with the
     * main screen under it.
     */
    public final void openApplyResultScreen() {
        startActivity(new Intent(this, MainActivity.class));
        Intent intent = new Intent(this, ApplyResultActivity.class);
        intent.putExtra("intent_apply_type", applyType);
        startActivity(intent);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Logged as "sys", while the top-bar back icon logs "back_icon".
        trackBackAction("sys");
    }

    @Override
    public void finishActivity() {
        // Removes this activity from the shared listener list before finishing, so no more
        // download events reach it.
        MaterialDownloadHelper.getInstance().listeners.remove(this);
        super.finishActivity();
    }


    public final void startDownloadActivity() {
        Intent intent = new Intent(this, CallFlashDownloadActivity.class);
        intent.putExtra("group_id", groupId);
        // Sends the page currently shown, not the intent's start index, with request code 88,
        // which onActivityResult handles.
        intent.putExtra("group_index", binding.pager.getCurrentItem());
        startActivityForResult(intent, 88);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removed again here in case finishActivity was not the path taken. Each holder's video
        // texture is then released and the holder list is emptied.
        MaterialDownloadHelper.getInstance().listeners.remove(this);
        for (CallFlashDetailVAdapter.CallFlashViewHolder holder : adapter.holders) {
            holder.binding.videoTexture.release();
        }
        adapter.holders.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            // Pauses the playing video whenever the screen loses focus.
            adapter.pauseActive();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the button and reselects the current page only when the pager is idle.
        if (adapter != null && binding.pager.getScrollState() == ViewPager2.SCROLL_STATE_IDLE) {
            updateActionButtons();
            int position = binding.pager.getCurrentItem();
            adapter.selectPosition(position);
        }
        // Each pending flag is cleared before it is acted on, so one resume handles it once. The
        // notification listener and overlay checks show the apply ad only if the permission is now
        // present.
        if (pendingNotificationDialog) {
            pendingNotificationDialog = false;
            new NotificationPermissionDialog$Builder(this).show();
        }
        if (pendingPermissionCheck) {
            pendingPermissionCheck = false;
            if (AppPaths.isNotificationListenerEnabled(getApplicationContext())) {
                showApplyAd(true);
            }
        }
        if (pendingSettingsCheck) {
            pendingSettingsCheck = false;
            if (AppUtils.isOverlayPermissionGranted()) {
                showApplyAd(true);
            }

        }
    }

    /**
     * Does nothing when showAd is false. The order is native ad, then the Facebook native ad,
     * then the interstitial, then the result screen directly. Any exception also opens the result
     * screen.
     */
    public final void showApplyAd(boolean showAd) {
        if (showAd) {
            pendingAdType = 0;
            try {
                // At rate position 2 the rate count is incremented. If the app is already rated,
                // the result screen opens without any ad.
                int ratePosition = RateUtils.getRatePosition(this);
                if (ratePosition == 2) {
                    RateUtils.incrementRateCount(this);
                    if (AppUtils.isAppRated(this)) {
                        openApplyResultScreen();
                        return;
                    }
                }
                if (!AdConfig.isInRollout("Themeuse_ad_show")) {
                    openApplyResultScreen();
                    return;
                }
                boolean nativeAd = false;
                // Native paths set pendingAdType to 2, so a return with code 34 opens the result
                // screen.
                if (AdSettings.isNative(AdSettings.themeShowType) && AdConfig.isInRollout("inter_native_adshow")) {
                    pendingAdType = 2;
                    nativeAd = NativeAdManager.getInstance().showAd(this, "callflash_apply");
                }
                if (!nativeAd) {
                    if (AdConfig.isInRollout("fb_inter_native_adshow")) {
                        pendingAdType = 2;
                        nativeAd = ads.interstitial.NativeAdManager.getInstance().showInActivity(this, null, "callflash_apply");
                    }
                    if (!nativeAd && AdConfig.isInRollout("fb_inter_adshow")) {
                        // The interstitial resets pendingAdType to 0 because its listener
                        // continues the flow, not onActivityResult.
                        pendingAdType = 0;
                        nativeAd = InterstitialAdManager.getInstance().showAd(new CallFlashAfterAdResumeListener(this), "callflash_apply");
                    }
                    if (!nativeAd) {
                        openApplyResultScreen();
                    }
                }
            } catch (Exception e) {
                openApplyResultScreen();
            }
        }
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void onDownloadProgress(String materialKey, int progress) {
        // Events are matched by comparing the material's data URL with the key, and events for
        // other materials are ignored. For example, progress 42 shows the label "42%".
        RemoteCallFlashMaterial currentMaterial = this.currentMaterial;
        if (currentMaterial == null || !currentMaterial.getMaterialDataUrl().equals(materialKey)) {
            return;
        }
        binding.downloadButtonBar.progressBar.setVisibility(View.VISIBLE);
        binding.downloadButtonBar.btnLabel.setBackground(null);
        binding.downloadButtonBar.progressBar.setProgress(progress);
        binding.downloadButtonBar.btnLabel.setText(String.format("%d%%", progress));
    }

    @Override
    public void onDownloadComplete(String materialKey) {
        // Ignored once the activity is destroyed. On a match the button switches to its finished
        // state, and the current page is reselected only while the activity is resumed.
        if (!isDestroyed()) {
            RemoteCallFlashMaterial currentMaterial = this.currentMaterial;
            if (currentMaterial == null || !currentMaterial.getMaterialDataUrl().equals(materialKey)) {
                return;
            }
            updateActionButtons();
            if (resumed) {
                int position = binding.pager.getCurrentItem();
                adapter.selectPosition(position);
            }
        }
    }

    @Override
    public void onDownloadFailed(String url) {
        // On a match, updateActionButtons hides the progress bar and restores the label for the
        // material's state.
        if (!isDestroyed()) {
            RemoteCallFlashMaterial currentMaterial = this.currentMaterial;
            if (currentMaterial == null || !currentMaterial.getMaterialDataUrl().equals(url)) {
                return;
            }
            updateActionButtons();
        }
    }

    /**
     * Does nothing while controls are hidden or when the adapter has no item at the current page.
     * It sets currentMaterial to that item, which ties the apply action and the download callbacks
     * to the visible page. A cached item in download mode hides the button, a cached item
     * otherwise shows the apply label, and an uncached item shows the gradient label and border.
     */
    public final void updateActionButtons() {
        if (controlsHidden) {
            return;
        }
        int position = binding.pager.getCurrentItem();
        RemoteCallFlashMaterial material = adapter.getItem(position);
        if (material == null) {
            return;
        }
        binding.downloadButtonBar.progressBar.setVisibility(View.GONE);
        currentMaterial = material;
        boolean cached = MaterialDownloadHelper.isCached(material);
        if (cached) {
            if (downloadMode) {
                binding.downloadButtonBar.rootView.setVisibility(View.GONE);
            } else {
                binding.downloadButtonBar.rootView.setVisibility(View.VISIBLE);
                binding.downloadButtonBar.btnLabel.setBackgroundResource(R.drawable.bg_button_download);
                binding.downloadButtonBar.btnLabel.setText(R.string.content_apply);
            }
        } else {
            binding.downloadButtonBar.rootView.setVisibility(View.VISIBLE);
            binding.downloadButtonBar.btnLabel.setBackground(borderGradient);
            binding.downloadButtonBar.btnLabel.setText(textGradient);
        }
    }

    public final void trackBackAction(String action) {
        // Logs tag + "_back" with the given action, for example "back_icon" or "sys".
        HashMap params = StringBuilderFactory.mapOf("action", action);
        StringBuilderFactory.appendAndLog(new StringBuilder(), tag, "_back", params);
    }

    @Override
    public String getAdPlacement() {
        // Placement name for this screen's app-open ad, from the base activity's hook.
        return "AppOpen_callflash_v";
    }

    @Override
    public String getInterstitialPlacement() {
        // Placement name for this screen's back interstitial, from the base activity's hook.
        return "back_callflash_v";
    }
}
