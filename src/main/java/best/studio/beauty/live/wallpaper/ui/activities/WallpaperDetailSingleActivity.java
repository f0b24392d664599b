/*
 * Shows one wallpaper from a group, chosen by the group id and index extras. It has a preview
 * image, a 3D texture view driven by an orientation sensor, and one button that either starts a
 * download or applies the wallpaper. The activity adds itself to the shared MaterialDownloadHelper
 * listener list, so progress, completion and failure for the material whose data URL matches
 * redraw that button. Applying or downloading may first show an ad, and pendingAdType records
 * which action to finish when the ad comes back through onActivityResult with request 34. Request
 * 88 comes back from WallpaperDownloadActivity.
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

import best.studio.beauty.live.wallpaper.R;
import ads.config.AdConfig;
import ads.config.AdSettings;
import ads.config.NativeAdManager;
import ads.interstitial.EmptyInterstitialListener;
import ads.interstitial.InterstitialAdManager;
import best.studio.beauty.live.wallpaper.application.WallPaperApplication;
import app.common.util.AppUtils;
import best.studio.beauty.live.wallpaper.database.models.LocalWallpaper;
import best.studio.beauty.live.wallpaper.databinding.ActivityWallpaperDetailSingleBinding;
import app.wallpaper.download.MaterialDownloadHelper;
import best.studio.beauty.live.wallpaper.sensor.CountdownTimer;
import app.wallpaper.model.Material;
import ads.format.WallpaperDownloadManager;
import best.studio.beauty.live.wallpaper.remote.live.RemoteLiveWallPaperMaterial;
import best.studio.beauty.live.wallpaper.ui.base.BaseActivity;
import best.studio.beauty.live.wallpaper.viewmodel.WallPaperListViewModel;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import lib.stats.event.helper.StringBuilderFactory;
import lib.analytics.sdk.Analytics;
import com.facebook.ads.Ad;

import java.io.File;
import java.util.HashMap;

/**
 * Implements the download callbacks so it can be registered with MaterialDownloadHelper, and the
 * sensor state callback so orientation samples move the 3D renderer.
 */
public class WallpaperDetailSingleActivity extends BaseActivity<ActivityWallpaperDetailSingleBinding> implements WallpaperDownloadManager.DownloadListener, CountdownTimer.StateListener {
    /**
     * groupIndex and groupId come from the intent extras, default to 0, and are passed on
     * unchanged to WallpaperDownloadActivity.
     */
    public int groupIndex;
    public int groupId;
    public WallPaperListViewModel viewModel;
    /**
     * Stays null until loadWallpaper finds the item. Every callback that reads it checks
     * instanceof or null first, so calls that arrive earlier do nothing to the button.
     */
    public Material currentMaterial;
    /**
     * applyText and applyBackground are built once in initViews and reused by refreshButtons
     * whenever a remote material is not cached yet.
     */
    public SpannableStringBuilder applyText;
    public Drawable applyBackground;
    public CountdownTimer orientationSensor;
    public boolean showHandAnimation;
    /**
     * Kept so onDestroy can cancel the endless guide rotations started in playApplyAnimation.
     */
    private AnimatorSet guideAnimator;

    //0：无，1：下载，2：应用
    public int pendingAdType;

