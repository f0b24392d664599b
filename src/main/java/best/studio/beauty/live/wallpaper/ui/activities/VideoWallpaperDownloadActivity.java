/*
 * Shows one video wallpaper material, picked by group and index from the launch intent, and drives
 * a single button through download, progress and apply. The activity registers itself in the
 * MaterialDownloadHelper singleton's listener list; download callbacks are matched against the
 * current material's data URL and either update the progress bar or call updateView. updateView
 * rereads the cached state to choose the button's look, and if the material's local file exists it
 * feeds that file to the texture view, which replaces the preview image while playing.
 * loadWallpaper reads viewModel, so initViews must have set it first.
 */
package best.studio.beauty.live.wallpaper.ui.activities;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.lifecycle.AndroidKeyViewModelProvider;

import best.studio.beauty.live.wallpaper.R;
import app.common.util.AppUtils;
import app.wallpaper.download.MaterialDownloadHelper;
import app.wallpaper.repository.video.VideoWallPaperRepository;
import ads.format.WallpaperDownloadManager;

import best.studio.beauty.live.wallpaper.databinding.ActivityVideoWallpaperDownloadBinding;
import best.studio.beauty.live.wallpaper.remote.video.RemoteVideoWallPaperGroup;
import best.studio.beauty.live.wallpaper.remote.video.RemoteVideoWallPaperMaterial;
import best.studio.beauty.live.wallpaper.ui.base.BaseActivity;
import best.studio.beauty.live.wallpaper.viewmodel.VideoWallPaperListViewModel;

