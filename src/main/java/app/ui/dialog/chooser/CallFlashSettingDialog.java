/*
 * Chooser dialog for call-flash ringtone settings, built on BaseDialog.Builder with view binding.
 * One view dismisses the dialog directly. Two others go through onClick, which calls the matching
 * CallFlashSettingListener method by view id and then dismisses.
 */
package app.ui.dialog.chooser;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import best.studio.beauty.live.wallpaper.R;
import best.studio.beauty.live.wallpaper.databinding.DialogCallflashSettingChooserBinding;
import best.studio.beauty.live.wallpaper.ui.base.BaseDialog;

public class CallFlashSettingDialog extends BaseDialog.Builder<CallFlashSettingDialog> implements View.OnClickListener {

    public final DialogCallflashSettingChooserBinding binding;
    public CallFlashSettingListener listener;

    public CallFlashSettingDialog(final FragmentActivity context) {
        super(context);
        // Inflated against a throwaway FrameLayout without attaching it, so the root's layout
        // params are resolved before setContentView takes the view.
        binding = DialogCallflashSettingChooserBinding.inflate(LayoutInflater.from(context), new FrameLayout(context), false);
        setContentView(binding.getRoot());

        binding.inAppCallFlashing1.setOnClickListener(v -> {
            dismiss();
        });

        binding.ySetDefaultScreenLay.setOnClickListener(this);
        binding.contentLayoutbg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks on the routed views do nothing and the dialog stays open.
        if (listener != null) {
            int id = v.getId();
            // panelLayout keeps the system ringtone and footerLayout uses the video sound. Either
            // one then dismisses.
            if (id == R.id.panelLayout) {
                listener.onSystemRingtone();
            } else if (id == R.id.footerLayout) {
                listener.onVideoRingtone();
            }
            dismiss();
        }
    }

    /**
     * Must be set before the user taps. WallpaperConfigDialog passes its ConfigHost here.
     */
    public void setListener(CallFlashSettingListener listener) {
        this.listener = listener;
    }
}
