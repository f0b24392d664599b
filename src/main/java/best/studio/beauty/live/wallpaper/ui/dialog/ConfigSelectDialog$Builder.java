/*
 * Shows a list of strings and reports the user's choice through ItemSelectListener, using
 * selectedIndex as the previous choice. Tapping a row calls onItemChanged(selectedIndex, row) and
 * dismisses. Tapping the shader_text_4 view, or cancelling the dialog, calls
 * onItemSelected(selectedIndex). selectedIndex and listener are read only when these events fire,
 * so both can be assigned after construction.
 */
package best.studio.beauty.live.wallpaper.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.dialog.chooser.ItemSelectListener;

import best.studio.beauty.live.wallpaper.R;
import best.studio.beauty.live.wallpaper.databinding.DialogConfigSelectBinding;
import best.studio.beauty.live.wallpaper.ui.base.BaseDialog;

import java.util.ArrayList;

public final class ConfigSelectDialog$Builder extends BaseDialog.Builder<DialogWallpaperSettingChooser$Builder> {

    public final DialogConfigSelectBinding binding;
    public final ConfigSelectDialog$ConfigSelectAdapter adapter;
    public int selectedIndex;
    public int titleRes;
    public ItemSelectListener listener;

    public ConfigSelectDialog$Builder(FragmentActivity activity) {
        super(activity);

        binding = DialogConfigSelectBinding.inflate(LayoutInflater.from(activity),
                new FrameLayout(activity), false);
        setContentView(binding.rootView);

        binding.closeIcon.setOnClickListener(view -> dismiss());

        binding.rvInfo.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ConfigSelectDialog$ConfigSelectAdapter(activity);
        // For example, with selectedIndex 2 and row 0 tapped, the listener gets onItemChanged(2,
        // 0); selectedIndex itself is not updated here.
        adapter.setOnItemSelectListener(index -> {
            if (listener != null) {
                listener.onItemChanged(selectedIndex, index);
            }
            dismiss();
        });
        binding.rvInfo.setAdapter(adapter);


        // contentView is expected to be set by setContentView above. The findViewById below would
        // fail on null, so the check throws IllegalStateException early instead.
        if (contentView == null) {
            throw new IllegalStateException("are you ok?");
        }
        contentView.findViewById(R.id.shader_text_4)
                .setOnClickListener(view -> {
                    if (listener != null) {
                        listener.onItemSelected(selectedIndex);
                    }
                    dismiss();
                });
        // On cancel, the unchanged selectedIndex is reported, just as the shader_text_4 button
        // reports it.
        BaseDialog.DismissCallback dismissCallback = dismissedDialog -> {
            if (listener != null) {
                listener.onItemSelected(selectedIndex);
            }
        };
        // If the dialog already exists, the callback is attached directly as a cancel listener.
        // Otherwise it is queued in dismissCallbacks, which is created on first use.
        if (isCreated()) {
            dialog.addOnCancelListener(dismissCallback);
        } else {
            if (dismissCallbacks == null) {
                dismissCallbacks = new ArrayList<>();
            }
            dismissCallbacks.add(dismissCallback);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
