/*
 * Shows one 4D wallpaper from a remote group, downloads it through the shared
 * MaterialDownloadHelper and previews it on a texture view driven by device tilt. initViews reads
 * the group position and index from the intent, builds the keyed view model and the gradient
 * button styling, and registers the activity for download callbacks. loadWallpaper then finds the
 * material and calls updateUi. Download callbacks and button clicks both end in updateUi, which
 * picks the button state from whether the material is cached and loads the local file when it
 * exists. Tilt reaches the renderer only between onStart and onStop.
 */
package best.studio.beauty.live.wallpaper.ui.activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.lifecycle.AndroidKeyViewModelProvider;

import app.common.util.AppUtils;
import app.wallpaper.model.Material;
import app.wallpaper.download.MaterialDownloadHelper;
import app.remote.wallpaper4d.Wallpaper4dRepository;
import ads.format.WallpaperDownloadManager;
import best.studio.beauty.live.wallpaper.sensor.CountdownTimer;

import best.studio.beauty.live.wallpaper.R;
import best.studio.beauty.live.wallpaper.databinding.ActivityWallpaper4dDetailDownloadBinding;
import best.studio.beauty.live.wallpaper.remote.wall4d.RemoteLiveWallPaper4dGroup;
import best.studio.beauty.live.wallpaper.remote.wall4d.RemoteLiveWallPaper4dMaterial;
import best.studio.beauty.live.wallpaper.ui.base.BaseActivity;
import best.studio.beauty.live.wallpaper.viewmodel.WallPaper4dListViewModel;

