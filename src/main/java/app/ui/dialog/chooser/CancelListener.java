package app.ui.dialog.chooser;

/**
 * Callback with no arguments, for a cancel action.
 */
public interface CancelListener {

    public void onCancel();
}
