/*
 * Collects settings for a highlight overlay and hands them to a HighlightDelegate built on a root
 * view. Each setter returns the builder so calls can be chained. Targets and background color
 * change only while the delegate is not showing. show() passes control to the delegate.
 */
package app.highlight;

import android.view.ViewGroup;

import app.common.util.AppUtils;
import ui.shadow.config.ShadowConfig;

import java.util.Arrays;

/**
 * A builder to create a highlight view.
 */
public class HighlightBuilder {
    public HighlightDelegate delegate;

    public HighlightBuilder(ViewGroup rootView) {
        delegate = new HighlightDelegate(rootView);
    }

    public static HighlightBuilder create(ViewGroup rootView) {
        AppUtils.requireNotNull(rootView, "You can not show a highlight view on a null root view.");
        return new HighlightBuilder(rootView);
    }

    public HighlightBuilder addTargets(ShadowConfig... targets) {
        // Targets can only be added before the highlight is shown
        if (!this.delegate.showing && targets.length > 0) {
            // Each call adds its targets as one list entry, so a group passed together stays
            // together.
            this.delegate.targets.add(Arrays.asList(targets));
        }
        return this;
    }

    public HighlightBuilder setBackgroundColor(int color) {
        if (!this.delegate.showing) {
            this.delegate.backgroundView.setBackgroundColor(color);
        }
        return this;
    }

    public void show() {
        delegate.show();
    }
}
