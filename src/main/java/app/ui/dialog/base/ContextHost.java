/*
 * Contract for an object that exposes its Context and Activity and can start an activity.
 */
package app.ui.dialog.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public interface ContextHost {

    public Context getContext();
    public Activity getActivity();
    public void startActivity(Intent it);
}
