/*
 * Static bindClick entry point that takes a click host and the view to bind.
 */
package app.ui.dialog.base;

import android.view.View;

public final class ViewClickBinder {

    public static void bindClick(ClickListenerHost clickListenerHost, View view) {
    }
}
