/*
 * Shows the 4D wallpapers of one group in a horizontal ViewPager2 and drives a single bottom
 * button that either downloads the current wallpaper or applies it. Data arrives through the view
 * model's selected group: observeWallpaperSource attaches to that group's list, and
 * submitWallpaperList hands each version to the adapter. Page changes, item taps and callbacks
 * from the MaterialDownloadHelper singleton all end in refreshCurrentItemUi, which records
 * currentMaterial and sets the button state. Button clicks and apply requests pass through chains
 * of ad checks; onActivityResult then continues whatever an ad or another screen interrupted. A
 * sensor helper, running between onStart and onStop, feeds tilt values to the selected page.
 */
package best.studio.beauty.live.wallpaper.ui.activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidKeyViewModelProvider;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import ads.config.AdConfig;
import ads.config.AdSettings;
import ads.config.NativeAdManager;
import ads.interstitial.InterstitialAdManager;
import ads.nativead.RateUtils;
import ads.callbacks.Wallpaper4dAfterAdListener;
import ads.callbacks.Wallpaper4dAfterAdResumeListener;
import ads.callbacks.Wallpaper4dDetailClickListener;
import app.common.util.AppUtils;
import app.wallpaper.download.MaterialDownloadHelper;
import app.wallpaper.model.Material;
import app.wallpaper.model.WallpaperConfig;
import app.wallpaper.model.WallpaperGroup;
import best.studio.beauty.live.wallpaper.sensor.CountdownTimer;
import ads.format.WallpaperDownloadManager;

import best.studio.beauty.live.wallpaper.R;
import best.studio.beauty.live.wallpaper.adapters.WallPaper4dDetailVAdapter;
import best.studio.beauty.live.wallpaper.application.WallPaperApplication;
import best.studio.beauty.live.wallpaper.databinding.ActivityWallpaper4dDetailVBinding;
import best.studio.beauty.live.wallpaper.remote.wall4d.RemoteLiveWallPaper4dMaterial;
import best.studio.beauty.live.wallpaper.ui.base.BaseActivity;
import best.studio.beauty.live.wallpaper.ui.dialog.DialogWallpaperSettingChooser$Builder;
import best.studio.beauty.live.wallpaper.viewmodel.WallPaper4dListViewModel;

import com.blankj.utilcode.util.SpanUtils;

