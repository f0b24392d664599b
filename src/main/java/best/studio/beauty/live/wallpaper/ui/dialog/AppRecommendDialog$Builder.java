/*
 * Builds an app-recommend dialog with two ways to respond. The view bound as callFlashIcon only
 * dismisses the dialog. The bubbleClockTime view goes through onClick, which calls onConfirm on
 * the ConfirmListener only when the clicked view's id is version_text. Every onClick then
 * dismisses the dialog, whether or not a listener is set.
 */
package best.studio.beauty.live.wallpaper.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import app.ui.dialog.chooser.ConfirmListener;

import best.studio.beauty.live.wallpaper.R;
import best.studio.beauty.live.wallpaper.databinding.DialogAppRecommendBinding;
import best.studio.beauty.live.wallpaper.ui.base.BaseDialog;

public class AppRecommendDialog$Builder extends BaseDialog.Builder<AppRecommendDialog$Builder>
        implements View.OnClickListener {
    public final DialogAppRecommendBinding binding;
    public ConfirmListener listener;

    public AppRecommendDialog$Builder(FragmentActivity activity) {
        super(activity);
        // Inflating against a temporary FrameLayout with attachToRoot false lets the root's layout
        // params resolve without attaching it anywhere. setContentView then hands that root to
        // BaseDialog.Builder.
        binding = DialogAppRecommendBinding.inflate(LayoutInflater.from(activity), new FrameLayout(activity), false);
        setContentView(binding.rootView);

        binding.callFlashIcon.setOnClickListener(view -> dismiss());
        binding.bubbleClockTime.setOnClickListener(this);
    }


    /**
     * The listener is read at click time, so it can be assigned any time before the user taps.
     */
    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public BaseDialog build() {
        return super.build();
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            int id = view.getId();
            if (id == R.id.version_text) {
                listener.onConfirm();
            }
        }
        dismiss();
    }
}
