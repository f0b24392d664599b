/*
 * Shows a slideshow playlist on a texture view, shifts it with sensor angles, lets a double tap
 * step through its images, and applies the playlist as the live wallpaper. initViews reads the
 * "select_key" extra and fetches the view model under that key. loadWallpaper reads that view
 * model, so initViews must run first. loadWallpaper also creates sensorHelper, which onStart
 * starts and onStop and onDestroy stop. Apply saves a playlist config, then either opens the live
 * wallpaper picker or launches the main and result screens. onActivityResult and onResume use
 * awaitingSettingsReturn to finish that flow after returning from settings.
 */
package best.studio.beauty.live.wallpaper.ui.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidKeyViewModelProvider;

import app.wallpaper.model.WallpaperConfig;
import best.studio.beauty.live.wallpaper.sensor.CountdownTimer;
import app.common.util.AppUtils;

import best.studio.beauty.live.wallpaper.R;
import best.studio.beauty.live.wallpaper.databinding.ActivitySlideshowPreviewBinding;
import best.studio.beauty.live.wallpaper.ui.base.BaseActivity;
import best.studio.beauty.live.wallpaper.viewmodel.SlideshowPreviewViewModel;

import lib.stats.event.helper.StringBuilderFactory;

import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;
import java.util.List;

