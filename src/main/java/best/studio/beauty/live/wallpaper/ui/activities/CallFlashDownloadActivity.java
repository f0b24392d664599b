/*
 * Shows a preview image for one call-flash material and, once the material's file is on disk,
 * plays it in the texture view, with a single button that downloads, shows progress or applies it.
 * loadWallpaper finds the material by two intent indices in the view model's repository and calls
 * refreshButtons, which rebuilds the button and player state. The three download callbacks act
 * only on this material's data URL and call refreshButtons again on failure or completion.
 * Playback follows the lifecycle through the localFileReady and playing flags. The first onResume
 * performs a click on the button, so a material that is neither cached nor downloaded starts
 * downloading at once.
 */
package best.studio.beauty.live.wallpaper.ui.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.lifecycle.AndroidKeyViewModelProvider;

import app.wallpaper.download.MaterialDownloadHelper;
import app.wallpaper.repository.callflash.CallFlashRepository;
import ads.format.WallpaperDownloadManager;

import app.common.util.AppUtils;

import best.studio.beauty.live.wallpaper.R;
import best.studio.beauty.live.wallpaper.databinding.ActivityVideoWallpaperDownloadBinding;
import best.studio.beauty.live.wallpaper.remote.callflash.RemoteCallFlashGroup;
import best.studio.beauty.live.wallpaper.remote.callflash.RemoteCallFlashMaterial;
import best.studio.beauty.live.wallpaper.ui.base.BaseActivity;
import best.studio.beauty.live.wallpaper.viewmodel.CallFlashListViewModel;

import lib.analytics.sdk.Analytics;
import com.bumptech.glide.Glide;
import lib.stats.event.helper.StringBuilderFactory;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * Previews one call-flash material and downloads or applies it. The activity joins the shared
 * download helper's listener list in initViews and leaves it in finishActivity or onDestroy.
 */
public class CallFlashDownloadActivity extends BaseActivity<ActivityVideoWallpaperDownloadBinding> implements WallpaperDownloadManager.DownloadListener {

    /**
     * Position in the repository's group list, read from the group_id extra; also the key for this
     * screen's view model.
     */
    public int groupId;
    /**
     * Position of the material inside the chosen group, read from the group_index extra.
     */
    public int groupIndex;
    /**
     * Null until loadWallpaper finds the material; the download callbacks ignore every event while
     * it is null.
     */
    public RemoteCallFlashMaterial material;
    public CallFlashListViewModel viewModel;
    /**
     * True when the material's local file existed at the last refreshButtons; onPause and onResume
     * drive the texture view only while it is set.
     */
    public boolean localFileReady;
    /**
     * From the download_mode extra; when true, a cached material hides the button instead of
     * offering Apply.
     */
    public boolean downloadMode;
    /**
     * Gradient stroke background for the not-yet-cached button state, built once in initViews.
     */
    public Drawable buttonBackground;
    /**
     * Read by the texture view listener, which hides the preview image while this is true.
     */
    public boolean playing;
    /**
     * Cleared on the first onResume, so the automatic button click happens once per instance.
     */
    public boolean pendingAutoDownload = true;

    /**
     * Button title drawn with a gradient text shader, shown while the material is not cached.
     */
    public SpannableStringBuilder titleText;


    @Override
    @SuppressLint("DefaultLocale")
    public void onDownloadProgress(String url, int progress) {
        // The shared helper's listeners can hear about other downloads, so only this material's
        // URL updates the button; a progress of 42 shows the label "42%" with its background
        // removed.
        if (material != null && material.getMaterialDataUrl().equals(url)) {
            binding.downloadButton.progressBar.setVisibility(View.VISIBLE);
            binding.downloadButton.btnLabel.setBackground(null);
            binding.downloadButton.progressBar.setProgress(progress);
            binding.downloadButton.btnLabel.setText(String.format("%d%%", progress));
        }
    }

    @Override
    public void onDownloadFailed(String url) {
        // Views are only touched while the activity is alive.
        if (!isDestroyed()) {
            if (material != null && material.getMaterialDataUrl().equals(url)) {
                ToastUtils.showShort(R.string.download_error);
                refreshButtons();
            }
        }
    }

