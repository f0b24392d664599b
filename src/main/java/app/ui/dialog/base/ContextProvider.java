/*
 * Contract for any object that can supply an Android Context.
 */
package app.ui.dialog.base;

import android.content.Context;

public interface ContextProvider {

    public Context getContext();
}
