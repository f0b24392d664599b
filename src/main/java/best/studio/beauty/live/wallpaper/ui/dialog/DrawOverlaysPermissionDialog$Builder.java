/*
 * Builds the overlay-permission dialog's content and its two click handlers once, in the
 * constructor; the inherited show() creates the actual dialog later. A click on the request text
 * opens this app's overlay settings page and then closes the dialog whether or not that page could
 * be opened.
 */
package best.studio.beauty.live.wallpaper.ui.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import best.studio.beauty.live.wallpaper.databinding.DialogRequestDrawOverlaysPermissionBinding;
import best.studio.beauty.live.wallpaper.ui.base.BaseDialog;

/**
 * Asks for the draw-over-other-apps permission that the lock screen needs. The back image only
 * closes it; the request text opens the system's overlay settings for this app.
 */
public final class DrawOverlaysPermissionDialog$Builder extends BaseDialog.Builder<DrawOverlaysPermissionDialog$Builder> {

    public final FragmentActivity activity;
    public final DialogRequestDrawOverlaysPermissionBinding binding;

    public DrawOverlaysPermissionDialog$Builder(FragmentActivity activity) {
        super(activity);

        this.activity = activity;

        // The throwaway FrameLayout only gives the root layout params to resolve against; with
        // attachToRoot false the view is not added to it.
        binding = DialogRequestDrawOverlaysPermissionBinding.inflate(
                LayoutInflater.from(activity), new FrameLayout(activity), false);
        setContentView(binding.getRoot());

        // The inherited dismiss() does nothing if the dialog was never built.
        binding.dialogLiveSetRequestPermissionBackIv.setOnClickListener(view -> dismiss());
        binding.dialogLiveSetRequestPermission.setOnClickListener(view -> {
            openOverlaySettings();
            dismiss();
        });
    }

    public void openOverlaySettings() {
        try {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException notFoundException) {
            notFoundException.printStackTrace();
        }
    }
}
