/*
 * Call-flash settings screen with an LED toggle saved to the shared settings store, a row whose
 * label reflects whether a call-flash video path is set, and a title that starts the intent from
 * MainActivity.createCallFlashIntent. initViews creates the view model and wires the controls, and
 * loadWallpaper then observes the video path through it.
 */
package best.studio.beauty.live.wallpaper.ui.activities;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.CompoundButton;

import androidx.lifecycle.ViewModelProvider;

import app.common.util.AppUtils;
import app.store.SettingsStore;
import ads.format.CheckedChangeHandler;

import best.studio.beauty.live.wallpaper.R;
import best.studio.beauty.live.wallpaper.databinding.ActivityCallflashSettingBinding;
import best.studio.beauty.live.wallpaper.ui.base.BaseActivity;
import best.studio.beauty.live.wallpaper.viewmodel.SettingViewModel;

import lib.stats.event.helper.StringBuilderFactory;

import java.util.HashMap;
import java.util.Objects;

public class CallFlashSettingActivity extends BaseActivity<ActivityCallflashSettingBinding> {

    public SettingViewModel settingViewModel;

    public String currentValue;

    @Override
    public String getAdPlacement() {
        return "AppOpen_callflash_st";
    }

    @Override
    public String getInterstitialPlacement() {
        return "back_callflash_st";
    }

    @Override
    public void loadWallpaper() {
        // Observing keeps the label current: a null or empty path shows the system-flash text, any
        // other path the update-videos text.
        settingViewModel.settingsRepository.callFlashVideoPath.observe(this, val->{
            currentValue = val;
            if (TextUtils.isEmpty(val)){
                binding.thirdOptionText.setText(R.string.call_flash_system_flash);
            }else {
                binding.thirdOptionText.setText(R.string.call_flash_update_videos);
            }
        });
    }

    @Override
    public void initViews() {
        AppUtils.setStatusBarColor(this, Color.TRANSPARENT);
        AppUtils.addStatusBarPadding(binding.divider);
        // 左上角的返回按钮
        binding.topBar.btnLeft.setImageResource(R.drawable.ic_title_back);
        binding.topBar.btnLeft.setOnClickListener(view -> {
            finish();
            trackBack("back_icon");
        });
        binding.topBar.title.setText(R.string.call_flash_settings);
        settingViewModel = new ViewModelProvider(this).get(SettingViewModel.class);
        binding.toggleButton.setChecked(settingViewModel.settingsRepository.callFlashLedSwitch.getValue());
        binding.toggleButton.setOnCheckedChangeListener(new CheckedChangeHandler() {
            @Override
            public void onToggle(CompoundButton buttonView, boolean isChecked, boolean isForce) {
                // Only onToggle calls with isForce set are saved; the choice goes to one key every
                // time, while the store's live value and its own preference key change only when
                // they differ from the new state.
                if (isForce) {
                    AppUtils.putBoolean("callflash_st_led_switch", isChecked);
                    SettingsStore store = settingViewModel.settingsRepository;
                    if (!Objects.equals(isChecked, store.callFlashLedSwitch.getValue())) {
                        store.callFlashLedSwitch.setValue(isChecked);
                        // Written through the store's editor with apply, so the preference is
                        // saved asynchronously.
                        store.editor.putBoolean("callflash_led_switch", isChecked);
                        store.editor.apply();
                    }
                }
            }
        });

        // Opens the main screen's call-flash entry without finishing this screen, so back returns
        // here.
        binding.titleText.setOnClickListener(v -> startActivity(MainActivity.createCallFlashIntent(this)));
    }

    /**
     * Logs a back event whose action tells the toolbar icon apart from the system back key.
     */
    public final void trackBack(String action) {
        HashMap<String, String> params = StringBuilderFactory.mapOf("action", action);
        StringBuilderFactory.appendAndLog(new StringBuilder(), tag, "_back", params);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        trackBack("sys");
    }
}
