package app.ui.dialog.chooser;

/**
 * Each callback follows a tap in VideoWallpaperSettingDialog, which then dismisses.
 */
public interface VideoWallpaperSettingListener {

    void onSetWallpaper();
    void onPreviewWallpaper();
    void onRemoveWallpaper();
}