    /**
     * refreshButtons re-reads the cached state and checks the file on disk, so the button and
     * player switch over to the finished download.
     */
    @Override
    public void onDownloadComplete(String url) {
        if (!isDestroyed()) {
            if (material != null && material.getMaterialDataUrl().equals(url)) {
                refreshButtons();
            }
        }
    }

    @Override
    public void finishActivity() {
        // Unregisters before finishing so the shared helper stops calling back into this screen;
        // onDestroy repeats the removal.
        MaterialDownloadHelper.getInstance().listeners.remove(this);
        super.finishActivity();
    }

    @Override
    public void loadWallpaper() {

        // groupId is used as the position in the group list
        CallFlashRepository repository = viewModel.callFlashRepository;
        List<RemoteCallFlashGroup> groups = repository.groupList;
        RemoteCallFlashMaterial found = null;
        // Both indices are bounds-checked, so a null group list or a bad intent shows the toast
        // and closes instead of throwing. Example: group_id 2 with three groups but group_index 5
        // in a group of four materials leaves found null.
        if (groups != null && groupId >= 0 && groupId < groups.size()) {
            List<RemoteCallFlashMaterial> materials = repository.groupList.get(groupId).getMaterial();
            if (groupIndex >= 0 && groupIndex < materials.size()) {
                found = materials.get(groupIndex);
            }
        }

        if (found != null) {
            material = found;
            refreshButtons();
        } else {
            ToastUtils.showShort("Data Error");
            finishActivity();
        }
    }

    @Override
    public void initViews() {
        AppUtils.setStatusBarColor(this, Color.TRANSPARENT);
        AppUtils.addStatusBarPadding(binding.topBar.rootView);
        Intent intent = getIntent();
        // Missing extras default to 0, the first group and its first material.
        groupId = intent.getIntExtra("group_id", 0);
        groupIndex = intent.getIntExtra("group_index", 0);
        downloadMode = intent.getBooleanExtra("download_mode", false);


        binding.topBar.btnLeft.setImageResource(R.drawable.ic_title_back);
        binding.topBar.btnLeft.setOnClickListener(v -> {
            finish();
            trackBack("back_icon");
        });
        binding.topBar.title.setText(R.string.call_flash);
        binding.topBar.rightIcon.setImageResource(R.drawable.btn_sound_selector);
        // Starts selected to match the setSound(true, 1) call further down.
        binding.topBar.rightIcon.setSelected(true);
        // Each toggle flips the icon, stores the choice under a tag-based key and applies it to
        // the player at volume 1.
        binding.topBar.rightIcon.setOnClickListener(v -> {
            boolean selected = !v.isSelected();
            v.setSelected(selected);
            AppUtils.putBoolean(tag + "_sound_switch", selected);
            binding.textureView.setSound(selected, 1);
        });

        // Keyed by the group index, so screens for different groups get separate view model
        // instances.
        viewModel = new AndroidKeyViewModelProvider(this).get(String.valueOf(groupId), CallFlashListViewModel.class);


        String btnTitle = getResources().getString(R.string.set_live_wallpaper_button);
        float textWidth = binding.downloadButton.btnLabel.getPaint().measureText(btnTitle);
        float btnWidth = AppUtils.dpToPx(295);
        // The shader spans exactly the centred text: with the 295 dp button at 885 px and text 200
        // px wide, start is 442.5 - 100 = 342.5 and the gradient ends at 542.5.
        float start = (btnWidth / 2) - textWidth / 2;
        int color1 = getResources().getColor(R.color.store_ds_color1);
        int color2 = getResources().getColor(R.color.store_ds_color2);
        LinearGradient shader = new LinearGradient(start, 0, start + textWidth, 0, color1, color2, Shader.TileMode.REPEAT);
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append(btnTitle);
        spanUtils.setShader(shader);
        titleText = spanUtils.create();
        buttonBackground = AppUtils.createGradientStrokeDrawable(AppUtils.dpToPx(25), AppUtils.dpToPx(1.5f), btnWidth, color1, color2);


        MaterialDownloadHelper downloadHelper = MaterialDownloadHelper.getInstance();
        // The contains check stops a repeated registration, which would deliver each callback
        // twice.
        if (!downloadHelper.listeners.contains(this)) {
            downloadHelper.listeners.add(this);
        }

        binding.downloadButton.rootView.setOnClickListener(this::onActionClick);

        binding.textureView.setSound(true, 1);

        // Every texture view callback syncs the cover image with the playing flag: hidden while
        // playing, shown otherwise.
        binding.textureView.setListener(() -> binding.image.setVisibility(playing ? View.GONE : View.VISIBLE));

    }