public class SlideShowPreviewActivity extends BaseActivity<ActivitySlideshowPreviewBinding> implements
        CountdownTimer.StateListener {

    public String selectKey;
    public List<String> wallpaperPaths;
    public SlideshowPreviewViewModel viewModel;
    public CountdownTimer sensorHelper;
    public GestureDetector gestureDetector;
    public int currentIndex;
    public AlphaAnimation blinkAnimation;
    public boolean awaitingSettingsReturn;

    /**
     * Landscape passes angles[1] and angles[2] through unchanged; portrait swaps the axes and
     * negates one, so angles {0, 0.2, 0.5} in portrait give an offset of (-0.5, 0.2).
     */
    @Override
    public void onOrientationChanged(float[] angles) {
        // Map the sensor angles to the current screen orientation
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.textureView.renderer.setOffset(angles[1], angles[2]);
        } else {
            binding.textureView.renderer.setOffset(-angles[2], angles[1]);
        }
    }

    @Override
    public void loadWallpaper() {
        // Passing this as the listener routes the timer's callbacks, including
        // onOrientationChanged, to this activity.
        sensorHelper = new CountdownTimer(getApplicationContext(), this, 60);
        viewModel.coverUrlsLive.observe(this, urls -> {
            // Only lists with at least two URLs are taken, so for a null, empty or single-item
            // list wallpaperPaths keeps its old value, and while it is still null both apply and
            // double tap do nothing.
            if (urls != null && urls.size() > 1) {
                wallpaperPaths = urls;
                // Shows the first path, but currentIndex is left as it was.
                binding.textureView.setLocalWallpaperPath(wallpaperPaths.get(0));
                binding.textureView.reloadWallpaper();
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initViews() {
        AppUtils.setStatusBarColor(this, Color.TRANSPARENT);
        AppUtils.addStatusBarPadding(binding.topBar.rootView);
        binding.topBar.btnLeft.setImageResource(R.drawable.icon_back);
        binding.topBar.btnLeft.setOnClickListener(v -> {
            finish();
            trackBackClick("back_icon");
        });
        binding.topBar.title.setText(R.string.preview);

        selectKey = getIntent().getStringExtra("select_key");
        // A missing or empty extra shows a toast and finishes the activity.
        if (TextUtils.isEmpty(selectKey)) {
            ToastUtils.showShort("Data Error");
            finishActivity();
        }
        viewModel = new AndroidKeyViewModelProvider(this).get(selectKey, SlideshowPreviewViewModel.class);

        binding.downloadButton.btnLabel.setBackgroundResource(R.drawable.bg_16dp_main);
        binding.downloadButton.btnLabel.setText(R.string.apply);
        binding.downloadButton.rootView.setOnClickListener(this::onApplyClick);

        // Fades between 10% and 90% opacity over 1200 ms each way, so one full blink cycle lasts
        // 2400 ms and repeats until the view stops it.
        blinkAnimation = new AlphaAnimation(0.1f, 0.9f);
        blinkAnimation.setDuration(1200);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        blinkAnimation.setRepeatCount(Animation.INFINITE);
        binding.label.startAnimation(blinkAnimation);

        // Double tap switches to the next wallpaper of the slideshow
        gestureDetector = new GestureDetector(getApplicationContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Steps the index and wraps at the end: with three paths, index 2 becomes 3 and
                // then resets to 0.
                if (wallpaperPaths != null && wallpaperPaths.size() >= 2) {
                    currentIndex++;
                    if (currentIndex >= wallpaperPaths.size()) {
                        currentIndex = 0;
                    }
                    String path = wallpaperPaths.get(currentIndex);
                    binding.textureView.setLocalWallpaperPath(path);
                    binding.textureView.reloadWallpaper();
                }
                return true;
            }
        });
        // Returning true for every event lets the texture view receive the whole down/up sequence
        // the detector needs to recognise a double tap, but it also means the view consumes all
        // touches.
        binding.textureView.setOnTouchListener((v, event) -> {
            gestureDetector.onTouchEvent(event);
            return true;
        });
    }

    /**
     * Logs a "_back" event under the activity tag, with "back_icon" for the toolbar button and
     * "sys" for system back.
     */
    public final void trackBackClick(String action) {
        HashMap data = StringBuilderFactory.mapOf("action", action);
        StringBuilderFactory.appendAndLog(new StringBuilder(), tag, "_back", data);
    }

    public void onApplyClick(View v) {
        if (wallpaperPaths == null || wallpaperPaths.isEmpty()) {
            return;
        }
        // Fills the shared WallpaperConfig instance as a playlist wallpaper named by selectKey and
        // starting at its first path, then stores it through the settings repository.
        WallpaperConfig config = WallpaperConfig.getInstance();
        config.wallpaperType = WallpaperConfig.TYPE_PLAYLIST_WALLPAPER;
        config.playlistName = selectKey;
        config.wallpaperPath = wallpaperPaths.get(0);
        viewModel.settingsRepository.setPrimaryEntry(config);

        // If the live wallpaper is not already active, the picker is opened and the flow continues
        // in onActivityResult; otherwise the result screens open at once.
        if (!AppUtils.isLiveWallpaperActive()) {
            AppUtils.startLiveWallpaperPicker(this);
        } else {
            launchMainAndResult();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK the flow finishes now; any other result sets the flag so onResume checks
        // again whether the live wallpaper became active.
        if (requestCode == AppUtils.REQUEST_CODE_SETTINGS) {
            if (resultCode == RESULT_OK) {
                awaitingSettingsReturn = false;
                launchMainAndResult();
            } else {
                awaitingSettingsReturn = true;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        trackBackClick("sys");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sensorHelper.stop();
        binding.textureView.renderer.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.textureView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.textureView.onResume();
        if (awaitingSettingsReturn) {
            // The flag is cleared before the check, so a later resume cannot start the result
            // screens a second time.
            awaitingSettingsReturn = false;
            if (AppUtils.isLiveWallpaperActive()) {
                launchMainAndResult();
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

    /**
     * MainActivity is started first and ApplyResultActivity second, so the result screen is opened
     * above it.
     */
    public final void launchMainAndResult() {
        Intent intent = new Intent(SlideShowPreviewActivity.this, MainActivity.class);
        startActivity(intent);
        Intent resultIntent = new Intent(SlideShowPreviewActivity.this, ApplyResultActivity.class);
        startActivity(resultIntent);
    }

    @Override
    public String getAdPlacement() {
        return "AppOpen_slideshow_preview";
    }

    @Override
    public String getInterstitialPlacement() {
        return "back_slideshow_preview";
    }
}