    @Override
    public void initViews() {
        // The banner ad setup and ad settings load only run when the application object is this
        // app's own WallPaperApplication.
        if (getApplication() != null && getApplication() instanceof WallPaperApplication) {
            WallPaperApplication application = (WallPaperApplication) getApplication();
            application.initBannerAd();
            AdSettings.loadSettings(this);
        }
        //顶部tab占位
        AppUtils.setStatusBarColor(this, Color.TRANSPARENT);
        AppUtils.addStatusBarPadding(binding.topBar.rootView);

        groupId = getIntent().getIntExtra("group_id", 0);
        groupIndex = getIntent().getIntExtra("group_index", 0);

        binding.topBar.btnLeft.setImageResource(R.drawable.icon_back);
        binding.topBar.btnLeft.setOnClickListener(v -> {
            finish();
            trackBackEvent("back_icon");
        });
        binding.topBar.title.setText(R.string.personal);

        // The ViewModel is fetched under the groupId string as its key, so each group id gets its
        // own WallPaperListViewModel instance.
        viewModel = new AndroidKeyViewModelProvider(this).get(String.valueOf(groupId), WallPaperListViewModel.class);

        String original = getResources().getString(R.string.download_and_apply);
        // The gradient is placed under the measured label, centred in a 295dp wide button. For
        // example, with a 885px total and 300px of text, start is 442.5 - 150 = 292.5, so the
        // gradient runs from x 292.5 to 592.5.
        float textWidth = binding.downloadButton.btnLabel.getPaint().measureText(original);
        float totalWidth = AppUtils.dpToPx(295.0F);

        float start = totalWidth / 2 - textWidth / 2;
        int mainColor = getResources().getColor(R.color.color_146bf8);
        int secondColor = getResources().getColor(R.color.color_095bd7);

        // REPEAT tile mode restarts the two-colour gradient outside the start to start + textWidth
        // span instead of clamping it.
        LinearGradient linearGradient = new LinearGradient(
                start, 0,
                start + textWidth, 0,
                mainColor, secondColor,
                Shader.TileMode.REPEAT
        );
        applyText = new SpanUtils().append(original).setShader(linearGradient).create();
        applyBackground = AppUtils.createGradientStrokeDrawable(
                AppUtils.dpToPx(25.0F),
                AppUtils.dpToPx(1.5f),
                totalWidth,
                mainColor,
                secondColor,
                AppUtils.adjustAlpha(getResources().getColor(R.color.apply_button_stroke), 0.5f));

        //注册监听
        final MaterialDownloadHelper helper = MaterialDownloadHelper.getInstance();
        // Guards against adding this listener twice if initViews runs again. It is removed in
        // finishActivity and onDestroy.
        if (!helper.listeners.contains(this)) helper.listeners.add(this);
        // onApplyClick takes a View, so it matches OnClickListener as a method reference.
        binding.downloadButton.rootView.setOnClickListener(this::onApplyClick);
    }

    @Override
    public void loadWallpaper() {
        //监听Hand Animation状态
        viewModel.settingsRepository.show3dGuide.observe(this, value -> showHandAnimation = value);
        // onStart, onStop and onDestroy call orientationSensor, so it must exist before they run.
        orientationSensor = new CountdownTimer(getApplicationContext(), this, 60);
        // getItem may return null for a bad group or index. In that case the activity shows a
        // toast and finishes instead of drawing anything.
        Material material = viewModel.getItem(groupId, groupIndex);
        if (material != null) {
            currentMaterial = material;
            // Remote and local materials both expose getBig_image_url, but through different
            // types, so each branch casts before loading the preview.
            if (material instanceof RemoteLiveWallPaperMaterial) {
                Glide
                        .with(this)
                        .load(((RemoteLiveWallPaperMaterial) currentMaterial).getBig_image_url())
                        .placeholder(R.drawable.bg_theme_default)
                        .into(binding.image);
            } else if (material instanceof LocalWallpaper) {
                Glide
                        .with(this)
                        .load(((LocalWallpaper) currentMaterial).getBig_image_url())
                        .placeholder(R.drawable.bg_theme_default)
                        .into(binding.image);
            }
            //根据下载状态显示不同的button
            refreshButtons();
        } else {
            ToastUtils.showShort("Data Error");
            finishActivity();
        }
    }

