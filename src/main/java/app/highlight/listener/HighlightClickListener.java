/*
 * Single callback that receives the target view for click handling.
 */
package app.highlight.listener;

import android.view.View;

public interface HighlightClickListener {
    void onClick(View target);
}