    public final void trackBack(String action) {
        HashMap<String, String> params = StringBuilderFactory.mapOf("action", action);
        StringBuilderFactory.appendAndLog(new StringBuilder(), tag, "_back", params);
    }

    /**
     * Three outcomes: a cached material logs the apply event, returns RESULT_OK and closes; one
     * neither cached nor downloaded logs, shows a zeroed progress bar and starts a download; one
     * downloaded but not cached does nothing.
     */
    public void onActionClick(View v) {
        RemoteCallFlashMaterial material = this.material;
        if (MaterialDownloadHelper.isCached(material)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("name", material.getItem_name());
            Analytics.logEvent(tag + "_apply", params);
            setResult(Activity.RESULT_OK);
            finishActivity();
        } else if (!MaterialDownloadHelper.isDownloaded(material)) {

            HashMap<String, String> params = new HashMap<>();
            params.put("name", material.getItem_name());
            StringBuilderFactory.appendAndLog(new StringBuilder(), tag, "_download", params);

            binding.downloadButton.progressBar.setProgress(0);
            binding.downloadButton.progressBar.setVisibility(View.VISIBLE);
            binding.downloadButton.btnLabel.setBackground(null);
            MaterialDownloadHelper.download(material);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        trackBack("sys");
    }

    @Override
    public void onDestroy() {
        // The listener is removed before the base teardown, and the texture view is released last.
        MaterialDownloadHelper.getInstance().listeners.remove(this);
        super.onDestroy();
        binding.textureView.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Without a local file refreshButtons has already paused and hidden the player, so there
        // is nothing to pause here.
        if (localFileReady) {
            playing = false;
            binding.textureView.onPause();
            binding.image.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (localFileReady) {
            playing = true;
            binding.textureView.onResume();
        }

        // Clicking through the view runs onActionClick with the current material, which can also
        // apply and close when it is cached.
        if (pendingAutoDownload) {
            pendingAutoDownload = false;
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

    public final void refreshButtons() {
        // The progress bar is hidden on every refresh; onDownloadProgress shows it again while a
        // download runs.
        binding.downloadButton.progressBar.setVisibility(View.GONE);
        RemoteCallFlashMaterial material = this.material;
        // Cached: hidden in download mode, otherwise an Apply button. Not cached: the gradient
        // title and stroke background.
        if (MaterialDownloadHelper.isCached(material)) {
            if (downloadMode) {
                binding.downloadButton.rootView.setVisibility(View.GONE);
            } else {
                binding.downloadButton.rootView.setVisibility(View.VISIBLE);
                binding.downloadButton.btnLabel.setBackgroundResource(R.drawable.selector_button_vip);
                binding.downloadButton.btnLabel.setText(R.string.apply);
            }
        } else {
            binding.downloadButton.rootView.setVisibility(View.VISIBLE);
            binding.downloadButton.btnLabel.setBackground(buttonBackground);
            binding.downloadButton.btnLabel.setText(titleText);
        }


        // The cover image is shown again on each refresh and is hidden only by the texture view
        // listener once playing.
        binding.image.setVisibility(View.VISIBLE);
        Glide.with(this)
                .load(material.getBig_image_url())
                .placeholder(R.drawable.shape_download_holder_bg)
                .into(binding.image);

        // The material key is used directly as the local file path.
        String localPath = MaterialDownloadHelper.getMaterialKey(material);

        if (new File(localPath).exists()) {
            binding.textureView.setVisibility(View.VISIBLE);
            localFileReady = true;
            binding.textureView.setLocalWallpaperPath(localPath);
            // Plays at once only if the activity is already resumed; otherwise onResume starts it
            // because localFileReady is now set.
            if (resumed) {
                playing = true;
                binding.textureView.onResume();
            }
        } else {
            // No file yet: the player is paused and hidden, and the flags keep the lifecycle
            // methods from resuming it.
            playing = false;
            localFileReady = false;
            binding.textureView.onPause();
            binding.textureView.setVisibility(View.INVISIBLE);
        }
    }
}