import com.bumptech.glide.Glide;
import lib.analytics.sdk.Analytics;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class Wallpaper4dDownloadActivity extends BaseActivity<ActivityWallpaper4dDetailDownloadBinding> implements WallpaperDownloadManager.DownloadListener, CountdownTimer.StateListener {
    /**
     * Created in initViews; loadWallpaper reads both repositories from it, so initViews must run
     * before loadWallpaper.
     */
    public WallPaper4dListViewModel viewModel;
    /**
     * Mirrors the show3dGuide setting through the observer in loadWallpaper; updateUi clears it
     * after starting the guide, so the guide runs at most once.
     */
    public boolean guidePending;
    /**
     * The gradient-shaded label and this gradient stroke background are built once in initViews
     * and reused each time updateUi shows the not-yet-applied state.
     */
    public SpannableStringBuilder titleText;
    public Drawable buttonBackground;
    /**
     * Starts true so that the first onResume presses the action button once; it is cleared there,
     * so later resumes skip the press.
     */
    public boolean autoApplyPending = true;
    /**
     * Created in loadWallpaper; onStart and onStop start and stop it, and its onOrientationChanged
     * callbacks drive the renderer tilt.
     */
    public CountdownTimer orientationSensor;
    /**
     * Kept only so that onDestroy can cancel the guide animation if the overlay was never tapped.
     */
    private AnimatorSet guideAnimator;

    @Override
    public String getAdPlacement() {
        return "AppOpen_4d_download";
    }

    /**
     * Stays null until loadWallpaper finds a match; isCurrentMaterial and the click handler both
     * treat null as no material.
     */
    public Material material;
    /**
     * groupId selects the group in the repository list and groupIndex selects the material within
     * it; both come from the intent and default to 0.
     */
    public int groupIndex;
    public int groupId;

    @Override
    public String getInterstitialPlacement() {
        return "";
    }


    @Override
    public void loadWallpaper() {
        // Only records the flag; updateUi uses it later to decide whether to show the guide.
        viewModel.settingsRepository.show3dGuide.observe(this, visible -> guidePending = visible);
        orientationSensor = new CountdownTimer(getApplicationContext(), this, 60);
        // Look up the material by group position and index inside the group
        Wallpaper4dRepository repository = viewModel.wallPaper4dRepository;
        List<RemoteLiveWallPaper4dGroup> groups = repository.groups;
        RemoteLiveWallPaper4dMaterial selected = null;
        // Both positions are bounds-checked, so a missing list or an out-of-range index leaves
        // selected null. For example, groupId 3 with only two groups falls through to the error
        // branch.
        if (groups != null && groupId >= 0 && groupId < groups.size()) {
            List<RemoteLiveWallPaper4dMaterial> materials = repository.groups.get(groupId).getMaterial();
            if (groupIndex >= 0 && groupIndex < materials.size()) {
                selected = materials.get(groupIndex);
            }
        }
        if (selected != null) {
            material = selected;
            // The big image fills the preview while updateUi decides whether the local 4D file can
            // be rendered on the texture view.
            Glide.with(this).load(((RemoteLiveWallPaper4dMaterial)material).getBig_image_url()).placeholder(R.drawable.ic_detail_placeholder).into(binding.imageView);
            updateUi();
        } else {
            ToastUtils.showShort("Data Error");
            // finishActivity also unregisters the download listener added in initViews.
            finishActivity();
        }
    }

    @Override
    public void initViews() {
        AppUtils.setStatusBarColor(this, Color.TRANSPARENT);
        AppUtils.addStatusBarPadding(binding.topBar.rootView);
        groupId = getIntent().getIntExtra("group_id", 0);
        groupIndex = getIntent().getIntExtra("group_index", 0);

        binding.topBar.btnLeft.setImageResource(R.drawable.img_back);
        binding.topBar.btnLeft.setOnClickListener(v -> {
            finish();
            logBackClick("back_icon");
        });
        binding.topBar.title.setText(R.string.wall_paper);
        // The group id is the key here, so different group ids get separate view model instances.
        viewModel = new AndroidKeyViewModelProvider(this).get(String.valueOf(groupId), WallPaper4dListViewModel.class);
        String title = getResources().getString(R.string.wallpaper_apply);
        float titleWidth = binding.downloadButton.btnLabel.getPaint().measureText(title);
        float buttonWidth = AppUtils.dpToPx(295f);
        // Centres the gradient on the label text. With a button 800 px wide and text 100 px wide,
        // startX is 400 - 50 = 350, so the gradient runs from 350 to 450 and repeats outside that
        // span.
        float startX = buttonWidth / 2f - (titleWidth / 2);
        int mainColor = getResources().getColor(R.color.gradient_set_wallpapaer_main);
        int sideColor = getResources().getColor(R.color.gradient_set_wallpapaer_side);
        Shader shader = new LinearGradient(startX, 0, startX + titleWidth, 0, mainColor, sideColor, Shader.TileMode.REPEAT);
        titleText = new SpanUtils()
                .append(title)
                .setShader(shader)
                .create();
        buttonBackground = AppUtils.createGradientStrokeDrawable(
                AppUtils.dpToPx(25f),
                AppUtils.dpToPx(1.5f),
                buttonWidth,
                mainColor,
                sideColor,
                AppUtils.adjustAlpha(getResources().getColor(R.color.clr_gold), 0.5f));

        MaterialDownloadHelper helper = MaterialDownloadHelper.getInstance();
        // The helper is a single shared instance. The contains check keeps this activity
        // registered only once, so callbacks are not delivered twice. finishActivity and
        // onDestroy unregister it.
        if (!helper.listeners.contains(this)) {
            helper.listeners.add(this);
        }
        binding.downloadButton.rootView.setOnClickListener(this::onActionButtonClick);
    }

    public final void logBackClick(String action) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("action", action);
        Analytics.logEvent(tag + "_back", map);
    }


    @Override
    @SuppressLint("DefaultLocale")
    public void onDownloadProgress(String url, int progress) {
        if (isCurrentMaterial(url)) {
            binding.downloadButton.progressBar.setVisibility(View.VISIBLE);
            binding.downloadButton.btnLabel.setBackground(null);
            binding.downloadButton.progressBar.setProgress(progress);
            binding.downloadButton.btnLabel.setText(String.format("%d%%", progress));
        }
    }

    @Override
    public void onDownloadComplete(String url) {
        // The isDestroyed check keeps late callbacks from the shared helper away from a destroyed
        // activity's views; updateUi then redraws the button from the cached state.
        if (!isDestroyed() && isCurrentMaterial(url)) {
            updateUi();
        }
    }

    @Override
    public void onDownloadFailed(String url) {
        if (!isDestroyed() && isCurrentMaterial(url)) {
            ToastUtils.showShort(R.string.failed);
            updateUi();
        }
    }

    @Override
    public void finishActivity() {
        // Unregisters before finishing so the shared helper stops calling into this activity. The
        // second removal in onDestroy has no effect once it is gone.
        MaterialDownloadHelper.getInstance().listeners.remove(this);
        super.finishActivity();
    }

    public final boolean isCurrentMaterial(String materialUrl) {
        // Matches callbacks by the material's data URL. It returns false while material is null,
        // so callbacks that arrive before loadWallpaper has run are ignored.
        return material != null && material.getMaterialDataUrl().equals(materialUrl);
    }

    /**
     * A cached material is applied: the activity logs the event, returns RESULT_OK to its caller
     * and finishes. A material that is not downloaded starts a download with the progress bar
     * reset to 0. A material that is downloaded but not cached matches neither branch, and the
     * click does nothing.
     */
    public void onActionButtonClick(View view) {
        if (material instanceof RemoteLiveWallPaper4dMaterial) {
            RemoteLiveWallPaper4dMaterial remote = (RemoteLiveWallPaper4dMaterial) material;
            if (MaterialDownloadHelper.isCached(remote)) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("name", remote.getItem_name());
                Analytics.logEvent(tag + "_apply", map);
                setResult(Activity.RESULT_OK);
                finishActivity();
            } else if (!MaterialDownloadHelper.isDownloaded(remote)) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("name", remote.getItem_name());
                Analytics.logEvent(tag + "_download", map);
                binding.downloadButton.progressBar.setProgress(0);
                binding.downloadButton.progressBar.setVisibility(View.VISIBLE);
                binding.downloadButton.btnLabel.setBackground(null);
                MaterialDownloadHelper.download(remote);
            }
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        logBackClick("sys");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        MaterialDownloadHelper.getInstance().listeners.remove(this);
        if (guideAnimator != null) {
            guideAnimator.cancel();
        }
        // Stops the sensor before releasing the texture view, so no further tilt updates are sent
        // to its renderer.
        orientationSensor.stop();
        binding.wallPaperTextureView.release();
    }


    @Override
    public void onPause() {
        super.onPause();
        // The texture view pauses and resumes along with the activity, so rendering is suspended
        // while the activity is paused.
        binding.wallPaperTextureView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.wallPaperTextureView.onResume();
        if (autoApplyPending) {
            autoApplyPending = false;
            // performClick runs onActionButtonClick, so on the first resume a cached material is
            // applied at once and a material that is not downloaded starts downloading.
            binding.downloadButton.rootView.performClick();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The orientation source runs only between onStart and onStop, so tilt updates stop while
        // the activity is not visible.
        orientationSensor.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        orientationSensor.stop();
    }

    @Override
    public void onOrientationChanged(float[] coordinate) {
        // Maps the axes by screen orientation. In landscape coordinate[1] and coordinate[2] pass
        // through unchanged; in portrait the tilt becomes (-coordinate[2], coordinate[1]).
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.wallPaperTextureView.renderer.updateTilt(coordinate[1], coordinate[2]);
        } else {
            binding.wallPaperTextureView.renderer.updateTilt(-coordinate[2], coordinate[1]);
        }
    }

    public final void updateUi() {
        // The progress bar is hidden first; a running download shows it again on its next progress
        // callback.
        binding.downloadButton.progressBar.setVisibility(View.GONE);
        String local = null;
        if (material instanceof RemoteLiveWallPaper4dMaterial) {
            RemoteLiveWallPaper4dMaterial remoteLiveWallPaper4dMaterial = (RemoteLiveWallPaper4dMaterial) material;
            if (MaterialDownloadHelper.isCached(remoteLiveWallPaper4dMaterial)) {
                // guidePending is cleared and dismiss3dGuide is called right after the animation
                // starts, so the guide does not appear again.
                if (guidePending) {
                    binding.group.setVisibility(View.VISIBLE);
                    // rotation swings between -10 and 10 degrees and rotationY between -40 and 40,
                    // taking 800 ms each way and reversing until the overlay is tapped or onDestroy.
                    ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(binding.thirdImage, "rotation", -10f, 10f);
                    rotationAnimator.setInterpolator(new LinearInterpolator());
                    rotationAnimator.setDuration(800);
                    rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);

                    rotationAnimator.setRepeatMode(ValueAnimator.REVERSE);
                    ObjectAnimator rotationYAnimator = ObjectAnimator.ofFloat(binding.thirdImage, "rotationY", -40f, 40f);
                    rotationYAnimator.setInterpolator(new LinearInterpolator());
                    rotationYAnimator.setDuration(800);
                    rotationYAnimator.setRepeatCount(ValueAnimator.INFINITE);
                    rotationYAnimator.setRepeatMode(ValueAnimator.REVERSE);
                    AnimatorSet animatorSet = new AnimatorSet();
                    guideAnimator = animatorSet;
                    animatorSet.playTogether(rotationAnimator, rotationYAnimator);
                    animatorSet.start();
                    // Tapping the overlay stops both rotations and hides the guide group.
                    binding.overlay.setOnClickListener(v -> {
                        binding.thirdImage.clearAnimation();
                        animatorSet.cancel();
                        binding.group.setVisibility(View.GONE);
                    });
                    guidePending = false;
                    viewModel.dismiss3dGuide();
                }
                binding.downloadButton.rootView.setVisibility(View.VISIBLE);
                binding.downloadButton.btnLabel.setBackgroundResource(R.drawable.bg_btn_already_used);
                binding.downloadButton.btnLabel.setText(R.string.in_use);

            } else {
                binding.downloadButton.rootView.setVisibility(View.VISIBLE);
                binding.downloadButton.btnLabel.setBackground(buttonBackground);
                binding.downloadButton.btnLabel.setText(titleText);
            }
            // The key from getMaterialKey is used as a local file path, and only a file that
            // exists is handed to the texture view.
            local = MaterialDownloadHelper.getMaterialKey(remoteLiveWallPaper4dMaterial);
        }
        if (local != null && new File(local).exists()) {
            binding.wallPaperTextureView.setVisibility(View.VISIBLE);
            binding.wallPaperTextureView.setLocalWallpaperPath(local);
            binding.wallPaperTextureView.reloadWallpaper();
        } else {
            // INVISIBLE keeps the view's layout space, unlike GONE.
            binding.wallPaperTextureView.setVisibility(View.INVISIBLE);
        }
    }
}
