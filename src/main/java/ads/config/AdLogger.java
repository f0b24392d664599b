package ads.config;

import android.util.Log;

/**
 * Debug log for the ad code. Nothing is written unless debug is on.
 */
public class AdLogger {
    public static boolean debug = false;

    public static void log(String tag, String message) {
        if (debug) {
            Log.d(tag, message);
        }
    }

    /** Logs an ad SDK callback. */
    public static void logCallback(String tag, String callback) {
        if (debug) {
            Log.d(tag, "callback: " + callback);
        }
    }
}
