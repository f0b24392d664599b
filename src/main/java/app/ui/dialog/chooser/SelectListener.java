package app.ui.dialog.chooser;

/**
 * Single callback fired when a guide is closed.
 */
public interface SelectListener {
    public void onCloseGuide();
}