    @Override
    public void onDownloadComplete(String materialKey) {
        //防止异步任务在页面销毁后继续进行
        if (!isDestroyed()) {
            // Downloads are matched by material data URL. Callbacks for other materials sharing
            // the singleton helper are ignored.
            if (currentMaterial != null && currentMaterial.getMaterialDataUrl().equals(materialKey)) {
                refreshButtons();
            }
        }
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void onDownloadProgress(String materialKey, int progress) {
        // This callback has no isDestroyed guard, unlike the complete and failed callbacks. It
        // only touches views of the matching material.
        if (currentMaterial != null && currentMaterial.getMaterialDataUrl().equals(materialKey)) {
            binding.downloadButton.progressBar.setVisibility(View.VISIBLE);
            binding.downloadButton.btnLabel.setBackground(null);
            binding.downloadButton.progressBar.setProgress(progress);
            // "%%" is an escaped percent sign, so a progress of 42 shows as "42%".
            binding.downloadButton.btnLabel.setText(String.format("%d%%", progress));
        }
    }

    @Override
    public void onDownloadFailed(String materialKey) {
        //防止异步任务在页面销毁后继续进行
        if (!isDestroyed()) {
            if (currentMaterial != null && currentMaterial.getMaterialDataUrl().equals(materialKey)) {
                ToastUtils.showShort(R.string.download_failed);
                // After a failure, refreshButtons falls back to the download label because the
                // material is still not cached.
                refreshButtons();
            }
        }
    }

    @Override
    public void finishActivity() {
        // The listener is removed before finishing, so no download callback reaches this activity
        // while it is finishing.
        MaterialDownloadHelper.getInstance().listeners.remove(this);
        super.finishActivity();
    }

    @Override
    public String getAdPlacement() {
        return "AppOpen_live_single";
    }

    @Override
    public String getInterstitialPlacement() {
        return "back_live_single";
    }

    @Override
    public void onOrientationChanged(float[] downSampledX) {
        // The renderer takes two offsets built from elements 1 and 2 of the sample array, so the
        // array needs at least three entries. In portrait the pair is swapped and one element
        // negated: samples [_, 0.1, 0.3] give setOffset(-0.3, 0.1).
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.xWallPaperTextureView.renderer.setOffset(downSampledX[1], downSampledX[2]);
        } else {
            binding.xWallPaperTextureView.renderer.setOffset(-downSampledX[2], downSampledX[1]);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 88 is WallpaperDownloadActivity. On RESULT_OK the button is clicked again, which
        // reruns onApplyClick so a now-cached wallpaper goes through the apply path.
        if (requestCode == 88) {
            if (resultCode == RESULT_OK) {
                binding.downloadButton.rootView.performClick();
            }
        } else {
            // Only request 34 finishes the pending action: 2 finishes with a result and 1 opens
            // the download page. pendingAdType is cleared after any non-88 result, so a stale
            // value cannot fire later.
            if (pendingAdType != 0) {
                if (requestCode == 34) {
                    if (pendingAdType == 2) {
                        finishWithResult();
                    } else if (pendingAdType == 1) {
                        openDownloadActivity();
                    }
                }
                pendingAdType = 0;
            }
        }
    }

    /**
     * Builds a one-entry map {action: action} and logs it under this activity's tag with the
     * "_back" suffix. The back icon passes "back_icon" and the system back passes "sys".
     */
    public final void trackBackEvent(String action) {
        HashMap<String, String> map = StringBuilderFactory.mapOf("action", action);
        StringBuilderFactory.appendAndLog(new StringBuilder(), tag, "_back", map);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        trackBackEvent("sys");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        MaterialDownloadHelper.getInstance().listeners.remove(this);
        // The guide animator is only set when the hand guide was played, hence the null check.
        if (guideAnimator != null) guideAnimator.cancel();

        // The sensor is stopped here as well as in onStop, and the renderer is released last,
        // after nothing can feed it offsets any more.
        orientationSensor.stop();

        binding.xWallPaperTextureView.renderer.release();
    }

    @Override
    public void onPause() {
        super.onPause();

        // The texture view is paused and resumed with the activity so its rendering follows the
        // activity lifecycle.
        binding.xWallPaperTextureView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The button is rebuilt on every resume, so a download finished while
        // WallpaperDownloadActivity was in front shows as Apply on return.
        refreshButtons();

        binding.xWallPaperTextureView.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Starting in onStart and stopping in onStop keeps sensor sampling limited to while the
        // activity is visible.
        orientationSensor.start();
    }

    @Override
    public void onStop() {
        super.onStop();

        orientationSensor.stop();
    }

    //region apply Click
    public void onApplyClick(final View view) {
        // Local wallpapers need no download or ad. They log the name "DIY" and finish with
        // RESULT_OK right away.
        if (currentMaterial instanceof LocalWallpaper) {
            HashMap<String, String> map = StringBuilderFactory.mapOf("name", "DIY");
            Analytics.logEvent(tag + "_apply", map);
            setResult(RESULT_OK);
            finishActivity();
        } else if (currentMaterial instanceof RemoteLiveWallPaperMaterial) {
            // Cached remote materials go straight to the apply flow. The item name is logged under
            // the "_apply" event.
            if (MaterialDownloadHelper.isCached((RemoteLiveWallPaperMaterial) currentMaterial)) {
                HashMap<String, String> map = new HashMap<>();
                map.put("name", ((RemoteLiveWallPaperMaterial) currentMaterial).getItem_name());
                Analytics.logEvent(tag + "_apply", map);
                applyWallpaper();
            } else {
                // When the material is not cached but isDownloaded reports true, this branch does
                // nothing, so the click has no effect.
                if (!MaterialDownloadHelper.isDownloaded((RemoteLiveWallPaperMaterial) currentMaterial)) {
                    downloadWallpaper();
                    HashMap<String, String> map = new HashMap<>();
                    map.put("name", ((RemoteLiveWallPaperMaterial) currentMaterial).getItem_name());
                    StringBuilderFactory.appendAndLog(new StringBuilder(), tag, "_download", map);
                    // The progress bar is reset to 0 and shown at once, so the button shows
                    // progress before the first progress callback arrives.
                    binding.downloadButton.progressBar.setProgress(0);
                    binding.downloadButton.progressBar.setVisibility(View.VISIBLE);
                    binding.downloadButton.btnLabel.setBackground(null);
                }
            }
        }
    }

    /**
     * Called from loadWallpaper, onResume and the download callbacks. If currentMaterial is still
     * null, no branch runs, the path stays null and the 3D view is hidden.
     */
    public final void refreshButtons() {
        //不显示进度条
        binding.downloadButton.progressBar.setVisibility(View.GONE);
        //根据资源是否已存在确定文案
        String localWallpaperPath = null;
        if (currentMaterial instanceof LocalWallpaper) {
            // For local wallpapers the big image URL is used as a file path for the 3D view.
            localWallpaperPath = ((LocalWallpaper) currentMaterial).getBig_image_url();
            //尝试播放动画
            playApplyAnimation();

            //显示
            binding.downloadButton.rootView.setVisibility(View.VISIBLE);
            binding.downloadButton.btnLabel.setBackgroundResource(R.drawable.apply_theme_background);
            binding.downloadButton.btnLabel.setText(R.string.Apply);
        } else if (currentMaterial instanceof RemoteLiveWallPaperMaterial) {
            if (MaterialDownloadHelper.isCached((RemoteLiveWallPaperMaterial) currentMaterial)) {
                //如果已经缓存，尝试播放动画
                playApplyAnimation();
                //显示
                binding.downloadButton.rootView.setVisibility(View.VISIBLE);
                binding.downloadButton.btnLabel.setBackgroundResource(R.drawable.apply_theme_background);
                binding.downloadButton.btnLabel.setText(R.string.Apply);
            } else {
                //未下载或者下载失败
                binding.downloadButton.rootView.setVisibility(View.VISIBLE);
                binding.downloadButton.btnLabel.setBackground(applyBackground);
                binding.downloadButton.btnLabel.setText(applyText);
            }
            // For remote materials the helper's material key is treated as a local file path. The
            // 3D view only appears once a file exists there.
            String materialKey = MaterialDownloadHelper.getMaterialKey((RemoteLiveWallPaperMaterial) currentMaterial);
            localWallpaperPath = materialKey;
        }

        // 尝试将该地址作为本地路径加载，显示3D视图
        if (localWallpaperPath != null && new File(localWallpaperPath).exists()) {
            binding.xWallPaperTextureView.setVisibility(View.VISIBLE);
            binding.xWallPaperTextureView.setLocalWallpaperPath(localWallpaperPath);
            binding.xWallPaperTextureView.reloadWallpaper();
        } else {
            // INVISIBLE rather than GONE keeps the texture view's layout space while it has
            // nothing to show.
            binding.xWallPaperTextureView.setVisibility(View.INVISIBLE);
        }
    }

    public final void playApplyAnimation() {
        //检查当前页面是否是resume，如果不是就不运行动画
        if (!resumed) return;
        if (showHandAnimation) {
            binding.group.setVisibility(View.VISIBLE);
            // Two endless, reversing 800ms rotations run together: a -10° to 10° tilt and a -40°
            // to 40° turn around the Y axis. Each full back-and-forth swing takes 1600ms.
            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(binding.imageTop, "rotation", -10, 10);
            rotationAnimator.setInterpolator(new LinearInterpolator());
            rotationAnimator.setDuration(800);
            rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotationAnimator.setRepeatMode(ValueAnimator.REVERSE);
            ObjectAnimator rotationYAnimator = ObjectAnimator.ofFloat(binding.imageTop, "rotationY", -40, 40);
            rotationYAnimator.setInterpolator(new LinearInterpolator());
            rotationYAnimator.setDuration(800);
            rotationYAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotationYAnimator.setRepeatMode(ValueAnimator.REVERSE);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(rotationAnimator, rotationYAnimator);
            animatorSet.start();
            guideAnimator = animatorSet;
            // Tapping the mask stops both rotations and hides the guide, and onDestroy stops them.
            binding.separator.setOnClickListener(v -> {
                binding.imageTop.clearAnimation();
                animatorSet.cancel();
                binding.group.setVisibility(View.GONE);
            });
            //更新动画显示状态，下次不再显示
            showHandAnimation = false;
            viewModel.dismiss3dGuide();
        }
    }
    //endregion

    //region Ad apply & download
    public void applyWallpaper() {
        //有广告展示时，待广告关闭后再结束当前页面
        pendingAdType = 0;
        // Apply ads are tried in order: a native ad, then the second native manager, then an
        // interstitial. Each is tried only if its rollout flag is on and no earlier ad was shown.
        try {
            boolean b = false;
            if (AdConfig.isInRollout("Themeuse_ad_show")) {
                if (!b) {
                    if (AdSettings.isNative(AdSettings.themeShowType)) {
                        if (AdConfig.isInRollout("inter_native_adshow")) {
                            // pendingAdType is set before showAd because the native ad returns
                            // through onActivityResult, where value 2 triggers finishWithResult.
                            pendingAdType = 2;
                            b = NativeAdManager.getInstance().showAd(this, "wallpaper_apply");
                        }
                    }
                }
                if (!b) {
                    if (AdConfig.isInRollout("fb_inter_native_adshow")) {
                        pendingAdType = 2;
                        b = ads.interstitial.NativeAdManager.getInstance().showInActivity(this, null, "wallpaper_apply");
                    }
                }
                if (!b) {
                    if (AdConfig.isInRollout("fb_inter_adshow")) {
                        // The interstitial finishes through its own dismiss listener, so
                        // pendingAdType is set to 0 to keep onActivityResult from finishing a
                        // second time.
                        pendingAdType = 0;
                        b = InterstitialAdManager.getInstance().showAd(new EmptyInterstitialListener() {
                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                finishWithResult();
                            }
                        }, "wallpaper_apply");
                    }
                }
            }
            // When no ad was shown, or an exception is thrown below, the activity finishes with
            // RESULT_OK directly, so applying never waits on an ad.
            if (!b) {
                finishWithResult();
            }
        } catch (Exception err) {
            finishWithResult();
        }
    }

