/*
 * Chooser dialog for where to apply a video wallpaper, built on BaseDialog.Builder with view
 * binding. One view dismisses the dialog directly. Three others go through onClick, which calls
 * the home, lock or home-and-lock method of VideoWallpaperSettingListener by view id and then
 * dismisses.
 */
package app.ui.dialog.chooser;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import best.studio.beauty.live.wallpaper.R;
import best.studio.beauty.live.wallpaper.databinding.DialogVideoWallpaperSettingChooserBinding;
import best.studio.beauty.live.wallpaper.ui.base.BaseDialog;

public class VideoWallpaperSettingDialog extends BaseDialog.Builder<VideoWallpaperSettingDialog> implements View.OnClickListener {

    public final DialogVideoWallpaperSettingChooserBinding binding;
    public VideoWallpaperSettingListener listener;

    public VideoWallpaperSettingDialog(final FragmentActivity context) {
        super(context);
        // Inflated against a throwaway FrameLayout without attaching it, so the root's layout
        // params are resolved before setContentView takes the view.
        binding = DialogVideoWallpaperSettingChooserBinding.inflate(LayoutInflater.from(context), new FrameLayout(context), false);
        setContentView(binding.getRoot());

        binding.imageView.setOnClickListener(v -> {
            dismiss();
        });

        binding.rtvSearch.setOnClickListener(this);
        binding.rtvReport.setOnClickListener(this);
        binding.rtvCopyLink.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks on the three routed views do nothing and the dialog stays
        // open.
        if (listener != null) {
            int id = v.getId();
            // constraintLayout4 applies to home, constraintLayout2 to lock, constraintLayout3 to
            // both. Any of them then dismisses.
            if (id == R.id.constraintLayout4) {
                listener.onApplyHome();
            } else if (id == R.id.constraintLayout2) {
                listener.onApplyLock();
            } else if (id == R.id.constraintLayout3) {
                listener.onApplyHomeAndLock();
            }
            dismiss();
        }
    }

    /**
     * Must be set before the user taps. WallpaperConfigDialog passes its ConfigHost here.
     */
    public void setListener(VideoWallpaperSettingListener listener) {
        this.listener = listener;
    }
}
