/*
 * Runs a step-by-step guide over rootView. show() adds the overlay and calls nextStep(); each tap
 * on the overlay calls nextStep() again, which passes the next group to OverlayView.setStep() or
 * dismisses after the last one. setStep() inflates the tips in target order, and onLayout() pairs
 * them back by skipping targets that have no tip layout, so both loops must walk the same list in
 * the same order. The listener hears onShow with each step index and one onDismiss per show.
 */
package app.highlight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.highlight.listener.HighlightDismissListener;
import ui.shadow.config.ShadowConfig;
import ui.shadow.paint.DefaultShadow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows a guide overlay over rootView: the background colour everywhere except around the
 * highlighted views, with each target's tip layout beside its view. targets holds one group per
 * step; a tap on the overlay moves to the next group, and after the last one it dismisses.
 */
public class HighlightDelegate {
    // Values of ShadowConfig.tipDirection: the side of the highlighted view the tip goes to.
    public static final int DIRECTION_LEFT = 0;
    public static final int DIRECTION_TOP = 1;
    public static final int DIRECTION_RIGHT = 2;
    public static final int DIRECTION_BOTTOM = 3;

    public final ViewGroup rootView;
    public final OverlayView backgroundView;
    /**
     * Fill this before show(). When it is empty, the first nextStep() dismisses at once, so the
     * listener gets onDismiss with no onShow.
     */
    public final List<List<ShadowConfig>> targets = new ArrayList<>();
    public boolean showing;
    /**
     * Starts at -1 so the increment in nextStep() lands on group 0.
     */
    public int stepIndex = -1;
    public HighlightDismissListener listener;

    public HighlightDelegate(ViewGroup rootView) {
        this.rootView = rootView;
        this.backgroundView = new OverlayView(rootView.getContext());
        // The click listener makes the overlay clickable, so taps go to it rather than to the
        // views beneath.
        this.backgroundView.setOnClickListener(view -> nextStep());
    }

    public void setOnLighterListener(HighlightDismissListener listener) {
        this.listener = listener;
    }

