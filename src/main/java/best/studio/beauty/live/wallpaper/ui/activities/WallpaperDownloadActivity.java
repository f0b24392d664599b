/*
 * Shows one item from a wallpaper group with a download or apply button, a 3D preview and a guide
 * animation that plays once. The base onCreate calls initViews first. It reads group_id and
 * group_index from the intent, builds the gradient button label and registers with the shared
 * MaterialDownloadHelper. loadWallpaper then fetches the Material from the view model and calls
 * refreshButtons. Download progress, completion and failure come back through the helper's
 * listener callbacks, filtered by the material's data URL, and end in refreshButtons. The
 * orientation sensor runs between onStart and onStop and shifts the preview renderer.
 */
package best.studio.beauty.live.wallpaper.ui.activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.lifecycle.AndroidKeyViewModelProvider;

import lib.analytics.sdk.Analytics;

import app.common.util.AppUtils;
import ads.format.WallpaperDownloadManager;
import app.wallpaper.download.MaterialDownloadHelper;
import app.wallpaper.model.Material;
import best.studio.beauty.live.wallpaper.sensor.CountdownTimer;

import best.studio.beauty.live.wallpaper.R;
import best.studio.beauty.live.wallpaper.database.models.LocalWallpaper;
import best.studio.beauty.live.wallpaper.databinding.ActivityWallpaperDetailDownloadBinding;
import best.studio.beauty.live.wallpaper.remote.live.RemoteLiveWallPaperMaterial;
import best.studio.beauty.live.wallpaper.ui.base.BaseActivity;
import best.studio.beauty.live.wallpaper.viewmodel.WallPaperListViewModel;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.HashMap;

public class WallpaperDownloadActivity extends BaseActivity<ActivityWallpaperDetailDownloadBinding> implements WallpaperDownloadManager.DownloadListener, CountdownTimer.StateListener {
    /**
     * Stroke drawable built in initViews from the same colours and width as the text gradient,
     * used as the label background while a remote material is not cached.
     */
    public Drawable buttonBackground;
    /**
     * Created in loadWallpaper with this activity as its listener, started in onStart and stopped
     * in onStop and onDestroy; onStart relies on the base onCreate having already called
     * loadWallpaper.
     */
    public CountdownTimer orientationSensor;
    /**
     * Lets onResume simulate a button tap only on the first resume after creation.
     */
    public boolean firstResume = true;
    /**
     * Intent extras that pick the item; groupId also keys the view model.
     */
    public int groupId;
    public int groupIndex;
    /**
     * Download label text carrying the horizontal gradient shader, built once in initViews.
     */
    public SpannableStringBuilder gradientText;
    /**
     * Mirrors the repository's show3dGuide value and is cleared by startGuideAnimation as soon as
     * the guide starts.
     */
    public boolean guidePending;
    private AnimatorSet guideAnimator;
    /**
     * Item being shown; null until loadWallpaper finds it, which is why every callback checks it
     * first.
     */
    public Material material;
    public WallPaperListViewModel viewModel;

