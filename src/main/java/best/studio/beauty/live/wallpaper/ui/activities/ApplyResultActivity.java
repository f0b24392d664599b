/*
 * Result screen for an apply action. initViews reads the intent_apply_type extra to pick the
 * window background and status message, builds a gradient-styled button that opens settings, and
 * sets up a three-column grid of materials. loadWallpaper observes the view model's material list
 * and live-lock switch, and each observer detaches itself once it has what it needs. Two flags
 * coordinate the overlay permission dialog with the rate dialog: when showRateDialog returns true,
 * the overlay dialog waits for that dialog's dismissal. Clicking a grid item logs analytics and
 * opens a detail screen chosen by the material's class.
 */
package best.studio.beauty.live.wallpaper.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.WindowManager;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import app.common.util.AppUtils;
import ads.nativead.RateUtils;
import app.wallpaper.model.WallpaperConfig;
import app.wallpaper.model.Material;
import app.wallpaper.download.MaterialDownloadHelper;

import best.studio.beauty.live.wallpaper.R;
import best.studio.beauty.live.wallpaper.adapters.RemoteWallPaperListAdapter;
import best.studio.beauty.live.wallpaper.application.WallPaperApplication;
import best.studio.beauty.live.wallpaper.databinding.ActivityApplyResultBinding;
import best.studio.beauty.live.wallpaper.itemdecoration.OffsetItemDecoration;
import best.studio.beauty.live.wallpaper.remote.callflash.RemoteCallFlashMaterial;
import best.studio.beauty.live.wallpaper.remote.live.RemoteLiveWallPaperMaterial;
import best.studio.beauty.live.wallpaper.remote.video.RemoteVideoWallPaperMaterial;
import best.studio.beauty.live.wallpaper.remote.wall4d.RemoteLiveWallPaper4dMaterial;
import best.studio.beauty.live.wallpaper.ui.base.BaseActivity;
import best.studio.beauty.live.wallpaper.ui.dialog.DrawOverlaysPermissionDialog$Builder;
import best.studio.beauty.live.wallpaper.viewmodel.ApplyResultViewModel;

import lib.stats.event.helper.StringBuilderFactory;
import lib.analytics.sdk.Analytics;

import com.blankj.utilcode.util.SpanUtils;

import java.util.HashMap;
import java.util.List;

public class ApplyResultActivity extends BaseActivity<ActivityApplyResultBinding> {

    /**
     * Value of the intent_apply_type extra, 0 when the extra is absent. Types 3 and 1 get their
     * own background and message, and any type other than 1 is passed as true to openSettings.
     */
    public int applyType;
    public ApplyResultViewModel viewModel;
    public RemoteWallPaperListAdapter adapter;

    /**
     * Result of showRateDialog, set only when the rate position is 2. True defers the overlay
     * permission dialog to the rate dialog's dismiss callback.
     */
    public boolean waitingForOverlay;
    /**
     * Set when the overlay dialog has been deferred. It is cleared whenever the overlay dialog is
     * shown, so each deferral shows the dialog at most once.
     */
    public boolean showOverlayOnResume;

    @Override
    public void loadWallpaper() {
        // Both observers are tied to this activity's lifecycle and remove themselves inside their
        // handlers.
        viewModel.materials.observe(this, this::onWallpapersLoaded);
        viewModel.settingsRepository.liveLockSwitch.observe(this, this::onPermissionChecked);
    }

