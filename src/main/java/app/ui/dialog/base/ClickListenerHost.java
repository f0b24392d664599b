/*
 * Marker type for a click listener, which ViewClickBinder accepts.
 */
package app.ui.dialog.base;

import android.view.View;

public interface ClickListenerHost extends View.OnClickListener{
}
