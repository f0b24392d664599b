/*
 * Dialog asking for the wallpaper service, with a back control that only dismisses and a request
 * control routed through onClick. SelectListener.onCloseGuide fires only when the clicked view's
 * id is version_text, and every onClick ends by dismissing the dialog.
 */
package best.studio.beauty.live.wallpaper.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import app.ui.dialog.chooser.SelectListener;

import best.studio.beauty.live.wallpaper.R;
import best.studio.beauty.live.wallpaper.databinding.DialogWallpaperServiceRequireBinding;
import best.studio.beauty.live.wallpaper.ui.base.BaseDialog;

public class WallPaperServiceRequireDialog$Builder extends BaseDialog.Builder<WallPaperServiceRequireDialog$Builder>
        implements View.OnClickListener {
    public final DialogWallpaperServiceRequireBinding binding;
    public SelectListener listener;

    public WallPaperServiceRequireDialog$Builder(FragmentActivity activity) {
        super(activity);
        binding = DialogWallpaperServiceRequireBinding.inflate(LayoutInflater.from(activity), new FrameLayout(activity), false);
        setContentView(binding.rootView);

        binding.dialogLiveSetRequestPermissionBackIv.setOnClickListener(view -> dismiss());
        binding.dialogLiveSetRequestPermission.setOnClickListener(this);
    }


    /**
     * The listener is read when a click arrives, so it may be set any time after construction.
     */
    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    @Override
    public BaseDialog build() {
        return super.build();
    }

    @Override
    public void onClick(View view) {
        // With no listener set, the click still reaches dismiss.
        if (listener != null) {
            int id = view.getId();
            if (id == R.id.version_text) {
                listener.onCloseGuide();
            }
        }
        dismiss();
    }
}
