package app.ui.dialog.chooser;

/**
 * Callback with no arguments, for a reset action.
 */
public interface ResetListener {

    public void onReset();
}
