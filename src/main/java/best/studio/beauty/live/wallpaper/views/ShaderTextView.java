/*
 * Text view that paints its text with a horizontal gradient from startColor to endColor only while
 * selected or pressed, and in its plain text color otherwise. Each drawable state change rebuilds
 * the gradient to span exactly the measured text width, centred in the view.
 */
package best.studio.beauty.live.wallpaper.views;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import best.studio.beauty.live.wallpaper.R;

/**
 * 使用代码设置渐变色文字
 */
public class ShaderTextView extends AppCompatTextView {

    public int startColor;
    public int endColor;

    public ShaderTextView(@NonNull Context context) {
        this(context, null);
    }

    public ShaderTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShaderTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults come from color resources. The setters replace them, but new colors only show
        // after the next state change rebuilds the gradient.
        endColor = getResources().getColor(R.color.bgCheckbox);
        startColor = getResources().getColor(R.color.textTitleColor);
    }
    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        CharSequence title = getText();
        float textWidth = getPaint().measureText(title, 0, title.length());
        // Assumes centred text. For example, a 400 px wide view with 100 px of text gives a
        // gradient from 150 to 250.
        float textStartWidth = getWidth() / 2 - textWidth / 2;
        LinearGradient linearGradient = new LinearGradient(
                textStartWidth, 0,
                textWidth + textStartWidth, 0,
                startColor, endColor,
                Shader.TileMode.REPEAT);
        getPaint().setShader((isSelected() || isPressed()) ? linearGradient : null);
        invalidate();
    }

    public void setEndColor(@ColorInt int endColor) {
        this.endColor = endColor;
    }

    public void setStartColor(@ColorInt int startColor) {
        this.startColor = startColor;
    }
}
