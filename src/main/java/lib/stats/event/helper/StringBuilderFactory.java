package lib.stats.event.helper;

import java.util.HashMap;
import java.util.Map;

import lib.analytics.sdk.Analytics;

/**
 * Small helpers for analytics events: a one-entry parameter map, and an event name built from a
 * tag and a suffix that is then logged.
 */
public final class StringBuilderFactory {
    private StringBuilderFactory() {
    }

    public static HashMap<String, String> mapOf(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /** Appends tag and suffix to the builder and logs the result as the event name. */
    public static void appendAndLog(StringBuilder builder, String tag, String suffix, Map<String, ?> params) {
        builder.append(tag);
        builder.append(suffix);
        Analytics.logEvent(builder.toString(), params);
    }
}