    @Override
    public void onDownloadComplete(final String url) {
        // Returns early once the activity is destroyed, so no views are touched.
        if (isDestroyed()) {
            return;
        }
        if (this.material != null) {
            // The helper calls every registered listener, so only events whose URL equals this
            // material's data URL are handled and the rest are dropped.
            if (!this.material.getMaterialDataUrl().equals(url)) {
                return;
            }
            refreshButtons();
        }
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void onDownloadProgress(final String url, final int progress) {
        if (this.material != null) {
            if (!this.material.getMaterialDataUrl().equals(url)) {
                return;
            }
            // Shows the bar and clears the label background so the percentage sits over it;
            // progress 42 shows "42%". refreshButtons hides the bar again.
            binding.downloadButton.progressBar.setVisibility(View.VISIBLE);
            binding.downloadButton.btnLabel.setBackground(null);
            binding.downloadButton.progressBar.setProgress(progress);
            binding.downloadButton.btnLabel.setText(String.format("%d%%", progress));
        }
    }

    @Override
    public void onDownloadFailed(final String url) {
        if (isDestroyed()) {
            return;
        }
        if (this.material != null) {
            if (!this.material.getMaterialDataUrl().equals(url)) {
                return;
            }
            // After the toast, refreshButtons puts back the download label, or the apply label if
            // the material is cached.
            ToastUtils.showShort(R.string.download_failed);
            refreshButtons();
        }
    }

    @Override
    public void finishActivity() {
        // Unregisters from the shared helper before closing, so no further download callbacks
        // reach this activity.
        MaterialDownloadHelper.getInstance().listeners.remove(this);
        super.finishActivity();
    }

    @Override
    public void onOrientationChanged(float[] orientation) {
        // Landscape passes axes 1 and 2 straight through. Portrait swaps them and negates axis 2,
        // so a reading of {a, 0.2, 0.1} gives setOffset(-0.1, 0.2).
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.xWallPaperTextureView.renderer.setOffset(orientation[1], orientation[2]);
        } else {
            binding.xWallPaperTextureView.renderer.setOffset(-orientation[2], orientation[1]);
        }
    }

    @Override
    public void loadWallpaper() {
        // This flag gates startGuideAnimation, so the guide plays only while the repository
        // still asks for it.
        this.viewModel.settingsRepository.show3dGuide.observe(this, visible -> this.guidePending = visible.booleanValue());
        this.orientationSensor = new CountdownTimer(this.getApplicationContext(), this, 60);
        // Looks the item up by the intent's group id and index; a null result shows "Data Error"
        // and closes the activity.
        final Material material = this.viewModel.getItem(this.groupId, this.groupIndex);
        if (material != null) {
            this.material = material;
            // Both known material kinds load their big image with the loading placeholder; any
            // other Material kind gets no image but still goes through refreshButtons.
            if (material instanceof RemoteLiveWallPaperMaterial) {
                Glide.with(this).load(((RemoteLiveWallPaperMaterial) this.material).getBig_image_url()).placeholder(R.drawable.loading).into(binding.image);
            } else if (material instanceof LocalWallpaper) {
                Glide.with(this).load(((LocalWallpaper) this.material).getBig_image_url()).placeholder(R.drawable.loading).into(binding.image);
            }
            this.refreshButtons();
            return;
        }
        ToastUtils.showShort("Data Error");
        this.finishActivity();
    }

    @Override
    public void initViews() {
        AppUtils.setStatusBarColor(this, Color.TRANSPARENT);
        AppUtils.addStatusBarPadding(binding.topBar.getRoot());
        // Both extras default to 0 when missing.
        this.groupId = this.getIntent().getIntExtra("group_id", 0);
        this.groupIndex = this.getIntent().getIntExtra("group_index", 0);
        binding.topBar.btnLeft.setImageResource(R.drawable.arrow_left);
        // The back icon goes through finish(), which in the base class may show an ad before
        // closing, then logs the back event with action back_icon.
        binding.topBar.btnLeft.setOnClickListener(v -> {
            this.finish();
            this.reportBackEvent("back_icon");
        });
        binding.topBar.title.setText(R.string.diy_one);
        // The view model is stored under the group id string, so each group id gets its own
        // instance in this activity's store.
        this.viewModel = new AndroidKeyViewModelProvider(this).get(String.valueOf(this.groupId), WallPaperListViewModel.class);
        final String text = this.getResources().getString(R.string.download);
        final float textWidth = binding.downloadButton.btnLabel.getPaint().measureText(text);
        final float buttonWidth = AppUtils.dpToPx(295.0f);
        // Centers the gradient on the text. With an 800 px button and 100 px text, startX is 350,
        // so the colours run from 350 to 450 and repeat outside that span.
        final float startX = buttonWidth / 2.0f - textWidth / 2.0f;
        final int c1 = this.getResources().getColor(R.color.color_4CBDBF);
        final int c2 = this.getResources().getColor(R.color.color_C2F5B9);
        final LinearGradient gradient = new LinearGradient(startX, 0.0f, startX + textWidth, 0.0f, c1, c2, Shader.TileMode.REPEAT);
        final SpanUtils spanUtils = new SpanUtils();
        spanUtils.append(text);
        spanUtils.setShader(gradient);
        this.gradientText = spanUtils.create();
        this.buttonBackground = AppUtils.createGradientStrokeDrawable(AppUtils.dpToPx(12.5f * 2.0f), AppUtils.dpToPx(1.5f), buttonWidth, c1, c2, AppUtils.adjustAlpha(this.getResources().getColor(R.color.theme_half), 0.5f));
        final MaterialDownloadHelper downloadHelper = MaterialDownloadHelper.getInstance();
        // The contains check keeps this activity from being listed twice.
        if (!downloadHelper.listeners.contains(this)) {
            downloadHelper.listeners.add(this);
        }
        // One click handler serves both download and apply; onApplyClick chooses the action from
        // the material's type and cache state.
        binding.downloadButton.rootView.setOnClickListener(this::onApplyClick);
    }

