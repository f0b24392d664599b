/*
 * Static helpers that find or launch activities from a ContextHost's context.
 */
package app.ui.dialog.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

public final class ActivityUtils {

    /**
     * Returns null when no Activity is found.
     */
    public static Activity findActivity(ContextHost contextProvider) {
        Context context = contextProvider.getContext();
        while (!(context instanceof Activity)) {
            if (context instanceof ContextWrapper) {
                Context baseContext = ((ContextWrapper) context).getBaseContext();
                if (baseContext == null) {
                    return null;
                }
                context = baseContext;
            } else {
                return null;
            }
        }
        return (Activity) context;
    }

    public static void startActivityFromContext(ContextHost contextProvider, Intent intent) {
        // If called from non-activity context add FLAG_ACTIVITY_NEW_TASK to the intent
        if (!(contextProvider.getContext() instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Android requires the new-task flag when starting from a non-activity context, because
        // there is no existing task to start the activity in.
        contextProvider.getContext().startActivity(intent);
    }


}
