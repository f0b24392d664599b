package best.studio.beauty.live.wallpaper.ui.base;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog that passes its cancel and dismiss events on to lists of callbacks. Screens don't make
 * it directly: a Builder subclass inflates the content, and the Builder creates the dialog on the
 * first show.
 */
public class BaseDialog extends AppCompatDialog
        implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
    public List<DismissCallback> cancelCallbacks;
    public List<OnDismissListener> dismissListeners;

    public BaseDialog(Context context) {
        super(context);
    }

    public void addOnCancelListener(DismissCallback callback) {
        if (cancelCallbacks == null) {
            cancelCallbacks = new ArrayList<>();
            setOnCancelListener(this);
        }
        cancelCallbacks.add(callback);
    }

    public void addOnDismissListener(OnDismissListener listener) {
        if (dismissListeners == null) {
            dismissListeners = new ArrayList<>();
            setOnDismissListener(this);
        }
        dismissListeners.add(listener);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        for (DismissCallback callback : cancelCallbacks) {
            callback.onCancel(this);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        for (OnDismissListener listener : dismissListeners) {
            listener.onDismiss(this);
        }
    }

    /**
     * Called when the dialog is cancelled (back key or a touch outside), not on dismiss().
     */
    public interface DismissCallback {
        void onCancel(BaseDialog dialog);
    }

    /**
     * Called whenever the dialog goes away, cancelled or dismissed.
     */
    public interface OnDismissListener {
        void onDismiss(BaseDialog dialog);
    }

    /**
     * Holds the content view and the callbacks until the dialog exists. The callbacks queued in
     * dismissCallbacks and dismissListeners are attached when build() creates the dialog; once
     * isCreated() is true, callers attach to dialog directly.
     */
    public static class Builder<B extends Builder<?>> {
        public final Context context;
        public View contentView;
        public BaseDialog dialog;
        public List<DismissCallback> dismissCallbacks;
        public List<OnDismissListener> dismissListeners;

        public Builder(Context context) {
            this.context = context;
        }

        public void setContentView(View view) {
            this.contentView = view;
        }

        public BaseDialog build() {
            dialog = new BaseDialog(context);
            dialog.setContentView(contentView);
            if (dismissCallbacks != null) {
                for (DismissCallback callback : dismissCallbacks) {
                    dialog.addOnCancelListener(callback);
                }
            }
            if (dismissListeners != null) {
                for (OnDismissListener listener : dismissListeners) {
                    dialog.addOnDismissListener(listener);
                }
            }
            return dialog;
        }

        public boolean isCreated() {
            return dialog != null;
        }

        /**
         * Builds the dialog on the first call; later calls show the same dialog again.
         */
        public void show() {
            if (!isCreated()) {
                build();
            }
            dialog.show();
        }

        public void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