    @Override
    public void initViews() {
        applyType = getIntent().getIntExtra("intent_apply_type", 0);
        viewModel = new ViewModelProvider(this).get(ApplyResultViewModel.class);

        AppUtils.setStatusBarColor(this, Color.TRANSPARENT);
        AppUtils.addStatusBarPadding(binding.rootView);
        // Type 3 uses the theme background and a fixed message without reading any
        // WallpaperConfig.
        if (applyType == 3) {
            int color = getResources().getColor(R.color.main_theme_color);
            getWindow().getDecorView().getRootView().setBackgroundColor(color);
            binding.statusText.setText(R.string.apply_success_msg_popup);
        } else {
            WallpaperConfig config;
            // Type 1 reads the lock-screen config. Every other type reads the default config and
            // adds FLAG_SHOW_WALLPAPER, so the system wallpaper shows behind the window.
            if (applyType == 1) {
                config = WallpaperConfig.getLockInstance();
                int color = getResources().getColor(R.color.main_theme_color);
                getWindow().getDecorView().getRootView().setBackgroundColor(color);
            } else {
                config = WallpaperConfig.getInstance();
                int color = getResources().getColor(R.color.VideoWallpaperDetailActivity_bg_color);
                getWindow().getDecorView().getRootView().setBackgroundColor(color);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
            }
            // The message comes from the config's wallpaperType, with type 4 checked by number;
            // any unmatched type gets the static message.
            if (config.wallpaperType == WallpaperConfig.TYPE_VIDEO_WALLPAPER) {
                binding.statusText.setText(R.string.apply_success_msg_live);
            } else if (config.wallpaperType == 4) {
                binding.statusText.setText(R.string.apply_success_msg_live4d);
            } else if (config.wallpaperType == WallpaperConfig.TYPE_PLAYLIST_WALLPAPER) {
                binding.statusText.setText(R.string.apply_success_msg_video);
            } else {
                binding.statusText.setText(R.string.apply_success_msg_static);
            }
        }

        int startColor = getResources().getColor(R.color.WallpaperDetailActivity_btn_set_gradient_start_color);
        int endColor = getResources().getColor(R.color.WallpaperDetailActivity_btn_set_gradient_end_color);
        Paint paint = new Paint();
        // The label is measured at 14sp, so the gradient spans the text's drawn width at that
        // size.
        paint.setTextSize(AppUtils.spToPx(14));
        String targetStr = getString(R.string.wallpaper_detail_ui_set_now);

        float width = paint.measureText(targetStr);
        float linearWidth = AppUtils.dpToPx(180);
        // This centres the gradient on the label within the 180 dp width also passed to the stroke
        // drawable. For example, with 540 px and a 120 px label it runs from 210 to 330 px, and
        // REPEAT tiles it outside that range.
        float shaderStart = linearWidth / 2.0f - width / 2.0f;
        float shaderEnd = shaderStart + width;

        LinearGradient mLinearGradient = new LinearGradient(shaderStart, 0, shaderEnd, 0, startColor, endColor, Shader.TileMode.REPEAT);

        SpanUtils spanUtils = SpanUtils.with(binding.subtitleText);
        spanUtils.append(targetStr);
        spanUtils.setShader(mLinearGradient);
        // create() sets the built gradient span as the text of subtitleText.
        spanUtils.create();

        // The outline uses the same width and gradient colours as the text, with the stroke
        // colour's alpha adjusted by 0.5.
        Drawable drawable = AppUtils
                .createGradientStrokeDrawable(
                        AppUtils.dpToPx(25),
                        AppUtils.dpToPx(1),
                        linearWidth,
                        startColor
                        , endColor,
                        AppUtils
                                .adjustAlpha(
                                        getResources().getColor(R.color.WallpaperDetailActivity_btn_set_stroke_color),
                                        0.5f
                                )
                );

        binding.subtitleText.setBackground(drawable);
        binding.subtitleText.setOnClickListener(v -> {
            // Settings open before the event is logged; the second argument is true for every
            // apply type except 1.
            MaterialDownloadHelper.openSettings(this, applyType != 1);
            onSetNow();
        });

        binding.topBar.btnLeft.setImageResource(R.drawable.ic_back2);
        binding.topBar.btnLeft.setOnClickListener(v -> {
            // finish() runs before the back event is logged, in the same order as onBackPressed,
            // where super runs first.
            finish();
            reportBackAction("back_icon");
        });
        binding.topBar.title.setText(R.string.ApplyResultActivity_title);

        binding.resultList.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new RemoteWallPaperListAdapter(this);
        // Item spacing reuses the list's left padding as its offset.
        int offset = binding.resultList.getPaddingLeft();
        binding.resultList.addItemDecoration(new OffsetItemDecoration(offset));
        // With no item animator, submitted lists appear without change animations.
        binding.resultList.setItemAnimator(null);

        binding.resultList.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onWallpaperClick);

