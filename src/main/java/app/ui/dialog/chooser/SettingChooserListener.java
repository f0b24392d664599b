package app.ui.dialog.chooser;

/**
 * The six choices of DialogWallpaperSettingChooser$Builder: home, lock or both screens, each as a
 * static image (toggle off) or with scrolling (toggle on). Each call is followed by dismiss.
 */
public interface SettingChooserListener {

    void onStaticHomeClick();
    void onHomeClick();
    void onStaticLockClick();
    void onLockClick();
    void onStaticHomeLockClick();
    void onHomeLockClick();
}