import com.bumptech.glide.Glide;
import lib.analytics.sdk.Analytics;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class VideoWallpaperDownloadActivity
        extends BaseActivity<ActivityVideoWallpaperDownloadBinding>
        implements WallpaperDownloadManager.DownloadListener {
    /**
     * Null until loadWallpaper finds a valid entry; every callback and click handler dereferences
     * it.
     */
    public RemoteVideoWallPaperMaterial material;
    public VideoWallPaperListViewModel viewModel;
    public int groupId, groupIndex;
    public boolean downloadMode;
    public SpannableStringBuilder buttonText;
    public Drawable progressBackground;

    @Override
    @SuppressLint("DefaultLocale")
    public void onDownloadProgress(String key, int progress) {
        // Callbacks arrive for every download the helper runs, so only the one whose key equals
        // this material's data URL is shown.
        if (material.getMaterialDataUrl().equals(key)) {
            //下载
            binding.downloadButton.progressBar.setVisibility(View.VISIBLE);
            binding.downloadButton.btnLabel.setBackground(null);
            binding.downloadButton.progressBar.setProgress(progress);
            // The doubled percent sign prints a literal one, so a progress of 42 shows "42%".
            binding.downloadButton.btnLabel.setText(String.format("%d%%", progress));
        }
    }

    @Override
    public void onDownloadComplete(String key) {
        // A late completion after destruction returns here instead of touching the views.
        if (isDestroyed()) {
            return;
        }
        if (material.getMaterialDataUrl().equals(key)) {
            // updateView hides the progress bar and rechecks the cache, so a finished download
            // flips the button to its cached look.
            updateView();
        }
    }

    @Override
    public void onDownloadFailed(String key) {
        if (isDestroyed()) {
            return;
        }
        if (material.getMaterialDataUrl().equals(key)) {
            ToastUtils.showShort(R.string.download_failed);
            updateView();
        }
    }

    @Override
    public void loadWallpaper() {
        RemoteVideoWallPaperMaterial temp = null;
        VideoWallPaperRepository repository = viewModel.videoRepository;
        List<RemoteVideoWallPaperGroup> groups = repository.groupList;
        // Both indices are range-checked, and the intent defaults are 0, so a missing extra
        // selects the first group's first material.
        if (groups != null && groupId >= 0 && groupId < groups.size()) {
            List<RemoteVideoWallPaperMaterial> materials = repository.groupList.get(groupId).getMaterial();
            if (groupIndex >= 0 && groupIndex < materials.size()) {
                temp = materials.get(groupIndex);
            }
        }
        if (temp != null) {
            material = temp;
            updateView();
        } else {
            ToastUtils.showShort("Data Error");
            finishActivity();
        }
    }

    @Override
    public void initViews() {
        AppUtils.setStatusBarColor(this, Color.TRANSPARENT);
        AppUtils.addStatusBarPadding(binding.topBar.rootView);
        groupId = getIntent().getIntExtra("group_id", 0);
        groupIndex = getIntent().getIntExtra("group_index", 0);
        downloadMode = getIntent().getBooleanExtra("download_mode", false);
        binding.topBar.btnLeft.setImageResource(R.drawable.ic_top_back);
        binding.topBar.btnLeft.setOnClickListener(v -> {
            finish();
            reportBackEvent("back_icon");
        });
        binding.topBar.title.setText(R.string.wallpaper_details);
        binding.topBar.rightIcon.setImageResource(R.drawable.live_detail_sound_toggle);
        binding.topBar.rightIcon.setSelected(true);
        binding.topBar.rightIcon.setOnClickListener(v -> {
            //点击声音按钮
            boolean selected = !v.isSelected();
            v.setSelected(selected);
            AppUtils.logSwitchEvent(tag + "_sound_switch", selected);
            binding.textureView.setSound(selected, 1.0F);
        });
        // The view model is fetched under the group id as a string key.
        viewModel = new AndroidKeyViewModelProvider(this).get(String.valueOf(groupId), VideoWallPaperListViewModel.class);
        String downloadText = getResources().getString(R.string.download);
        // The gradient is sized to the measured label, so it spans only the word, centred in a 295
        // dp button. For example, with buttonWidth 885 px and a label 200 px wide, start is 442.5
        // − 100 = 342.5, and the gradient runs from 342.5 to 542.5 px.
        float width = binding.downloadButton.btnLabel.getPaint().measureText(downloadText);
        float buttonWidth = AppUtils.dpToPx(295.0F);
        float start = buttonWidth / 2.0F - width / 2.0F;
        int startColor = getResources().getColor(R.color.live_download_start);
        int endColor = getResources().getColor(R.color.live_download_end);
        LinearGradient lg = new LinearGradient(start, 0, width + start,
                0, startColor, endColor,
                Shader.TileMode.REPEAT);
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append(downloadText);
        spanUtils.setShader(lg);
        SpannableStringBuilder builder = spanUtils.create();
        buttonText = builder;
        // Built once here and reused by updateView as the label background while the material is
        // not cached.
        progressBackground = AppUtils.createGradientStrokeDrawable(AppUtils.dpToPx(25.0F),
                AppUtils.dpToPx(1.5F), buttonWidth, startColor, endColor);
        MaterialDownloadHelper helper = MaterialDownloadHelper.getInstance();
        // The contains check keeps initViews from registering the same listener twice. It is
        // removed in finishActivity and onDestroy.
        if (!helper.listeners.contains(this)) {
            helper.listeners.add(this);
        }
        binding.downloadButton.rootView.setOnClickListener(this::onApplyClick);
        binding.textureView.setSound(true, 1.0F);
        // The texture view's callback shows the static image whenever videoPlaying is false and
        // hides it while the video plays.
        binding.textureView.setListener(() -> {
            binding.image.setVisibility(videoPlaying ? View.GONE : View.VISIBLE);
        });
    }

    public final void reportBackEvent(String action) {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", action);
        Analytics.logEvent(tag + "_back", params);
    }

    public void onApplyClick(View view) {
        // A cached material applies at once; a material not yet downloaded starts a download. When
        // isDownloaded is true but isCached is false, neither branch runs and the tap does
        // nothing.
        RemoteVideoWallPaperMaterial material = this.material;
        if (MaterialDownloadHelper.isCached(material)) {
            //点击应用
            HashMap<String, String> params = new HashMap<>();
            params.put("name", material.getItem_name());
            Analytics.logEvent(tag + "_apply", params);
            // RESULT_OK tells the launching screen the user chose to apply this material.
            setResult(RESULT_OK);
            finishActivity();
            return;
        }
        if (!MaterialDownloadHelper.isDownloaded(material)) {
            //点击下载
            HashMap<String, String> params = new HashMap<>();
            params.put("name", material.getItem_name());
            Analytics.logEvent(tag + "_download", params);
            // The bar is reset to 0 before starting, so it does not show a previous value until
            // the first progress callback.
            binding.downloadButton.progressBar.setProgress(0);
            binding.downloadButton.progressBar.setVisibility(View.VISIBLE);
            binding.downloadButton.btnLabel.setBackground(null);
            MaterialDownloadHelper.download(material);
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
        // Removing the listener here and in finishActivity keeps the helper from calling back into
        // a dead activity.
        MaterialDownloadHelper.getInstance().listeners.remove(this);
        binding.textureView.release();
    }

    /**
     * hasLocalFile is set by updateView when the material's file exists; the pause and resume
     * hooks only drive the texture view while it is true.
     */
    public boolean videoPlaying, hasLocalFile;
    /**
     * Starts true, so the first onResume fires exactly one simulated tap and then clears it.
     */
    public boolean autoClickPending = true;

    @Override
    public void onPause() {
        super.onPause();
        if (hasLocalFile) {
            // videoPlaying only changes while a local file exists.
            videoPlaying = false;
            binding.textureView.onPause();
            // The preview image covers the paused video.
            binding.image.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hasLocalFile) {
            videoPlaying = true;
            binding.textureView.onResume();
        }
        if (autoClickPending) {
            autoClickPending = false;
            // performClick runs onApplyClick without user input, so opening the screen either
            // applies a cached material or starts its download.
            binding.downloadButton.rootView.performClick();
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
    public void finishActivity() {
        // Unregisters before delegating, so no download callback reaches the activity while it
        // closes.
        MaterialDownloadHelper.getInstance().listeners.remove(this);
        super.finishActivity();
    }

    public final void updateView() {
        binding.downloadButton.progressBar.setVisibility(View.GONE);
        RemoteVideoWallPaperMaterial material = this.material;
        boolean isCached = MaterialDownloadHelper.isCached(material);
        if (isCached) {
            // A cached material in download mode leaves no button at all; otherwise the button
            // shows the cancel label on its cached background.
            if (downloadMode) {
                binding.downloadButton.rootView.setVisibility(View.GONE);
            } else {
                binding.downloadButton.rootView.setVisibility(View.VISIBLE);
                binding.downloadButton.btnLabel.setBackgroundResource(R.drawable.button_bg_1);
                binding.downloadButton.btnLabel.setText(R.string.cancel);
            }
        } else {
            //未下载
            binding.downloadButton.rootView.setVisibility(View.VISIBLE);
            binding.downloadButton.btnLabel.setBackground(progressBackground);
            binding.downloadButton.btnLabel.setText(buttonText);
        }
        // The image is shown first and hidden later by the texture view's callback once playback
        // starts.
        binding.image.setVisibility(View.VISIBLE);
        Glide.with(this).load(material.getBig_image_url()).placeholder(R.drawable.ic_live_placeholder).into(binding.image);
        // The material key is used as a file path; its existence, not the cache flag, decides
        // whether the video preview is used.
        String key = MaterialDownloadHelper.getMaterialKey(material);
        if (new File(key).exists()) {
            binding.textureView.setVisibility(View.VISIBLE);
            hasLocalFile = true;
            binding.textureView.setLocalWallpaperPath(key);
            // resumed comes from the base class, so playback starts here only if the activity is
            // already in the foreground; otherwise onResume starts it.
            if (resumed) {
                videoPlaying = true;
                binding.textureView.onResume();
            }
        } else {
            videoPlaying = false;
            hasLocalFile = false;
            binding.textureView.onPause();
            binding.textureView.setVisibility(View.INVISIBLE);
        }
    }
}
