package app.ui.dialog.chooser;

/**
 * Each callback follows a tap in VideoWallpaperSettingDialog, which then dismisses.
 */
public interface VideoWallpaperSettingListener {

    void onApplyHome();
    void onApplyHomeAndLock();
    void onApplyLock();
}