    public void downloadWallpaper() {
        //有广告展示时，待广告关闭后再打开下载页面
        pendingAdType = 0;
        try {
            // With the "download_isshow" rollout off, the download page opens at once with no ad.
            if (AdConfig.isInRollout("download_isshow")) {
                boolean b = false;
                // Download ads use a different order from apply: interstitial first, whose dismiss
                // listener opens the download page, then the two native managers with
                // pendingAdType 1.
                if (AdConfig.isInRollout("fb_inter_adshow")) {
                    b = InterstitialAdManager.getInstance().showAd(new EmptyInterstitialListener() {
                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            openDownloadActivity();
                        }
                    }, "wallpaper_download");
                }
                if (!b) {
                    if (AdSettings.isNative(AdSettings.downloadShowType)) {
                        if (AdConfig.isInRollout("inter_native_adshow")) {
                            pendingAdType = 1;
                            b = NativeAdManager.getInstance().showAd(this, "wallpaper_download");
                        }
                    }
                }
                if (!b) {
                    if (AdConfig.isInRollout("fb_inter_native_adshow")) {
                        pendingAdType = 1;
                        b = ads.interstitial.NativeAdManager.getInstance().showInActivity(this, null, "wallpaper_download");
                    }
                }
                // This fallback, and the catch below, make sure the download page always opens
                // even when no ad is shown.
                if (!b) {
                    openDownloadActivity();
                }
            } else {
                openDownloadActivity();
            }
        } catch (Exception err) {
            openDownloadActivity();
        }
    }

    public final void openDownloadActivity() {
        Intent intent = new Intent(this, WallpaperDownloadActivity.class);
        intent.putExtra("group_id", groupId);
        intent.putExtra("group_index", groupIndex);
        // Request code 88 is the one onActivityResult checks to retry the button after a
        // successful download.
        startActivityForResult(intent, 88);

    }

    public final void finishWithResult() {
        setResult(RESULT_OK);
        // finishActivity also removes the download listener, so this path ends with RESULT_OK and
        // no further callbacks.
        finishActivity();
    }
//endregion

}