    public final void reportBackEvent(final String action) {
        final HashMap<String, String> map = new HashMap<>();
        map.put("action", action);
        // The event name is the class simple name, set in the base onCreate, followed by _back.
        Analytics.logEvent(this.tag + "_back", map);
    }

    public void onApplyClick(View v) {
        // Local wallpapers need no download: the apply event is logged with name DIY and RESULT_OK
        // is returned to the caller.
        if (this.material instanceof LocalWallpaper) {
            final HashMap<String, String> map = new HashMap<>();
            map.put("name", "DIY");
            Analytics.logEvent(this.tag + "_apply", map);
            this.setResult(RESULT_OK);
            this.finishActivity();
            return;
        }
        if (this.material instanceof RemoteLiveWallPaperMaterial) {
            final RemoteLiveWallPaperMaterial remoteMaterial = (RemoteLiveWallPaperMaterial) this.material;
            // A cached remote material is applied like a local one, with its item name in the
            // event.
            if (MaterialDownloadHelper.isCached(remoteMaterial)) {
                final HashMap<String, String> map = new HashMap<>();
                map.put("name", remoteMaterial.getItem_name());
                Analytics.logEvent(this.tag + "_apply", map);
                this.setResult(RESULT_OK);
                this.finishActivity();
                return;
            }
            // A download starts only when the material is neither cached nor downloaded; for one
            // that is downloaded but not cached, the click does nothing. Progress then comes back
            // through onDownloadProgress.
            if (!MaterialDownloadHelper.isDownloaded(remoteMaterial)) {
                final HashMap<String, String> params = new HashMap<>();
                params.put("name", remoteMaterial.getItem_name());
                Analytics.logEvent(this.tag + "_download", params);
                // Resets the bar to 0 before the first progress callback arrives.
                binding.downloadButton.progressBar.setProgress(0);
                binding.downloadButton.progressBar.setVisibility(View.VISIBLE);
                binding.downloadButton.btnLabel.setBackground(null);
                MaterialDownloadHelper.download(remoteMaterial);
            }
            return;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Logged after super.onBackPressed, with action sys.
        this.reportBackEvent("sys");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters here as well, because destruction does not always pass through
        // finishActivity.
        MaterialDownloadHelper.getInstance().listeners.remove(this);
        if (guideAnimator != null) guideAnimator.cancel();
        // Stops the sensor and releases the preview renderer after the superclass call.
        this.orientationSensor.stop();
        binding.xWallPaperTextureView.renderer.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.xWallPaperTextureView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.xWallPaperTextureView.onResume();
        // On the first resume a tap is simulated. A remote material that is not yet downloaded
        // starts downloading at once, while a local or cached one returns RESULT_OK and closes.
        if (this.firstResume) {
            this.firstResume = false;
            binding.downloadButton.rootView.performClick();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        this.orientationSensor.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.orientationSensor.stop();
    }

    public final void refreshButtons() {
        // Hides the progress bar; each branch below then sets the label and background for the
        // material's state.
        binding.downloadButton.progressBar.setVisibility(View.GONE);
        String materialPath = null;
        // Local items take their path from the big image URL. Remote items show apply when cached
        // and the gradient download label otherwise, with the path from the helper's material key.
        if (this.material instanceof LocalWallpaper) {
            this.startGuideAnimation();
            binding.downloadButton.rootView.setVisibility(View.VISIBLE);
            binding.downloadButton.btnLabel.setBackgroundResource(R.drawable.apply_bg);
            binding.downloadButton.btnLabel.setText(R.string.apply);
            materialPath = ((LocalWallpaper) this.material).getBig_image_url();
        } else if (this.material instanceof RemoteLiveWallPaperMaterial) {
            final RemoteLiveWallPaperMaterial lwpm = (RemoteLiveWallPaperMaterial) this.material;
            if (MaterialDownloadHelper.isCached(lwpm)) {
                this.startGuideAnimation();
                binding.downloadButton.rootView.setVisibility(View.VISIBLE);
                binding.downloadButton.btnLabel.setBackgroundResource(R.drawable.apply_bg);
                binding.downloadButton.btnLabel.setText(R.string.apply);
            } else {
                binding.downloadButton.rootView.setVisibility(View.VISIBLE);
                binding.downloadButton.btnLabel.setBackground(this.buttonBackground);
                binding.downloadButton.btnLabel.setText(this.gradientText);
            }
            materialPath = MaterialDownloadHelper.getMaterialKey(lwpm);
        }
        // The 3D preview is shown and reloaded only when a file exists at that path. Otherwise it
        // is set INVISIBLE, which keeps its layout space.
        if (materialPath != null && new File(materialPath).exists()) {
            binding.xWallPaperTextureView.setVisibility(View.VISIBLE);
            binding.xWallPaperTextureView.setLocalWallpaperPath(materialPath);
            binding.xWallPaperTextureView.reloadWallpaper();
        } else {
            binding.xWallPaperTextureView.setVisibility(View.INVISIBLE);
        }
    }

    public final void startGuideAnimation() {
        // Runs once. Clearing guidePending and dismissing the guide stop later refreshes from
        // replaying it.
        if (this.guidePending) {
            binding.group.setVisibility(View.VISIBLE);
            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(binding.imageTop, "rotation", -10.0f, 10.0f);
            rotationAnimator.setInterpolator(new LinearInterpolator());
            rotationAnimator.setDuration(800L);
            // The image swings between -10° and 10° every 800ms, back and forth without end.
            rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotationAnimator.setRepeatMode(ValueAnimator.REVERSE);
            // A second swing of -40° to 40° around the Y axis runs with the rotation in one
            // AnimatorSet.
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(binding.imageTop, "rotationY", -40.0f, 40.0f);
            animatorY.setInterpolator(new LinearInterpolator());
            animatorY.setDuration(800L);
            animatorY.setRepeatCount(ValueAnimator.INFINITE);
            animatorY.setRepeatMode(ValueAnimator.REVERSE);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(rotationAnimator, animatorY);
            animatorSet.start();
            // Kept so onDestroy can cancel it.
            guideAnimator = animatorSet;
            // Tapping the separator stops both swings and hides the guide group.
            binding.separator.setOnClickListener((v) -> {
                binding.imageTop.clearAnimation();
                animatorSet.cancel();
                binding.group.setVisibility(View.GONE);
            });
            this.guidePending = false;
            // The local flag is cleared at once, and the view model is also asked to dismiss the
            // guide.
            this.viewModel.dismiss3dGuide();
        }
    }

    @Override
    public String getAdPlacement() {
        // A non-empty value lets the base onResume show an app-open ad. The empty interstitial
        // placement below is what finish() passes to the native ad call.
        return "AppOpen_live_download";
    }

    @Override
    public String getInterstitialPlacement() {
        return "";
    }
}
