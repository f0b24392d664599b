package ui.shadow.paint;

import android.graphics.Paint;

/**
 * The shape lit around a highlighted view, drawn with paint.
 */
public class BlurShadow {
    public Paint paint;
}
