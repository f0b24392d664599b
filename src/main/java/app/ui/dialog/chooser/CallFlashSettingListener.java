package app.ui.dialog.chooser;

/**
 * The two choices of CallFlashSettingDialog. Each call is followed by dismiss.
 */
public interface CallFlashSettingListener {

    void onVideoRingtone();
    void onSystemRingtone();
}
