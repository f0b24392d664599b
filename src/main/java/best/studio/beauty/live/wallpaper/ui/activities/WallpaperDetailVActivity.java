/*
 * Shows a vertical, swipeable pager of wallpapers for one group and lets the user either apply the
 * current wallpaper to the home screen, the lock screen or both, or first download it. The group
 * comes from the view model's selectedItem, and its wallpaper list feeds the pager adapter through
 * onWallpapersChanged. Each page change runs updateApplyButton, which records selectedWallpaper
 * and switches the bottom button between a "set" state and a gradient "apply" state. A button
 * press goes through handleApplyOrDownload, then the chooser dialog, a submit request and
 * startApplyFlow's ad chain, and ends at the result screen; download callbacks redraw the progress
 * bar. loadWallpaper reads the view model that initViews creates, so initViews has to run first.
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

import best.studio.beauty.live.wallpaper.R;
import ads.config.AdConfig;
import ads.config.AdSettings;
import ads.config.NativeAdManager;
import ads.interstitial.InterstitialAdManager;
import ads.nativead.RateUtils;
import ads.callbacks.WallpaperDetailAfterAdListener;
import ads.callbacks.WallpaperDetailAfterAdResumeListener;
import app.ui.dialog.chooser.SettingChooserListener;
import app.common.util.AppUtils;
import app.wallpaper.download.MaterialDownloadHelper;
import ads.format.WallpaperDownloadManager;
import app.wallpaper.model.Material;
import app.wallpaper.model.WallpaperConfig;
import app.wallpaper.model.WallpaperGroup;
import best.studio.beauty.live.wallpaper.sensor.CountdownTimer;
import lib.analytics.sdk.Analytics;

import best.studio.beauty.live.wallpaper.adapters.WallPaperDetailVAdapter;
import best.studio.beauty.live.wallpaper.application.WallPaperApplication;
import best.studio.beauty.live.wallpaper.database.models.LocalWallpaper;
import best.studio.beauty.live.wallpaper.databinding.ActivityWallpaperDetailVBinding;
import best.studio.beauty.live.wallpaper.remote.live.RemoteLiveWallPaperMaterial;
import best.studio.beauty.live.wallpaper.ui.base.BaseActivity;
import best.studio.beauty.live.wallpaper.ui.dialog.DialogWallpaperSettingChooser$Builder;
import best.studio.beauty.live.wallpaper.viewmodel.WallPaperListViewModel;

import com.blankj.utilcode.util.SpanUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WallpaperDetailVActivity extends BaseActivity<ActivityWallpaperDetailVBinding>
        implements
        CountdownTimer.StateListener,
        WallpaperDownloadManager.DownloadListener {

    /**
     * Group whose wallpaper list is being observed; observeWallpaperSource replaces it and moves
     * the observer.
     */
    public WallpaperGroup<? extends Material> wallpaperSource;
    public int groupId;
    /**
     * Page to open on, taken from the intent; it is applied once, on the first list delivery.
     */
    public int groupIndex;
    /**
     * When true, the bottom button stays hidden for wallpapers that are ready to apply, which are
     * local items and cached remote items.
     */
    public boolean downloadMode;

    public WallPaperDetailVAdapter adapter;
    /**
     * Ensures the jump to groupIndex happens only for the first list, so later list updates keep
     * the user's current page.
     */
    public boolean firstLoad = true;
    /**
     * Set by updateApplyButton and handleApplyOrDownload; the download callbacks compare its data
     * URL to decide whether a progress event concerns the visible item.
     */
    public Material selectedWallpaper;
    public boolean uiHidden = false;


    /**
     * Built once in initViews and reused by updateApplyButton for remote wallpapers that are not
     * cached yet.
     */
    public SpannableStringBuilder applyButtonText;
    public Drawable applyButtonBackground;

    /**
     * Created in loadWallpaper with this activity as its listener, so readings arrive in
     * onOrientationChanged; it runs between onStart and onStop.
     */
    public CountdownTimer orientationSensor;
    /**
     * Mirrors the show3dGuide setting; startApplyAnimation clears it after showing the guide.
     */
    public boolean shouldAnimate;
    /**
     * Kept so onDestroy can cancel the endlessly repeating guide animation.
     */
    private AnimatorSet guideAnimator;

    public DialogWallpaperSettingChooser$Builder settingChooser;
    /**
     * Held in a field because the chooser listener is created only once; its callbacks read this
     * field, so each time the chooser is shown they use the newest path, not the one from the
     * first call.
     */
    public String lockTargetUrl;

    public WallPaperListViewModel wallpaperListViewModel;

    /**
     * Re-subscribes only when a different group arrives, so delivering the same group again does
     * not add a second observer.
     */
    public final void observeWallpaperSource(WallpaperGroup<? extends Material> item) {
        if (this.wallpaperSource == null || !this.wallpaperSource.equals(item)) {
            if (this.wallpaperSource != null) {
                // Drops the old group's observer, so its list can no longer overwrite the adapter
                // after a switch.
                wallpaperSource.getWallpaperList().removeObservers(this);
            }
            this.wallpaperSource = item;
            this.wallpaperSource.getWallpaperList().observe(this, this::onWallpapersChanged);
        }
    }

    @Override
    public void loadWallpaper() {

        // Keeps shouldAnimate in step with the stored guide setting until the guide has been
        // shown.
        wallpaperListViewModel.settingsRepository.show3dGuide.observe(this, value -> {
            shouldAnimate = value;
        });

        orientationSensor = new CountdownTimer(getApplicationContext(), this, 60);

        // Each group the view model selects is routed through observeWallpaperSource, which
        // decides whether to switch list observers.
        wallpaperListViewModel.selectedItem.observe(this, this::observeWallpaperSource);
    }

    @Override
    public void initViews() {
        // Ad setup runs only when the application object is WallPaperApplication; otherwise the
        // banner and ad settings are not loaded here.
        if (getApplication() != null) {
            if (getApplication() instanceof WallPaperApplication) {
                WallPaperApplication wallPaperApplication = (WallPaperApplication) getApplication();
                if (wallPaperApplication != null) {
                    wallPaperApplication.initBannerAd();
                }
                AdSettings.loadSettings(this);
            }
        }

        AppUtils.setStatusBarColor(this, Color.TRANSPARENT);

        AppUtils.addStatusBarPadding(binding.yTopToolbar.rootView);

        // Missing extras fall back to group 0, page 0 and download mode off.
        groupId = getIntent().getIntExtra("group_id", 0);
        groupIndex = getIntent().getIntExtra("group_index", 0);
        downloadMode = getIntent().getBooleanExtra("download_mode", false);

        binding.yTopToolbar.btnLeft.setImageResource(R.drawable.vd_back_white);
        binding.yTopToolbar.btnLeft.setOnClickListener(v -> {
            this.finish();
            reportBack("back_icon");
        });
        binding.yTopToolbar.title.setText(R.string.live_wallpaper);

        // The group id, as a string, is the key for the view model; loadWallpaper and the apply
        // and download paths all read this instance.
        wallpaperListViewModel = new AndroidKeyViewModelProvider(this).get(String.valueOf(groupId), WallPaperListViewModel.class);

        adapter = new WallPaperDetailVAdapter(this);
        // Adds a 3 dp gap between neighbouring pages while swiping.
        binding.budVideo.setPageTransformer(new MarginPageTransformer(AppUtils.dpToPx(3)));
        binding.budVideo.setAdapter(adapter);

        String apply = getResources().getString(R.string.apply);

        // The gradient is placed over the label as if it were centred in a 295 dp span. With a 300
        // px wide label and 295 dp at 885 px, the gradient runs from 442.5 − 150 = 292.5 px to
        // 592.5 px.
        float applyLength = binding.ySetWallpaperLayout.btnLabel.getPaint().measureText(apply);
        float centerY = AppUtils.dpToPx(295f);

        float shaderStartX = centerY / 2f - applyLength / 2f;
        float shaderEndX = shaderStartX + applyLength;
        int startColor = getResources().getColor(R.color.color_b551f7);
        int endColor = getResources().getColor(R.color.color_3951f7);

        // The gradient is horizontal, since both y values are 0, and it repeats outside the
        // measured width because of TileMode.REPEAT.
        LinearGradient shader = new LinearGradient(
                shaderStartX,
                0,
                shaderEndX,
                0,
                startColor,
                endColor,
                Shader.TileMode.REPEAT
        );

        // The shader span paints the "apply" text itself in the purple-to-blue gradient.
        applyButtonText = new SpanUtils()
                .append(apply)
                .setShader(shader)
                .create();

        // Gradient-stroked background that matches the text gradient colours, using the same 295
        // dp value, over a translucent fill at half alpha.
        applyButtonBackground = AppUtils.createGradientStrokeDrawable(
                AppUtils.dpToPx(25f),
                AppUtils.dpToPx(1.5f),
                centerY,
                startColor,
                endColor,
                AppUtils.adjustAlpha(getResources().getColor(R.color.color_42265a), 0.5f)
        );

        // On each new page the button is refreshed first, then the old selection is paused before
        // the adapter moves its selection to the new position.
        binding.budVideo.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                updateApplyButton();
                adapter.pauseSelected();
                adapter.selectPosition(position);
            }
        });

        adapter.setOnItemClickListener(this::onItemClick);

        // The listener is registered here and removed in finishActivity and onDestroy.
        MaterialDownloadHelper.getInstance().listeners.add(this);

        binding.ySetWallpaperLayout.rootView.setOnClickListener(v -> {
            // Presses during a swipe are ignored, so the action cannot hit an item that is about
            // to leave the screen.
            if (binding.budVideo.getScrollState() != ViewPager2.SCROLL_STATE_IDLE) return;
            handleApplyOrDownload();
        });

    }

    @Override
    public String getAdPlacement() {
        // Placement name handed to the base activity for its app-open ad.
        return "AppOpen_live_v";
    }

    @Override
    public String getInterstitialPlacement() {
        // Placement name handed to the base activity for its back interstitial.
        return "back_live_v";
    }

    @Override
    public void finishActivity() {
        // Unregisters before finishing, so download events stop reaching this activity even before
        // onDestroy.
        MaterialDownloadHelper.getInstance().listeners.remove(this);
        super.finishActivity();
    }

    /**
     * 显示旋转引导动画，点击后取消并隐藏
     */
    public final void startApplyAnimation() {
        // The guide is shown only while the activity is resumed and the setting still asks for it.
        if (!resumed) return;
        if (shouldAnimate) {
            // The preview swings between −10° and 10° in plane and between −40° and 40° around the
            // Y axis, 800 ms each way, reversing without end until it is cancelled.
            binding.group.setVisibility(View.VISIBLE);
            ObjectAnimator rotation1 = ObjectAnimator.ofFloat(binding.wallpaperView2, "rotation", -10, 10);
            rotation1.setInterpolator(new LinearInterpolator());
            rotation1.setDuration(800);
            rotation1.setRepeatCount(ValueAnimator.INFINITE);
            rotation1.setRepeatMode(ValueAnimator.REVERSE);

            ObjectAnimator rotation2 = ObjectAnimator.ofFloat(binding.wallpaperView2, "rotationY", -40, 40);
            rotation2.setInterpolator(new LinearInterpolator());
            rotation2.setDuration(800);
            rotation2.setRepeatCount(ValueAnimator.INFINITE);
            rotation2.setRepeatMode(ValueAnimator.REVERSE);

            AnimatorSet set = new AnimatorSet();
            set.playTogether(rotation1, rotation2);
            set.start();
            guideAnimator = set;

            // Tapping the divider cancels the infinite animation set and hides the group. The set
            // is also cancelled in onDestroy.
            binding.lineView.setOnClickListener(v -> {
                binding.wallpaperView2.clearAnimation();
                set.cancel();
                binding.group.setVisibility(View.GONE);
            });

            // Clearing the flag means later page changes in this activity do not restart the
            // guide, even before the observed setting updates.
            shouldAnimate = false;

            wallpaperListViewModel.dismiss3dGuide();
        }
    }

    /**
     * The dialog and its listener are built on the first call and reused after that. Each of the
     * six options sets applyType, submits one or two requests with the right scroll flag and logs
     * the option with the item name, or "unknown" when nothing is selected.
     */
    public final void showSettingChooser(String lockUrl) {
        this.lockTargetUrl = lockUrl;
        if (settingChooser == null) {
            settingChooser = new DialogWallpaperSettingChooser$Builder(this);
            settingChooser.setListener(new SettingChooserListener() {
                @Override
                public void onStaticHomeClick() {
                    // applyType is set before submitting because openApplyResultActivity passes it
                    // to the result screen as an extra.
                    applyType = APPLY_TO_HOME;
                    submitHomeRequest(lockTargetUrl, false);
                    HashMap argMap = new HashMap<>();
                    argMap.put("click", "static_home");
                    Material item = selectedWallpaper;
                    String itemIdStr = item == null ? "unknown" : item.getItem_name();
                    argMap.put("clickStaticHome", itemIdStr);
                    Analytics.logEvent(tag + "_chooser", argMap);
                }

                @Override
                public void onHomeClick() {
                    applyType = APPLY_TO_HOME;
                    submitHomeRequest(lockTargetUrl, true);
                    HashMap argMap = new HashMap<>();
                    argMap.put("click", "home");
                    Material item = selectedWallpaper;
                    String itemIdStr = item == null ? "unknown" : item.getItem_name();
                    argMap.put("clickHome", itemIdStr);
                    Analytics.logEvent(tag + "_chooser", argMap);
                }

                @Override
                public void onStaticLockClick() {
                    applyType = APPLY_TO_LOCK;
                    // Lock-only passes showAd true, so this lock request runs the apply flow
                    // itself.
                    submitLockRequest(lockTargetUrl, false, true);
                    HashMap argMap = new HashMap<>();
                    argMap.put("click", "static_lock");
                    Material item = selectedWallpaper;
                    String itemIdStr = item == null ? "unknown" : item.getItem_name();
                    argMap.put("clickStaticLock", itemIdStr);
                    Analytics.logEvent(tag + "_chooser", argMap);
                }

                @Override
                public void onLockClick() {
                    applyType = APPLY_TO_LOCK;
                    submitLockRequest(lockTargetUrl, true, true);
                    HashMap argMap = new HashMap<>();
                    argMap.put("click", "lock");
                    Material item = selectedWallpaper;
                    String itemIdStr = item == null ? "unknown" : item.getItem_name();
                    argMap.put("clickLock", itemIdStr);
                    Analytics.logEvent(tag + "_chooser", argMap);
                }

                @Override
                public void onStaticHomeLockClick() {
                    applyType = APPLY_TO_BOTH;
                    // For both screens the lock request passes showAd false, which makes its
                    // startApplyFlow do nothing; only the home request that follows runs the ad
                    // and result flow, so it happens once.
                    submitLockRequest(lockTargetUrl, false, false);
                    submitHomeRequest(lockTargetUrl, false);
                    HashMap argMap = new HashMap<>();
                    argMap.put("click", "static_home_lock");
                    Material item = selectedWallpaper;
                    String itemIdStr = item == null ? "unknown" : item.getItem_name();
                    argMap.put("clickStaticHomeLock", itemIdStr);
                    Analytics.logEvent(tag + "_chooser", argMap);
                }

                @Override
                public void onHomeLockClick() {
                    applyType = APPLY_TO_BOTH;
                    submitLockRequest(lockTargetUrl, true, false);
                    submitHomeRequest(lockTargetUrl, true);
                    HashMap argMap = new HashMap<>();
                    argMap.put("click", "home_lock");
                    Material item = selectedWallpaper;
                    String itemIdStr = item == null ? "unknown" : item.getItem_name();
                    argMap.put("clickHomeLock", itemIdStr);
                    Analytics.logEvent(tag + "_chooser", argMap);
                }
            });
        }
        // The "show" event is logged on every opening, whether the dialog was new or reused.
        settingChooser.show();
        HashMap argMap = new HashMap<>();
        argMap.put("action", "show");
        Analytics.logEvent(tag + "_chooser", argMap);
    }

    /**
     * Does nothing when showAd is false. Otherwise it tries, in order, a rate dialog, a native ad,
     * a second native placement and an interstitial, and opens the result screen directly if none
     * is shown or if any step throws.
     */
    public final void startApplyFlow(boolean showAd) {
        if (showAd) {
            // Reset first, so a pending action from an earlier attempt cannot trigger when an ad
            // result comes back.
            pendingAdAction = EMPTY_AD_ACTION;

            try {

                // When the rate position reads 2, the count is raised; if the rate dialog actually
                // appears, the result screen opens and no ad is tried.
                if (RateUtils.getRatePosition(this) == 2) {
                    RateUtils.incrementRateCount(this);
                    if (AppUtils.showRateDialog(this)) {
                        openApplyResultActivity();
                        return;
                    }
                }

                if (AdConfig.isInRollout("Themeuse_ad_show")) {

                    boolean shown = false;

                    if (AdSettings.isNative(AdSettings.themeShowType) && AdConfig.isInRollout("inter_native_adshow")) {
                        // Set before showing, so when the ad comes back under
                        // APPLY_AD_REQUEST_CODE onActivityResult opens the result screen.
                        pendingAdAction = APPLY_AD_ACTION;
                        shown = NativeAdManager.getInstance().showAd(this, "wallpaper_apply");
                    }

                    if (!shown) {


                        if (AdConfig.isInRollout("fb_inter_native_adshow")) {
                            pendingAdAction = APPLY_AD_ACTION;
                            shown = ads.interstitial.NativeAdManager.getInstance().showInActivity(this, null, "wallpaper_apply");
                        }

                        if (!shown && AdConfig.isInRollout("fb_inter_adshow")) {
                            // For the interstitial, the pending action is cleared and the resume
                            // listener object handles what happens after the ad.
                            pendingAdAction = EMPTY_AD_ACTION;
                            shown = InterstitialAdManager.getInstance().showAd(
                                    new WallpaperDetailAfterAdResumeListener(this),
                                    "wallpaper_apply"
                            );
                        }
                    }

                    if (!shown) {
                        openApplyResultActivity();
                    }
                } else {
                    openApplyResultActivity();
                }
            } catch (Exception e) {
                openApplyResultActivity();
            }
        }
    }

    /**
     * One of EMPTY_AD_ACTION, DOWNLOAD_AD_ACTION or APPLY_AD_ACTION; onActivityResult reads it for
     * ad results and resets it afterwards.
     */
    public int pendingAdAction;

    /**
     * Set when the apply request comes back without RESULT_OK; onResume retries once if the live
     * wallpaper is active by then.
     */
    public boolean applyPending;
    public int applyType;

    /**
     * Fills the shared lock config with the target path and scroll flag, stores it as the
     * repository's secondary entry, turns the live lock switch on, and then runs the apply flow
     * only if showAd is true.
     */
    public final void submitLockRequest(String target, boolean scrollEnabled, boolean showAd) {
        WallpaperConfig config = WallpaperConfig.getLockInstance();
        config.wallpaperType = 0;
        config.playlistName = "none";
        config.wallpaperPath = target;
        config.scrollEnabled.setValue(scrollEnabled);
        wallpaperListViewModel.settingsRepository.setSecondaryEntry(config);
        wallpaperListViewModel.settingsRepository.setLiveLockSwitch(true);
        startApplyFlow(showAd);
    }

    /**
     * Stores the home config as the primary entry. If the live wallpaper service is not active,
     * the system picker opens and the apply flow is skipped for this call.
     */
    public final void submitHomeRequest(String target, boolean scrollEnabled) {
        WallpaperConfig config = WallpaperConfig.getInstance();
        config.wallpaperType = 0;
        config.playlistName = "none";
        config.wallpaperPath = target;
        config.scrollEnabled.setValue(scrollEnabled);
        wallpaperListViewModel.settingsRepository.setPrimaryEntry(config);
        if (!AppUtils.isLiveWallpaperActive()) {
            AppUtils.startLiveWallpaperPicker(this);
            return;
        }
        startApplyFlow(true);
    }

    /**
     * Passes the page now shown, not the starting groupIndex, so the download screen opens on the
     * wallpaper the user is looking at; its result returns under DOWNLOAD_REQUEST_CODE.
     */
    public final void openDownloadActivity() {
        Intent intent = new Intent(this, WallpaperDownloadActivity.class);
        intent.putExtra("group_id", groupId);
        intent.putExtra("group_index", binding.budVideo.getCurrentItem());
        startActivityForResult(intent, DOWNLOAD_REQUEST_CODE);
    }

    /**
     * MainActivity is started first and the result screen second, so the result screen opens on
     * top of it.
     */
    public final void openApplyResultActivity() {
        startActivity(new Intent(this, MainActivity.class));
        Intent intent = new Intent(this, ApplyResultActivity.class);
        intent.putExtra("intent_apply_type", applyType);
        startActivity(intent);
    }

    /**
     * 点击壁纸 切换操作栏的显示与隐藏
     *
     * @param position 点击的壁纸的下标
     * @param item     点击的壁纸
     */
    public void onItemClick(int position, Material item) {
        // Hiding removes both bars. Showing brings back only the toolbar directly and leaves the
        // bottom button to updateApplyButton, which may keep it hidden in download mode.
        uiHidden = !uiHidden;
        if (uiHidden) {
            binding.ySetWallpaperLayout.rootView.setVisibility(View.GONE);
            binding.yTopToolbar.rootView.setVisibility(View.GONE);
        } else {
            updateApplyButton();
            binding.yTopToolbar.rootView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Gives the button one of three looks: a "set" label for local or cached remote wallpapers, a
     * gradient "apply" label for remote ones not yet cached, or hidden. It returns early while the
     * adapter has no item at the current page, for example before the first list arrives.
     */
    public final void updateApplyButton() {
        int currentItem = binding.budVideo.getCurrentItem();
        Material item = adapter.getItem(currentItem);
        if (item == null) {
            return;
        }
        // The progress bar is hidden on every refresh; onDownloadProgress shows it again for the
        // selected item.
        binding.ySetWallpaperLayout.progressBar.setVisibility(View.GONE);
        selectedWallpaper = item;
        if (item instanceof LocalWallpaper) {
            // The guide may start even while the bars are hidden; the uiHidden check afterwards
            // only skips the button changes.
            startApplyAnimation();
            if (uiHidden) return;
            if (downloadMode) {
                binding.ySetWallpaperLayout.rootView.setVisibility(View.GONE);
            } else {
                binding.ySetWallpaperLayout.rootView.setVisibility(View.VISIBLE);
                binding.ySetWallpaperLayout.btnLabel.setBackgroundResource(R.drawable.index_side_indicator_bg);
                binding.ySetWallpaperLayout.btnLabel.setText(R.string.set);
            }
        } else if (item instanceof RemoteLiveWallPaperMaterial) {
            // A remote wallpaper counts as ready only once the download helper reports it cached;
            // until then it gets the gradient "apply" look.
            if (MaterialDownloadHelper.isCached((RemoteLiveWallPaperMaterial) item)) {
                startApplyAnimation();
                if (uiHidden) return;
                if (downloadMode) {
                    binding.ySetWallpaperLayout.rootView.setVisibility(View.GONE);
                } else {
                    binding.ySetWallpaperLayout.rootView.setVisibility(View.VISIBLE);
                    binding.ySetWallpaperLayout.btnLabel.setBackgroundResource(R.drawable.index_side_indicator_bg);
                    binding.ySetWallpaperLayout.btnLabel.setText(R.string.set);
                }
            } else {
                if (uiHidden) return;
                binding.ySetWallpaperLayout.rootView.setVisibility(View.VISIBLE);
                binding.ySetWallpaperLayout.btnLabel.setBackground(applyButtonBackground);
                binding.ySetWallpaperLayout.btnLabel.setText(applyButtonText);
            }
        }
    }

    /**
     * Request codes that tell apart the download screen, ad screens and apply requests in
     * onActivityResult, followed by the pending-action values and the applyType values passed to
     * the result screen.
     */
    private static final int DOWNLOAD_REQUEST_CODE = 88;
    private static final int EMPTY_AD_ACTION = 0;
    private static final int APPLY_AD_ACTION = 2;
    private static final int DOWNLOAD_AD_ACTION = 1;
    private static final int APPLY_AD_REQUEST_CODE = 34;
    private static final int APPLY_REQUEST_CODE = 153;
    private static final int APPLY_TO_HOME = 0;
    private static final int APPLY_TO_LOCK = 1;
    private static final int APPLY_TO_BOTH = 2;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK apply result runs the flow with ads; any other result is remembered in
        // applyPending for onResume.
        if (requestCode == APPLY_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                applyPending = false;
                startApplyFlow(true);
            } else {
                applyPending = true;
            }
        } else if (requestCode == DOWNLOAD_REQUEST_CODE) {
            // After a successful download the button is clicked in code, so the usual click path
            // runs again on the selected wallpaper, which leads to the chooser if it is now
            // cached.
            if (resultCode == RESULT_OK) binding.ySetWallpaperLayout.rootView.performClick();
        } else {
            // Other results matter only when an ad action is pending; only APPLY_AD_REQUEST_CODE
            // continues to the next screen, and every such result clears the pending action.
            if (pendingAdAction != EMPTY_AD_ACTION) {
                if (requestCode == APPLY_AD_REQUEST_CODE) {
                    if (pendingAdAction == APPLY_AD_ACTION) {
                        openApplyResultActivity();
                    } else if (pendingAdAction == DOWNLOAD_AD_ACTION) {
                        openDownloadActivity();
                    }
                }
                pendingAdAction = EMPTY_AD_ACTION;
            }
        }
    }

    /**
     * Falls back to the current page if no selection has been recorded. A local wallpaper opens
     * the chooser with its big image URL and a cached remote one with its material key. Any other
     * remote wallpaper is sent to the download screen, behind an optional ad, unless isDownloaded
     * reports true, in which case nothing happens.
     */
    public final void handleApplyOrDownload() {
        if (selectedWallpaper == null) {
            Material item = adapter.getItem(binding.budVideo.getCurrentItem());
            if (item == null) return;
            selectedWallpaper = item;
        }
        Material wallpaper = selectedWallpaper;
        if (wallpaper instanceof LocalWallpaper) {
            LocalWallpaper localWallpaper = (LocalWallpaper) wallpaper;
            HashMap<String, String> argMap = new HashMap<>();
            argMap.put("name", "DIY");
            Analytics.logEvent(tag + "_apply_chooser", argMap);
            showSettingChooser(localWallpaper.getBig_image_url());
        } else if (wallpaper instanceof RemoteLiveWallPaperMaterial) {
            RemoteLiveWallPaperMaterial remoteWallpaper = (RemoteLiveWallPaperMaterial) wallpaper;
            if (MaterialDownloadHelper.isCached(remoteWallpaper)) {
                HashMap<String, String> argMap = new HashMap<>();
                argMap.put("name", remoteWallpaper.getItem_name());
                Analytics.logEvent(tag + "_apply_chooser", argMap);
                showSettingChooser(MaterialDownloadHelper.getMaterialKey(remoteWallpaper));
            } else {
                if (MaterialDownloadHelper.isDownloaded(remoteWallpaper)) return;
                pendingAdAction = EMPTY_AD_ACTION;

                try {
                    if (AdConfig.isInRollout("download_isshow")) {
                        boolean shown = false;

                        // The download order is the reverse of the apply order: interstitial
                        // first, with the pending action left empty, then native, then the second
                        // native placement, and finally the download screen.
                        if (AdConfig.isInRollout("fb_inter_adshow")) {
                            shown = InterstitialAdManager.getInstance().showAd(
                                    new WallpaperDetailAfterAdListener(this),
                                    "wallpaper_download"
                            );
                        }

                        if (!shown) {

                            if (AdSettings.isNative(AdSettings.downloadShowType) && AdConfig.isInRollout("inter_native_adshow")) {
                                pendingAdAction = DOWNLOAD_AD_ACTION;
                                shown = NativeAdManager.getInstance().showAd(this, "wallpaper_download");
                            }

                            if (!shown) {
                                if (AdConfig.isInRollout("fb_inter_native_adshow")) {
                                    pendingAdAction = DOWNLOAD_AD_ACTION;
                                    shown = ads.interstitial.NativeAdManager.getInstance().showInActivity(this, null, "wallpaper_download");
                                }
                                if (!shown) {
                                    openDownloadActivity();
                                }
                            }
                        }
                    } else {
                        // 广告开关未开启，直接下载
                        openDownloadActivity();
                    }
                } catch (Exception e) {
                    // 发生异常时不阻塞用户下载
                    openDownloadActivity();
                }

                // Reached after every branch above, including the exception path, so the event is
                // logged and the button switches to an empty progress bar with no background,
                // ready for onDownloadProgress.
                HashMap<String, String> argMap = new HashMap<>();
                argMap.put("name", remoteWallpaper.getItem_name());
                Analytics.logEvent(tag + "_download", argMap);
                binding.ySetWallpaperLayout.progressBar.setProgress(0);
                binding.ySetWallpaperLayout.progressBar.setVisibility(View.VISIBLE);
                binding.ySetWallpaperLayout.btnLabel.setBackground(null);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // System back is logged as "sys"; the toolbar arrow logs "back_icon".
        super.onBackPressed();
        reportBack("sys");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MaterialDownloadHelper.getInstance().listeners.remove(this);
        if (guideAnimator != null) guideAnimator.cancel();
        orientationSensor.stop();
        for (WallPaperDetailVAdapter.WallpaperDetailViewHolder holder : adapter.holders){
            holder.binding.wallPaper.renderer.release();
        }
        adapter.holders.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null)
            adapter.pauseSelected();
    }

    @Override
    public void onResume() {
        // Selection and button state are re-synced only when the pager is idle, so a swipe in
        // progress is not interrupted.
        super.onResume();
        if (adapter != null) {
            if (binding.budVideo.getScrollState() == ViewPager2.SCROLL_STATE_IDLE) {
                updateApplyButton();
                int index = binding.budVideo.getCurrentItem();
                adapter.selectPosition(index);
            }
        }
        // applyPending is cleared even when the live wallpaper is still inactive, so the retry
        // happens at most once per failed apply result.
        if (applyPending) {
            applyPending = false;
            if (AppUtils.isLiveWallpaperActive())
                startApplyFlow(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sensor readings are collected only while the activity is visible.
        orientationSensor.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        orientationSensor.stop();
    }

    /**
     * Logs a back event with the way the user left, either "back_icon" or "sys".
     */
    public final void reportBack(String method) {
        HashMap<String, String> argMap = new HashMap<>();
        argMap.put("action", method);
        Analytics.logEvent(tag + "_back", argMap);
    }

    public void onWallpapersChanged(List<? extends Material> items) {
        // The differ always receives a new list copy instead of the observed list instance.
        adapter.differ.submitList(new ArrayList<>(items));
        if (firstLoad) {
            firstLoad = false;
            // Smooth-scrolls to the starting page once; later deliveries leave the current page
            // alone.
            binding.budVideo.setCurrentItem(groupIndex, true);
        }
    }

    @Override
    public void onOrientationChanged(float[] values) {
        if (adapter != null) {
            // Axes are remapped by screen orientation. For readings {x, 0.2, 0.5} landscape passes
            // (0.2, 0.5) and portrait passes (−0.5, 0.2).
            final int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                adapter.setSensorValue(values[1], values[2]);
            } else adapter.setSensorValue(-values[2], values[1]);
        }
    }

    /**
     * 下载进度更新时 刷新下载进度条
     *
     * @param url 下载的目标地址
     */
    @Override
    @SuppressLint("DefaultLocale")
    public void onDownloadProgress(String url, int progress) {
        // Only events whose URL matches the selected wallpaper's data URL update the UI; a
        // progress of 42 shows the label "42%".
        if (selectedWallpaper != null) {
            if (selectedWallpaper.getMaterialDataUrl().equals(url)) {
                binding.ySetWallpaperLayout.progressBar.setVisibility(View.VISIBLE);
                binding.ySetWallpaperLayout.btnLabel.setBackground(null);
                binding.ySetWallpaperLayout.progressBar.setProgress(progress);
                binding.ySetWallpaperLayout.btnLabel.setText(String.format("%d%%", progress));
            }
        }
    }

    /**
     * 下载失败时
     *
     * @param url 下载链接
     */
    @Override
    public void onDownloadFailed(String url) {
        // Callbacks that arrive after the activity is destroyed are dropped here.
        if (isDestroyed()) return;
        // A failure for the selected item restores the button through updateApplyButton, which
        // hides the progress bar and, since the item is still not cached, shows the gradient
        // "apply" label again.
        if (selectedWallpaper != null) {
            if (selectedWallpaper.getMaterialDataUrl().equals(url)) {
                updateApplyButton();
            }
        }
    }

    /**
     * 下载完成
     */
    @Override
    public void onDownloadComplete(String url) {
        // Completion refreshes the button to its ready state and, only while resumed, selects the
        // current page again so the adapter can pick up the downloaded media.
        if (isDestroyed()) return;
        if (selectedWallpaper != null) {
            if (selectedWallpaper.getMaterialDataUrl().equals(url)) {
                updateApplyButton();
                if (resumed) {
                    int index = binding.budVideo.getCurrentItem();
                    adapter.selectPosition(index);
                }
            }
        }
    }
}