    public void show() {
        // Guards against adding the overlay a second time, which addView would reject because it
        // already has a parent.
        if (showing) {
            return;
        }
        showing = true;
        stepIndex = -1;
        rootView.addView(backgroundView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        nextStep();
    }

    public void nextStep() {
        // With two groups: show() moves to 0, a tap moves to 1, and the next tap reaches 2, which
        // is not below 2, so the guide dismisses.
        stepIndex++;
        if (stepIndex >= targets.size()) {
            dismiss();
            return;
        }
        backgroundView.setStep(targets.get(stepIndex));
        if (listener != null) {
            listener.onShow(stepIndex);
        }
    }

    public void dismiss() {
        // dismiss() can be reached from nextStep() or called from outside; this guard keeps
        // onDismiss to once per show.
        if (!showing) {
            return;
        }
        showing = false;
        rootView.removeView(backgroundView);
        if (listener != null) {
            listener.onDismiss();
        }
    }

    /**
     * Draws its background, then clears a rounded hole around each highlighted view (grown by the
     * target's shape offsets) and draws the target's shadow paint at the hole's edge. A software
     * layer is needed for the clearing to show through.
     */
    public class OverlayView extends FrameLayout {
        public final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public List<ShadowConfig> step = Collections.emptyList();

        public OverlayView(Context context) {
            super(context);
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            // CLEAR makes every pixel it covers transparent, whatever the paint's colour.
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        public void setStep(List<ShadowConfig> step) {
            this.step = step;
            // Drops the previous step's tips. The new child order matches the targets whose
            // tipLayoutId is not 0.
            removeAllViews();
            for (ShadowConfig target : step) {
                if (target.tipLayoutId != 0) {
                    View tip = LayoutInflater.from(getContext()).inflate(target.tipLayoutId, this, false);
                    addView(tip);
                }
            }
            requestLayout();
            invalidate();
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            // Counts only targets that have a tip, matching the children added in setStep().
            int tipIndex = 0;
            for (ShadowConfig target : step) {
                if (target.tipLayoutId == 0) {
                    continue;
                }
                View tip = getChildAt(tipIndex++);
                Rect rect = targetRect(target);
                // The measured sizes come from FrameLayout's measure pass, which requestLayout()
                // in setStep() triggers before this layout.
                int width = tip.getMeasuredWidth();
                int height = tip.getMeasuredHeight();
                int x;
                int y;
                // Example: rect (100,200)-(300,260) with a 120x40 tip. TOP puts the tip at
                // (100,160), RIGHT at (300,200), and any other value below, at (100,260).
                switch (target.tipDirection) {
                    case DIRECTION_LEFT:
                        x = rect.left - width;
                        y = rect.top;
                        break;
                    case DIRECTION_TOP:
                        x = rect.left;
                        y = rect.top - height;
                        break;
                    case DIRECTION_RIGHT:
                        x = rect.right;
                        y = rect.top;
                        break;
                    default:
                        x = rect.left;
                        y = rect.bottom;
                        break;
                }
                if (target.tipMargin != null) {
                    // A left or top margin pushes the tip right or down, and a right or bottom
                    // margin pulls it back. A left margin of 16 adds 16 to x.
                    x += target.tipMargin.left - target.tipMargin.right;
                    y += target.tipMargin.top - target.tipMargin.bottom;
                }
                // Kept inside the overlay, so a tip beside its edge shows whole.
                x = Math.max(0, Math.min(x, right - left - width));
                // When a tip is larger than the overlay, min gives a negative value and max then
                // pins it to 0.
                y = Math.max(0, Math.min(y, bottom - top - height));
                tip.layout(x, y, x + width, y + height);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The background is drawn first so the clearing below can punch holes through it.
            super.onDraw(canvas);
            for (ShadowConfig target : step) {
                if (target.highlightedView == null) {
                    continue;
                }
                Rect rect = targetRect(target);
                RectF shape = new RectF(rect.left - target.shapeXOffset, rect.top - target.shapeYOffset,
                        rect.right + target.shapeXOffset, rect.bottom + target.shapeYOffset);
                // Offsets of 8 and 12 give a 12 pixel corner radius.
                float radius = Math.max(target.shapeXOffset, target.shapeYOffset);
                Paint shadowPaint = shadowPaint(target);
                if (shadowPaint != null) {
                    // The shadow is drawn before the clear, so only the part outside the hole
                    // survives.
                    canvas.drawRoundRect(shape, radius, radius, shadowPaint);
                }
                canvas.drawRoundRect(shape, radius, radius, clearPaint);
            }
        }

        /**
         * The target's shadow paint; a DefaultShadow without one is drawn in its colour.
         */
        public Paint shadowPaint(ShadowConfig target) {
            if (target.shadow == null) {
                return null;
            }
            if (target.shadow.paint != null) {
                return target.shadow.paint;
            }
            if (target.shadow instanceof DefaultShadow) {
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.STROKE);
                // The stroke is centred on the hole's edge, so after clearing, half of the
                // shapeXOffset width remains outside the hole.
                paint.setStrokeWidth(target.shapeXOffset);
                paint.setColor(((DefaultShadow) target.shadow).color);
                return paint;
            }
            return null;
        }

        /**
         * The highlighted view's bounds in this overlay's coordinates (an empty rect at the origin
         * when the target has no view).
         */
        public Rect targetRect(ShadowConfig target) {
            Rect rect = new Rect();
            if (target.highlightedView == null) {
                return rect;
            }
            int[] viewLocation = new int[2];
            int[] overlayLocation = new int[2];
            target.highlightedView.getLocationInWindow(viewLocation);
            // Both positions are in window coordinates, so their difference is relative to the
            // overlay. A view at (40,300) with the overlay at (0,80) gives a rect starting at
            // (40,220).
            getLocationInWindow(overlayLocation);
            rect.left = viewLocation[0] - overlayLocation[0];
            rect.top = viewLocation[1] - overlayLocation[1];
            rect.right = rect.left + target.highlightedView.getWidth();
            rect.bottom = rect.top + target.highlightedView.getHeight();
            return rect;
        }
    }
}
