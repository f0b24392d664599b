/*
 * Builds fixed storage paths under the app's files directory and a resource URI prefix, once, when
 * the class is first loaded. These paths depend on WallPaperApplication.instance, so that field
 * must already be set before anything touches AppPaths. Two helpers are also provided. One turns a
 * media duration into a coarse bucket label. The other checks whether this package appears among
 * the enabled notification listeners.
 */
package ads.format;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import best.studio.beauty.live.wallpaper.application.WallPaperApplication;

import java.io.File;

public class AppPaths {

    /**
     * Evaluated once at class load. Every directory below is this path plus a folder name plus a
     * trailing separator, so callers append only a bare file name.
     */
    public static final String filesDir = WallPaperApplication.instance.getFilesDir() + File.separator;
    public static final String remoteWallpaperDir = filesDir + "remote_wallpaper" + File.separator;
    public static final String remote4dWallpaperDir = filesDir + "remote_4d_wallpaper" + File.separator;
    public static final String videoWallpaperDir = filesDir + "video_wallpaper" + File.separator;
    public static final String callFlashDir = filesDir + "call_flash" + File.separator;
    public static final String diyWallpaperDir = filesDir + "diy_wallpaper" + File.separator;

    public static String databaseName = "db_live_wallpapers";
    /**
     * Produces the android.resource scheme prefix for this package, ending in a slash, so a
     * resource type and name can be appended directly, as the raw video URI below does.
     */
    public final static String packageResourceUri = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + WallPaperApplication.instance.getPackageName() + "/";
    public final static String testVideoUri = packageResourceUri + "raw/test_video";


    @SuppressLint("DefaultLocale")
    public static String getDurationRange(long durationInMillis) {
        long seconds = durationInMillis / 1000;

        if (seconds >= 0 && seconds < 5) {
            return "0to5s";
        } else if (seconds >= 5 && seconds < 10) {
            return "5to10s";
        } else if (seconds >= 10 && seconds < 15) {
            return "10to15s";
        } else if (seconds >= 15 && seconds < 20) {
            return "15to20s";
        } else if (seconds >= 20 && seconds < 25) {
            return "20to25s";
        } else if (seconds >= 25 && seconds < 30) {
            return "25to30s";
        } else if (seconds >= 30 && seconds < 45) {
            return "30to45s";
        } else if (seconds >= 45 && seconds < 60) {
            return "45to60s";
        } else if (seconds >= 60 && seconds < 120) {
            return "1to2min";
        } else if (seconds >= 120 && seconds < 300) {
            return "2to5min";
        } else if (seconds >= 300 && seconds < 600) {
            return "5to10min";
        } else if (seconds >= 600 && seconds < 900) {
            return "10to15min";
        } else if (seconds >= 900 && seconds < 1800) {
            return "15to30min";
        } else if (seconds >= 1800 && seconds < 2700) {
            return "30to45min";
        } else if (seconds >= 2700 && seconds < 3600) {
            return "45to60min";
        } else {
            return "60mintomore";
        }
    }

    /**
     * Reads the secure setting that lists enabled notification listeners and returns whether that
     * text contains this package's name. A missing setting returns false.
     */
    public static boolean isNotificationListenerEnabled(Context context) {
        String packageName = context.getPackageName();
        String enabledListeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");

        if (enabledListeners != null) {
            return enabledListeners.contains(packageName);
        }
        return false;
    }
}
