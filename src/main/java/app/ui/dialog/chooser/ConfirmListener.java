package app.ui.dialog.chooser;

/**
 * Callback with no arguments, for a confirm action.
 */
public interface ConfirmListener {

    public void onConfirm();
}
