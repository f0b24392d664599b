/*
 * Chooser for applying a wallpaper to the home screen, the lock screen or both. The toggle tbScale
 * picks between the live and static variants. The toggle starts from WallpaperConfig's
 * scrollEnabled LiveData and is on when that holds no value. Each of the three buttons maps to one
 * of six SettingChooserListener callbacks, chosen by the button's id and the toggle's state at
 * click time.
 */
package best.studio.beauty.live.wallpaper.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import app.wallpaper.model.WallpaperConfig;
import app.ui.dialog.chooser.SettingChooserListener;

import best.studio.beauty.live.wallpaper.R;
import best.studio.beauty.live.wallpaper.databinding.DialogWallpaperSettingChooserBinding;
import best.studio.beauty.live.wallpaper.ui.base.BaseDialog;

public class DialogWallpaperSettingChooser$Builder extends BaseDialog.Builder<DialogWallpaperSettingChooser$Builder>
        implements View.OnClickListener {

    public final DialogWallpaperSettingChooserBinding binding;
    public SettingChooserListener listener;
    public boolean switchOn;

    public DialogWallpaperSettingChooser$Builder(FragmentActivity activity) {
        super(activity);

        binding = DialogWallpaperSettingChooserBinding.inflate(LayoutInflater.from(activity),
                new FrameLayout(activity), false);
        setContentView(binding.rootView);

        binding.rtvApplyToLs.setOnClickListener(this);
        binding.rtvApplyToHs.setOnClickListener(this);
        binding.rtvApplyToAll.setOnClickListener(this);

        // LiveData.getValue returns null until a value has been set, which is why the fallback
        // below defaults to true.
        Boolean isChecked = WallpaperConfig.getInstance().scrollEnabled.getValue();
        if (isChecked == null) {
            isChecked = true;
        }
        // switchOn records only the starting state. onClick reads binding.tbScale directly, so
        // later toggles change the callback but not this field.
        switchOn = isChecked;
        binding.tbScale.setChecked(isChecked);
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            int id = view.getId();
            // For example, shader_text_2 calls onHomeClick when the toggle is checked and
            // onStaticHomeClick when it is not. shader_text_3 maps to the lock screen, and
            // shader_text_1 maps to home plus lock.
            if (id == R.id.shader_text_2) {
                if (binding.tbScale.isChecked()) {
                    listener.onHomeClick();
                } else {
                    listener.onStaticHomeClick();
                }
            } else if (id == R.id.shader_text_3) {
                if (binding.tbScale.isChecked()) {
                    listener.onLockClick();
                } else {
                    listener.onStaticLockClick();
                }
            } else if (id == R.id.shader_text_1) {
                if (binding.tbScale.isChecked()) {
                    listener.onHomeLockClick();
                } else {
                    listener.onStaticHomeLockClick();
                }
            }
            // dismiss sits inside the listener check, so with no listener set a click leaves the
            // dialog open.
            dismiss();
        }
    }

    public void setListener(SettingChooserListener listener) {
        this.listener = listener;
    }

}
