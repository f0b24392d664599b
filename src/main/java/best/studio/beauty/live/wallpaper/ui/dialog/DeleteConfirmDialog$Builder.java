/*
 * Delete-confirmation dialog that paints its prompt with a horizontal colour gradient and forwards
 * a confirm tap to ResetListener.onReset. The constructor measures the prompt at 14sp and sizes a
 * LinearGradient around a 70dp midpoint. It applies the gradient to downloadText through SpanUtils
 * and wires ok and downloadText to onClick. onReset fires only for a view with id confirm_text,
 * and every onClick dismisses the dialog.
 */
package best.studio.beauty.live.wallpaper.ui.dialog;

import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import app.common.util.AppUtils;
import app.ui.dialog.chooser.ResetListener;

import best.studio.beauty.live.wallpaper.R;
import best.studio.beauty.live.wallpaper.databinding.DialogDeleteConfirmBinding;
import best.studio.beauty.live.wallpaper.ui.base.BaseDialog;

import com.blankj.utilcode.util.SpanUtils;

public class DeleteConfirmDialog$Builder extends BaseDialog.Builder<DeleteConfirmDialog$Builder>
        implements View.OnClickListener {
    public final DialogDeleteConfirmBinding binding;
    public ResetListener listener;

    public DeleteConfirmDialog$Builder(FragmentActivity activity) {
        super(activity);
        binding = DialogDeleteConfirmBinding.inflate(LayoutInflater.from(activity), new FrameLayout(activity), false);
        setContentView(binding.rootView);


        int color1 = activity.getResources().getColor(R.color.color_img_start);
        int color2 = activity.getResources().getColor(R.color.color_img_end);

        // This Paint is used only for measuring. Its size is converted from 14sp to px so the
        // measured width shares the pixel units of the gradient coordinates.
        Paint paint = new Paint();
        paint.setTextSize(AppUtils.spToPx(14F));

        String text = activity.getString(R.string.str_are_you_sure_delete_this_wallpaper);
        float whiteTextSize = paint.measureText(text);

        // v is half of 140dp, the centre the gradient is laid out around. The gradient runs from v
        // - w/2 to v + w/2, where w is the text width, and REPEAT tiles it beyond that range. For
        // example, if 140dp is 420px and the text measures 300px, then v is 210 and the gradient
        // spans 60 to 360.
        float v = AppUtils.dpToPx(140F) / 2F;

        // 渐变密铺效果
        Shader textShader = new LinearGradient(v - whiteTextSize / 2, 0, v - whiteTextSize / 2 + whiteTextSize,
                0, color1, color2, Shader.TileMode.REPEAT);

        // SpanUtils.with binds the TextView, and create() builds the shaded text and sets it on
        // that view.
        SpanUtils spans = SpanUtils.with(binding.downloadText);
        spans.append(text);
        spans.setShader(textShader);
        spans.create();


        binding.ok.setOnClickListener(this);
        binding.downloadText.setOnClickListener(this);
    }


    @Override
    public BaseDialog build() {
        return super.build();
    }

    @Override
    public void onClick(View view) {
        // With no listener set, taps still reach dismiss.
        if (listener != null) {
            int id = view.getId();
            if (id == R.id.confirm_text) {
                listener.onReset();
            }
        }
        dismiss();
    }

}
