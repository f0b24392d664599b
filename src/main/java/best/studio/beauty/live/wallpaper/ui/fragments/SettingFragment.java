/*
 * Settings screen that wires each row of the bound layout to one action. The actions are opening
 * the slideshow or call-flash screens, opening wallpaper settings, showing the privacy policy in a
 * browser, sending email feedback, showing a rate dialog or sharing the app. Every click logs an
 * analytics event first, except the fifth row, which logs after it acts.
 */
package best.studio.beauty.live.wallpaper.ui.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.common.util.AppUtils;
import ads.nativead.EmailFeedbackSender;
import ads.nativead.RateDialog;
import app.wallpaper.download.MaterialDownloadHelper;

import best.studio.beauty.live.wallpaper.R;
import best.studio.beauty.live.wallpaper.databinding.FragmentMainSettingBinding;
import best.studio.beauty.live.wallpaper.ui.activities.CallFlashSettingActivity;
import best.studio.beauty.live.wallpaper.ui.activities.SlideShowActivity;
import best.studio.beauty.live.wallpaper.ui.base.BaseFragment;
import best.studio.beauty.live.wallpaper.viewmodel.SettingViewModel;

import com.blankj.utilcode.util.ToastUtils;

public class SettingFragment extends BaseFragment<FragmentMainSettingBinding> {

    /**
     * Returns a fragment with an empty argument bundle; nothing is read back from it.
     */
    public static SettingFragment newInstance() {

        Bundle args = new Bundle();

        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        binding.topBar.title.setText(R.string.setting);
        SettingViewModel viewModel = new ViewModelProvider(requireActivity()).get(SettingViewModel.class);

        binding.firstRow.setOnClickListener(view -> {
            AppUtils.logEvent("setting_fm_click_autochange");

            Intent intent = new Intent(requireActivity(), SlideShowActivity.class);
            startActivity(intent);
        });
        binding.fourthRow.setOnClickListener(view -> {
            AppUtils.logEvent("setting_fm_click_st_home");

            // The two settings rows differ only in this boolean: true here and false for the fifth
            // row, matching their home and lock event names.
            MaterialDownloadHelper.openSettings(SettingFragment.this, true);
        });
        binding.fifthRow.setOnClickListener(view -> {

            MaterialDownloadHelper.openSettings(SettingFragment.this, false);
            AppUtils.logEvent("setting_fm_click_st_lock");
        });
        binding.secondRow.setOnClickListener(view -> {
            AppUtils.logEvent("setting_fm_click_callflash");

            Intent intent = new Intent(requireActivity(), CallFlashSettingActivity.class);
            startActivity(intent);
        });



        binding.sixthRow.setOnClickListener(view -> {
            AppUtils.logEvent("setting_fm_click_privacy");

            // startActivity throws when no installed app can handle the view intent, so the
            // failure is caught and shown as a short toast instead of ending the click with an
            // exception.
            try {
               Uri uri = Uri.parse("https://docs.google.com/document/d/example-privacy-policy/edit?usp=sharing");
               startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (Exception e) {
                ToastUtils.showShort("no browser");
            }
        });

        binding.thirdRow.setOnClickListener(view -> {
            AppUtils.logEvent("setting_fm_click_feedback");

            try {
                // Any failure while composing the feedback is only printed to the log; the user
                // sees no message.
                new EmailFeedbackSender().sendFeedback(getContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        binding.seventhRow.setOnClickListener(view -> {
            AppUtils.logEvent("setting_fm_click_rate");

            new RateDialog(getContext()).show();
        });
        binding.eighthRow.setOnClickListener(view -> {
            AppUtils.logEvent("setting_fm_click_share");

            // requireContext throws IllegalStateException if the fragment is no longer attached
            // when the click runs.
            AppUtils.shareApp(requireContext());
        });
    }
}
