package ads.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Random;

import lib.analytics.sdk.Analytics;

/**
 * Ad switches and numbers read from Remote Config. A switch holds the percentage of installs that
 * get the feature: 0 is off, 100 is on for everyone.
 */
public class AdConfig {
    /** This run's place in a percentage rollout, 0 to 99. */
    public static final int rolloutBucket = new Random().nextInt(100);

    /** True when this run falls inside the key's rollout percentage. */
    public static boolean isInRollout(String key) {
        return rolloutBucket < getConfigInt(key);
    }

    /** True when the key is switched on for anyone at all. */
    public static boolean isEnabled(String key) {
        return getConfigInt(key) > 0;
    }

    /** The key's value as a number; 0 when it is missing or not a number. */
    public static int getConfigInt(String key) {
        try {
            return Integer.parseInt(FirebaseRemoteConfig.getInstance().getString(key).trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** Counts the event in the "ad_count" prefs and reports it with its running count. */
    public static void countEvent(Context context, String event) {
        SharedPreferences prefs = context.getSharedPreferences("ad_count", Context.MODE_PRIVATE);
        int count = prefs.getInt(event, 0) + 1;
        prefs.edit().putInt(event, count).apply();
        HashMap<String, String> params = new HashMap<>();
        params.put("count", String.valueOf(count));
        Analytics.logEvent(event, params);
    }
}
