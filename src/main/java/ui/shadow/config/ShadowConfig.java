package ui.shadow.config;

import android.view.View;

import ui.shadow.paint.BlurShadow;

/**
 * One highlight target of a guide overlay (HighlightBuilder.addTargets): the view to light up,
 * the shadow drawn around it, and the tip layout shown beside it.
 */
public class ShadowConfig {
    public View highlightedView;
    public int tipLayoutId;
    // Side of the highlighted view the tip goes to.
    public int tipDirection;
    public BlurShadow shadow;
    public float shapeXOffset;
    public float shapeYOffset;
    public Padding tipMargin;

    public ShadowConfig(View highlightedView) {
        this.highlightedView = highlightedView;
    }
}
