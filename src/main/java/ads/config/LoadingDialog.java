/*
 * Declares a Dialog subclass that only passes its context and theme resource to Dialog.
 */
package ads.config;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

public class LoadingDialog extends Dialog {
    public LoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }
}
