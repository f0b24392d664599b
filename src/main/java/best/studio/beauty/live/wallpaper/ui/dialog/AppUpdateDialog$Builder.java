/*
 * Builds an app-update dialog in the same way as the recommend dialog, but with a CancelListener.
 * The callFlashIcon view only dismisses. The bubbleClockTime view routes to onClick, which calls
 * onCancel only when the clicked view's id is version_text. Every onClick ends by dismissing the
 * dialog.
 */
package best.studio.beauty.live.wallpaper.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import app.ui.dialog.chooser.CancelListener;

import best.studio.beauty.live.wallpaper.R;
import best.studio.beauty.live.wallpaper.databinding.DialogAppUpdateBinding;
import best.studio.beauty.live.wallpaper.ui.base.BaseDialog;

public class AppUpdateDialog$Builder extends BaseDialog.Builder<AppUpdateDialog$Builder>
        implements View.OnClickListener {
    public final DialogAppUpdateBinding binding;
    public CancelListener listener;

    public AppUpdateDialog$Builder(FragmentActivity activity) {
        super(activity);
        binding = DialogAppUpdateBinding.inflate(LayoutInflater.from(activity), new FrameLayout(activity), false);
        setContentView(binding.rootView);

        binding.callFlashIcon.setOnClickListener(view -> dismiss());
        binding.bubbleClockTime.setOnClickListener(this);
    }


    /**
     * The listener is read when a click arrives, so setting it after construction is enough.
     */
    public void setListener(CancelListener listener) {
        this.listener = listener;
    }

    @Override
    public BaseDialog build() {
        return super.build();
    }

    @Override
    public void onClick(View view) {
        // With no listener set, a click still falls through to dismiss below.
        if (listener != null) {
            int id = view.getId();
            if (id == R.id.version_text) {
                listener.onCancel();
            }
        }
        dismiss();
    }
}
