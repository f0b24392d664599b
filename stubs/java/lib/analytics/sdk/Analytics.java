// Stand-in for the analytics service SDK that the app reports its events to (not served by any
// registry here). The app calls it under many names; all of them point here. Each event is
// written to android.util.Log instead of being sent anywhere.
package lib.analytics.sdk;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class Analytics {
    public static final String TAG = "Analytics";

    private Analytics() {
    }

    /** Writes the event and its parameters to the log. */
    public static void logEvent(String eventName, Map<String, ?> params) {
        Log.i(TAG, eventName + " " + params);
    }

    /** Set-up of the service: the stand-in only notes that it was started. */
    public static class Builder {
        public boolean debug;

        public void init(Context context, String apiKey) {
            if (debug) {
                Log.d(TAG, "init");
            }
        }
    }
}
