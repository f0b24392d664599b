/*
 * Shares one Handler on the main looper for posting work to the UI thread.
 */
package app.ui.dialog.base;

import android.os.Handler;
import android.os.Looper;

public interface MainThreadHandlerHolder {

    public final static Handler mainHandler = new Handler(Looper.getMainLooper());
}