        int ratePosition = RateUtils.getRatePosition(this);
        // Only rate position 2 shows the rate dialog here. Otherwise waitingForOverlay stays
        // false, and the overlay dialog shows as soon as the permission check asks for it.
        if (ratePosition == 2) {
            waitingForOverlay = AppUtils.showRateDialog(this, this::onOverlayDialogDismissed);
        }
    }

    /**
     * Logs tag + "_back" with an action parameter: "back_icon" from the top bar and "sys" from the
     * system back key.
     */
    public final void reportBackAction(String action) {
        HashMap params = StringBuilderFactory.mapOf("action", action);
        StringBuilderFactory.appendAndLog(new StringBuilder(), tag, "_back", params);
    }

    /**
     * Logs tag + "_set_now" when "Set now" opens the settings of the applied wallpaper.
     */
    public final void onSetNow() {
        AppUtils.logEvent(tag + "_set_now");
    }

    /**
     * A null or empty list keeps the observer attached. The first non-empty list detaches it, so
     * later updates to materials do not reach the grid.
     */
    public void onWallpapersLoaded(List data) {
        if (data != null && data.size() > 0) {
            viewModel.materials.removeObservers(this);
            // The adapter's list differ compares the new list with the current one to update the
            // grid.
            adapter.listDiffer.submitList(data);
        }
    }

    /**
     * Detaches itself on the first value, so the permission check runs once per activity instance.
     */
    public void onPermissionChecked(Boolean data) {
        viewModel.settingsRepository.liveLockSwitch.removeObservers(this);
        if (data) {
            // Nothing is shown when the switch is off or overlay permission is already granted.
            if (!AppUtils.isOverlayPermissionGranted(WallPaperApplication.instance)) {
                // While the rate dialog is open, show the overlay dialog once it is dismissed
                if (!waitingForOverlay) {
                    showOverlayPermissionDialog();
                } else showOverlayOnResume = true;
            }

        }
    }

    @Override
    public String getAdPlacement() {
        // Fixed placement key for this screen, returned to BaseActivity.
        return "AppOpen_apply_result";
    }

    @Override
    public String getInterstitialPlacement() {
        return "back_apply_result";
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        reportBackAction("sys");
    }

    /**
     * Opens the detail screen for the clicked material. Materials of any class not checked below
     * are ignored.
     */
    public void onWallpaperClick(int position, Material model) {
        // findMaterialPosition returns the group at index 0 and the position within it at index 1.
        // Both are passed to the detail screen as group_id and group_index.
        int[] arr = viewModel.mediaRepository.findMaterialPosition(model, model.getClass());
        // Each branch logs tag + "_click_item" with the item name under a type-specific key, logs
        // tag + "_click_random_item", then starts that type's detail activity.
        if (model instanceof RemoteLiveWallPaperMaterial) {
            HashMap params = new HashMap<>();
            params.put("live", ((RemoteLiveWallPaperMaterial) model).getItem_name());
            params.put("type", "live");
            Analytics.logEvent(tag + "_click_item", params);
            AppUtils.logEvent(tag + "_click_random_item");
            Intent intent = new Intent(this, WallpaperDetailVActivity.class);
            intent.putExtra("group_id", arr[0]);
            intent.putExtra("group_index", arr[1]);
            startActivity(intent);
        } else if (model instanceof RemoteLiveWallPaper4dMaterial) {
            HashMap params = new HashMap<>();
            params.put("live4d", ((RemoteLiveWallPaper4dMaterial) model).getItem_name());
            params.put("type", "live4d");
            Analytics.logEvent(tag + "_click_item", params);
            AppUtils.logEvent(tag + "_click_random_item");
            Intent intent = new Intent(this, Wallpaper4dDetailVActivity.class);
            intent.putExtra("group_id", arr[0]);
            intent.putExtra("group_index", arr[1]);
            startActivity(intent);
        } else if (model instanceof RemoteVideoWallPaperMaterial) {
            HashMap params = new HashMap<>();
            params.put("video", ((RemoteVideoWallPaperMaterial) model).getItem_name());
            params.put("type", "video");
            Analytics.logEvent(tag + "_click_item", params);
            AppUtils.logEvent(tag + "_click_random_item");
            Intent intent = new Intent(this, VideoWallpaperDetailVActivity.class);
            intent.putExtra("group_id", arr[0]);
            intent.putExtra("group_index", arr[1]);
            startActivity(intent);
        } else if (model instanceof RemoteCallFlashMaterial) {
            HashMap params = new HashMap<>();
            params.put("call_flash", ((RemoteCallFlashMaterial) model).getItem_name());
            params.put("type", "call_flash");
            Analytics.logEvent(tag + "_click_item", params);
            AppUtils.logEvent(tag + "_click_random_item");
            Intent intent = new Intent(this, CallFlashDetailVActivity.class);
            intent.putExtra("group_id", arr[0]);
            intent.putExtra("group_index", arr[1]);
            startActivity(intent);
        }
    }

    /**
     * Rate-dialog dismiss callback. It shows the deferred overlay dialog only if the permission
     * check asked for it, then clears the flag.
     */
    public void onOverlayDialogDismissed(DialogInterface dialog) {
        if (showOverlayOnResume) {
            new DrawOverlaysPermissionDialog$Builder(this).show();
            showOverlayOnResume = false;
        }
    }

    public final void showOverlayPermissionDialog() {
        new DrawOverlaysPermissionDialog$Builder(this).show();
        // Clears the flag so a later rate-dialog dismissal does not show the overlay dialog a
        // second time.
        showOverlayOnResume = false;
    }

}