import lib.analytics.sdk.Analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Wallpaper4dDetailVActivity extends BaseActivity<ActivityWallpaper4dDetailVBinding> implements CountdownTimer.StateListener, WallpaperDownloadManager.DownloadListener {
    /**
     * Follows the show3dGuide setting. While true, the next refresh of a cached item in a resumed
     * activity plays the tilt hint, and this flag is then cleared.
     */
    public boolean guidePending;

    /**
     * Lets submitWallpaperList jump to groupIndex only for the first list, so later list updates
     * leave the user's page alone.
     */
    public boolean firstLoad = true;
    /**
     * Both come from the intent and default to 0. groupId keys the view model; groupIndex is the
     * page the pager scrolls to first.
     */
    public int groupId, groupIndex;
    public WallPaper4dDetailVAdapter adapter;
    public WallPaper4dListViewModel viewModel;
    /**
     * downloadMode hides the button for cached items. needsResume is set when the settings request
     * returns without RESULT_OK, so onResume checks once whether the live wallpaper became active
     * anyway.
     */
    public boolean downloadMode, needsResume;
    /**
     * Built on the first chooser click and reused on later clicks.
     */
    public DialogWallpaperSettingChooser$Builder settingChooser;
    /**
     * Toggled by item taps; while true, refreshCurrentItemUi returns before showing the button.
     */
    public boolean panelHidden;
    // 1 = open the download screen, 2 = open the apply screen once the ad is closed
    public int pendingAction, applyType;
    /**
     * Material on the current page as of the last refresh; download callbacks compare their key
     * against its data URL.
     */
    public Material currentMaterial;
    /**
     * Created in loadWallpaper with this activity as its listener; its values reach
     * onOrientationChanged.
     */
    public CountdownTimer sensorHelper;
    /**
     * Set just before the chooser is shown, so it names the material the chooser was opened for.
     */
    public String materialKey;
    public WallpaperGroup<? extends Material> wallpaperSource;
    /**
     * applyLabel and progressBackground are built once in initViews and reused whenever an item is
     * not yet cached.
     */
    public SpannableStringBuilder applyLabel;
    public Drawable progressBackground;
    /**
     * Kept so onDestroy can cancel the endlessly repeating hint.
     */
    private AnimatorSet guideAnimSet;

    /**
     * Static entry points that forward to instance methods of the given activity.
     */
    public static void refreshItemUi(Wallpaper4dDetailVActivity activity) {
        activity.refreshCurrentItemUi();
    }

    public static void startDownloadScreen(Wallpaper4dDetailVActivity activity) {
        activity.openDownloadScreen();
    }

    public static void startApplyScreen(Wallpaper4dDetailVActivity activity) {
        activity.openApplyScreen();
    }

    @Override
    public void loadWallpaper() {
        viewModel.settingsRepository.show3dGuide.observe(this, visible -> guidePending = visible);
        sensorHelper = new CountdownTimer(getApplicationContext(), this, 60);
        viewModel.selectedGroup.observe(this, this::observeWallpaperSource);
    }

    @Override
    public void initViews() {
        if (getApplication() != null && (getApplication() instanceof WallPaperApplication)) {
            WallPaperApplication application = (WallPaperApplication) getApplication();
            if (application != null) {
                application.initBannerAd();
            }
            AdSettings.loadSettings(this);
        }
        AppUtils.setStatusBarColor(this, Color.TRANSPARENT);
        AppUtils.addStatusBarPadding(binding.topBar.rootView);
        groupId = getIntent().getIntExtra("group_id", 0);
        groupIndex = getIntent().getIntExtra("group_index", 0);
        downloadMode = getIntent().getBooleanExtra("download_mode", false);

        binding.topBar.btnLeft.setImageResource(R.drawable.ic_header_back);
        binding.topBar.btnLeft.setOnClickListener(view -> {
            finish();
            trackBackEvent("back_icon");
        });
        binding.topBar.title.setText(R.string.wallpaper_4d_detail_title);

        // Keying the provider by group id gives each group its own view model instance.
        viewModel = new AndroidKeyViewModelProvider(this).get(String.valueOf(groupId), WallPaper4dListViewModel.class);
        adapter = new WallPaper4dDetailVAdapter(this);

        binding.pager.setPageTransformer(new MarginPageTransformer(AppUtils.dpToPx(3.0f)));
        binding.pager.setAdapter(adapter);

        // The gradient is aligned to the centred text. For example, with a 295dp button of 885px
        // and a 300px label, left = 442.5 - 150 = 292.5, so the colors run from x=292.5 to 592.5
        // and cover exactly the label.
        String apply = getResources().getString(R.string.download_4d_wallpapper);
        float textWidth = binding.downloadButton.btnLabel.getPaint().measureText(apply);
        float buttonWidth = AppUtils.dpToPx(295f);
        float left = (buttonWidth / 2f) - (textWidth / 2f);
        int c1 = getResources().getColor(R.color.color_FFFCB8AF);
        int c2 = getResources().getColor(R.color.color_FFFE5D86);
        Shader shader = new LinearGradient(left, 0f, left + textWidth, 0f, c1, c2, Shader.TileMode.REPEAT);
        applyLabel = new SpanUtils().append(apply).setShader(shader).create();

        // Uses the same two colors and button width as the label, with the progress background
        // color at half alpha.
        progressBackground= AppUtils.createGradientStrokeDrawable(AppUtils.dpToPx(25.0f), AppUtils.dpToPx(1.5f), buttonWidth, c1, c2, AppUtils.adjustAlpha(getResources().getColor(R.color.wallpaper_4d_progress_background), 0.5f));

        binding.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageScrollStateChanged(int state) {}

            // Refreshing first makes currentMaterial match the new page. The old page is then
            // paused before the new one is selected.
            @Override
            public void onPageSelected(int position) {
                refreshCurrentItemUi();
                adapter.pauseSelected();
                adapter.selectPosition(position);
            }
        });
        adapter.setOnItemClickListener(this::onMaterialItemClick);

        MaterialDownloadHelper downloadHelper = MaterialDownloadHelper.getInstance();
        // Guards against registering twice with the singleton. finishActivity and onDestroy
        // remove the registration again.
        if (!downloadHelper.listeners.contains(this)) {
            downloadHelper.listeners.add(this);
        }
        // Clicks during a scroll are ignored because currentMaterial may still describe the
        // previous page.
        binding.downloadButton.rootView.setOnClickListener(view -> {
            if (binding.pager.getScrollState() != ViewPager2.SCROLL_STATE_IDLE) return;
            onDownloadOrChooseClick();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AppUtils.REQUEST_CODE_SETTINGS) {
            if (resultCode == RESULT_OK) {
                needsResume = false;
                applyWithAd(true);
            } else {
                needsResume = true;
            }
        } else if (requestCode == 88) {
            if (resultCode == RESULT_OK) {
                binding.downloadButton.rootView.performClick();
            }
        } else if (pendingAction != 0) {
            if (requestCode == 34) {
                if (pendingAction == 2) {
                    openApplyScreen();
                } else if (pendingAction == 1) {
                    openDownloadScreen();
                }
            }
            pendingAction = 0;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        trackBackEvent("sys");
    }

    @Override
    public void onDestroy() {
        // Order matters: unregister from the singleton, stop the sensor, cancel the hint, then
        // release every holder's texture view before clearing the list.
        super.onDestroy();
        MaterialDownloadHelper.getInstance().listeners.remove(this);
        sensorHelper.stop();
        if (guideAnimSet != null) {
            guideAnimSet.cancel();
        }
        for (WallPaper4dDetailVAdapter.Wallpaper4dDetailViewHolder holder : adapter.holders) {
            holder.binding.textureView.release();
        }
        adapter.holders.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.pauseSelected();
        }
    }

    @Override
    public void onResume() {
        // The current page is reselected only when the pager is idle. needsResume is one-shot: it
        // is cleared before the live wallpaper check, so the check runs once per failed settings
        // result.
        super.onResume();
        if (adapter != null && binding.pager.getScrollState() == ViewPager2.SCROLL_STATE_IDLE) {
            refreshCurrentItemUi();
            int selectIndex = binding.pager.getCurrentItem();
            adapter.selectPosition(selectIndex);
        }
        if (needsResume) {
            needsResume = false;
            if (AppUtils.isLiveWallpaperActive()) {
                applyWithAd(true);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        sensorHelper.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        sensorHelper.stop();
    }

    @Override
    public String getAdPlacement() {
        return "AppOpen_4d_v";
    }

    @Override
    public String getInterstitialPlacement() {
        return "back_4d_v";
    }

    /**
     * Event name is tag + "_back"; the action is "back_icon" for the toolbar button or "sys" for
     * the system back.
     */
    public final void trackBackEvent(final String action) {
        final HashMap params = new HashMap();
        params.put("action", action);
        final StringBuilder sb = new StringBuilder();
        sb.append(this.tag);
        sb.append("_back");
        Analytics.logEvent(sb.toString(), params);
    }

    /**
     * Returns false when no material has been recorded yet.
     */
    public final boolean isCurrentMaterial(String key) {
        return currentMaterial != null && currentMaterial.getMaterialDataUrl().equals(key);
    }

    /**
     * The first tap hides both bars. The second shows the top bar directly but lets
     * refreshCurrentItemUi decide the button, which stays hidden for cached items in downloadMode.
     */
    public void onMaterialItemClick(int position, Material material) {
        panelHidden = !panelHidden;
        if (panelHidden) {
            binding.downloadButton.rootView.setVisibility(View.GONE);
            binding.topBar.rootView.setVisibility(View.GONE);
        } else {
            refreshCurrentItemUi();
            binding.topBar.rootView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDownloadComplete(String key) {
        if (isDestroyed()) return ;
        if (isCurrentMaterial(key)) {
            refreshCurrentItemUi();
            if (resumed) {
                int position = binding.pager.getCurrentItem();
                adapter.selectPosition(position);
            }
        }
    }

    @Override
    public void onDownloadFailed(String key) {
        if (isDestroyed()) return ;
        if (isCurrentMaterial(key)) {
            refreshCurrentItemUi();
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onDownloadProgress(String key, int progress) {
        if (isCurrentMaterial(key)) {
            binding.downloadButton.progressBar.setVisibility(View.VISIBLE);
            binding.downloadButton.btnLabel.setBackground(null);
            binding.downloadButton.progressBar.setProgress(progress);
            binding.downloadButton.btnLabel.setText(String.format("%d%%", progress));
        }
    }

    /**
     * Copied into a new ArrayList so the differ gets a fresh list instance each time. The first
     * smooth scroll to groupIndex triggers onPageSelected, which refreshes the button.
     */
    public void submitWallpaperList(List materials) {
        ArrayList items = new ArrayList<>(materials);
        adapter.differ.submitList(items);
        if (firstLoad) {
            firstLoad = false;
            binding.pager.setCurrentItem(groupIndex, true);
        }
    }

    @Override
    public void finishActivity() {
        MaterialDownloadHelper downloadHelper = MaterialDownloadHelper.getInstance();
        downloadHelper.listeners.remove(this);
        super.finishActivity();
    }

    @Override
    public void onOrientationChanged(float[] values) {
        if (adapter != null) {
            int orientation = getResources().getConfiguration().orientation;
            // in portrait the axes are swapped and the first one inverted
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                WallPaper4dDetailVAdapter.Wallpaper4dDetailViewHolder holder = adapter.selectedHolder;
                if (holder != null && holder.expanded) {
                    holder.binding.textureView.renderer.updateTilt(values[1], values[2]);
                }
            } else {
                WallPaper4dDetailVAdapter.Wallpaper4dDetailViewHolder holder = adapter.selectedHolder;
                if (holder != null && holder.expanded) {
                    holder.binding.textureView.renderer.updateTilt(-values[2], values[1]);
                }
            }
        }
    }

    /**
     * Returns early when the adapter has no item for the current page. For materials other than
     * RemoteLiveWallPaper4dMaterial, only the progress bar is hidden and currentMaterial is
     * updated.
     */
    public final void refreshCurrentItemUi() {
        int position = binding.pager.getCurrentItem();
        Material material = adapter.getItem(position);
        if (material == null) return ;
        binding.downloadButton.progressBar.setVisibility(View.GONE);
        currentMaterial = material;
        if (material instanceof RemoteLiveWallPaper4dMaterial) {
            RemoteLiveWallPaper4dMaterial item = (RemoteLiveWallPaper4dMaterial) material;
            if (MaterialDownloadHelper.isCached(item)) {
                // one-time tilt hint animation
                if (resumed && guidePending) {
                    binding.group.setVisibility(View.VISIBLE);
                    // Both animators run 800ms and reverse forever, so each full swing (rotation
                    // -10 to 10 degrees, rotationY -40 to 40) takes 1600ms.
                    ObjectAnimator animator1 = ObjectAnimator.ofFloat(binding.imageTop, "rotation", new float[]{-10.0F, 10.0F});
                    animator1.setInterpolator(new LinearInterpolator());
                    animator1.setDuration(800);
                    animator1.setRepeatCount(ValueAnimator.INFINITE);
                    animator1.setRepeatMode(ValueAnimator.REVERSE);
                    ObjectAnimator animator2 = ObjectAnimator.ofFloat(binding.imageTop,  "rotationY", new float[]{-40.0F, 40.0F});
                    animator2.setInterpolator(new LinearInterpolator());
                    animator2.setDuration(800);
                    animator2.setRepeatCount(ValueAnimator.INFINITE);
                    animator2.setRepeatMode(ValueAnimator.REVERSE);
                    final AnimatorSet animSet = new AnimatorSet();
                    guideAnimSet = animSet;
                    animSet.playTogether(animator1, animator2);
                    animSet.start();
                    // Tapping the divider stops the endlessly repeating hint. The set is also
                    // cancelled in onDestroy.
                    binding.separator.setOnClickListener(view -> {
                        binding.imageTop.clearAnimation();
                        animSet.cancel();
                        binding.group.setVisibility(View.GONE);
                    });
                    // Clearing the flag and telling the view model makes the hint show only once.
                    guidePending = false;
                    viewModel.dismiss3dGuide();
                }
                // Checked after the hint, so the hint can still appear while the panel is hidden.
                if (panelHidden) return ;
                if (downloadMode) {
                    binding.downloadButton.rootView.setVisibility(View.GONE);
                } else {
                    binding.downloadButton.rootView.setVisibility(View.VISIBLE);
                    binding.downloadButton.btnLabel.setBackgroundResource(R.drawable.wallpaper_4d_set_ui);
                    binding.downloadButton.btnLabel.setText(R.string.wallpaper_4d_set);
                }
            } else {
                if (panelHidden) return ;
                binding.downloadButton.rootView.setVisibility(View.VISIBLE);
                binding.downloadButton.btnLabel.setBackground(progressBackground);
                binding.downloadButton.btnLabel.setText(applyLabel);
            }
        }
    }

    /**
     * Passes the current page rather than the initial groupIndex. Request code 88 is handled in
     * onActivityResult.
     */
    public final void openDownloadScreen() {
        Intent intent = new Intent(this, Wallpaper4dDownloadActivity.class);
        intent.putExtra("group_id", groupId);
        intent.putExtra("group_index", binding.pager.getCurrentItem());
        startActivityForResult(intent, 88);
    }

    /**
     * MainActivity is started first, so ApplyResultActivity opens above it and backing out lands
     * on the main screen.
     */
    public final void openApplyScreen() {
        startActivity(new Intent(this, MainActivity.class));
        Intent intent = new Intent(this, ApplyResultActivity.class);
        intent.putExtra("intent_apply_type", applyType);

        startActivity(intent);
    }

    /**
     * Writes the lock-screen config (type 4, no playlist, path = key, scrollEnabled = locked) and
     * turns the live lock switch on. No picker is involved, and showAd goes straight to
     * applyWithAd.
     */
    public static void applyMaterial(Wallpaper4dDetailVActivity activity, String key, boolean locked, boolean showAd) {
        WallpaperConfig settings = WallpaperConfig.getLockInstance();
        settings.wallpaperType = 4;
        settings.playlistName = "none";
        settings.wallpaperPath = key;
        settings.scrollEnabled.setValue(locked);
        activity.viewModel.settingsRepository.setSecondaryEntry(settings);
        activity.viewModel.settingsRepository.setLiveLockSwitch(true);
        activity.applyWithAd(showAd);
    }

    /**
     * Same fields on the primary config. If the live wallpaper is not active, the system picker
     * opens instead of the ad chain.
     */
    public static void applyLiveWallpaper(Wallpaper4dDetailVActivity activity, String key, boolean locked) {
        WallpaperConfig settings = WallpaperConfig.getInstance();
        settings.wallpaperType = 4;
        settings.playlistName = "none";
        settings.wallpaperPath = key;
        settings.scrollEnabled.setValue(locked);
        activity.viewModel.settingsRepository.setPrimaryEntry(settings);
        if (!AppUtils.isLiveWallpaperActive()) {
            AppUtils.startLiveWallpaperPicker(activity);
        } else {
            activity.applyWithAd(true);
        }
    }

    /**
     * Does nothing when success is false. With rate position 2, the rate count rises, and an
     * already rated app skips ads entirely. Native ads set pendingAction 2 so a later result of
     * request 34 opens the apply screen. The interstitial resets it to 0 and leaves continuation
     * to its listener. If no ad shows, or anything throws, the apply screen opens directly.
     */
    public final void applyWithAd(boolean success) {
        if (success) {
            pendingAction = 0;
            try {
                int ratePosition = RateUtils.getRatePosition(Wallpaper4dDetailVActivity.this);
                boolean isAlreadyPresent = false;
                if (ratePosition == 2) {
                    RateUtils.incrementRateCount(Wallpaper4dDetailVActivity.this);
                    final boolean appRated = AppUtils.isAppRated(Wallpaper4dDetailVActivity.this);
                    if (appRated) {
                        openApplyScreen();
                        return;
                    }
                }
                if (AdConfig.isInRollout("Themeuse_ad_show")) {
                    if (AdSettings.isNative(AdSettings.themeShowType) && AdConfig.isInRollout("inter_native_adshow")) {
                        pendingAction = 2;
                        isAlreadyPresent = NativeAdManager.getInstance().showAd(Wallpaper4dDetailVActivity.this, "4d_apply");
                    }
                    if (!isAlreadyPresent) {
                        if (AdConfig.isInRollout("fb_inter_native_adshow")) {
                            pendingAction = 2;
                            isAlreadyPresent = ads.interstitial.NativeAdManager.getInstance().showInActivity(this, null, "4d_apply");
                        }
                        if (!isAlreadyPresent) {
                            if (AdConfig.isInRollout("fb_inter_adshow")) {
                                pendingAction = 0;
                                isAlreadyPresent = InterstitialAdManager.getInstance().showAd(new Wallpaper4dAfterAdResumeListener(this), "4d_apply");
                            }
                            if (!isAlreadyPresent) {
                                openApplyScreen();
                            }
                        }
                    }
                } else {
                    openApplyScreen();
                }
            } catch (Exception e) {
                openApplyScreen();
            }
        }
    }

    public final void onDownloadOrChooseClick() {
        // Falls back to the adapter's current item when no refresh has recorded one yet; returns
        // if both are null.
        if (currentMaterial == null && (currentMaterial = adapter.getItem(binding.pager.getCurrentItem())) == null) return ;
        final Material m = currentMaterial;
        if (m instanceof RemoteLiveWallPaper4dMaterial) {
            final RemoteLiveWallPaper4dMaterial material = (RemoteLiveWallPaper4dMaterial)m;
            // Cached items open the chooser with the lock-screen and apply-to-all options hidden,
            // and log both the chooser request and its display.
            if (MaterialDownloadHelper.isCached(material)) {
                HashMap params = new HashMap();
                params.put("name", material.getItem_name());
                final StringBuilder sb = new StringBuilder();
                sb.append(this.tag);
                sb.append("_apply_chooser");
                Analytics.logEvent(sb.toString(), params);

                materialKey = MaterialDownloadHelper.getMaterialKey(material);
                if (settingChooser == null) {
                    settingChooser = new DialogWallpaperSettingChooser$Builder(this);
                    settingChooser.binding.rtvApplyToLs.setVisibility(View.GONE);
                    settingChooser.binding.rtvApplyToAll.setVisibility(View.GONE);
                    settingChooser.setListener(new Wallpaper4dDetailClickListener(this));
                }
                settingChooser.show();
                final HashMap chooserParams = new HashMap();
                chooserParams.put("action", "show");
                final StringBuilder sb2 = new StringBuilder();
                sb2.append(this.tag);
                sb2.append("_chooser");
                Analytics.logEvent(sb2.toString(), chooserParams);
            } else if (!MaterialDownloadHelper.isDownloaded(material)) {
                boolean isAlreadyPresent = false;
                pendingAction = 0;
                try {
                    if (AdConfig.isInRollout("download_isshow")) {
                        boolean showAd = true;
                        if (AdConfig.isInRollout("fb_inter_adshow")) {
                            // Here the interstitial is tried first; when it shows, showAd becomes
                            // false and its listener takes over. The native ads set pendingAction
                            // 1 for onActivityResult.
                            showAd = !InterstitialAdManager.getInstance().showAd(new Wallpaper4dAfterAdListener(Wallpaper4dDetailVActivity.this), "4d_download");
                        }
                        if (showAd) {
                            if (AdSettings.isNative(AdSettings.downloadShowType) && AdConfig.isInRollout("inter_native_adshow")) {
                                pendingAction = 1;
                                isAlreadyPresent = NativeAdManager.getInstance().showAd(Wallpaper4dDetailVActivity.this, "4d_download");
                            }
                            if (!isAlreadyPresent) {
                                if (AdConfig.isInRollout("fb_inter_native_adshow")) {
                                    pendingAction = 1;
                                    isAlreadyPresent = ads.interstitial.NativeAdManager.getInstance().showInActivity(this, null, "4d_download");
                                }
                                if (!isAlreadyPresent) {
                                    openDownloadScreen();
                                }
                            }
                        }
                    } else {
                        openDownloadScreen();
                    }
                } catch (Exception e) {
                    openDownloadScreen();
                }

                HashMap downloadParams = new HashMap();
                downloadParams.put("name", material.getItem_name());
                final StringBuilder sb3 = new StringBuilder();
                sb3.append(this.tag);
                sb3.append("_download");
                Analytics.logEvent(sb3.toString(), downloadParams);

                // The bar is reset to 0 and shown at once, while an ad or the download screen
                // opens.
                binding.downloadButton.progressBar.setProgress(0);
                binding.downloadButton.progressBar.setVisibility(View.VISIBLE);
                binding.downloadButton.btnLabel.setBackground(null);
            }
        }
    }

    public final void observeWallpaperSource(WallpaperGroup<? extends Material> source) {
        // Re-delivery of the same group is ignored. Otherwise the old list's observers are removed
        // before the new list is observed, so only one list feeds submitWallpaperList.
        if (wallpaperSource == null || !wallpaperSource.equals(source)) {
            if (wallpaperSource != null) {
                wallpaperSource.getWallpaperList().removeObservers(this);
            }
            wallpaperSource = source;
            wallpaperSource.getWallpaperList().observe(this, this::submitWallpaperList);
        }
    }
}
