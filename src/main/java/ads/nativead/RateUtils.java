/*
 * Reads rating settings from Firebase Remote Config and records rating activity in the private
 * SharedPreferences file rate_prefs. It keeps a counter under rate_in_count and a flag under
 * rate_or_feedback, which RateDialog sets through markRated on both submit paths.
 */
package ads.nativead;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class RateUtils {

    public static String getRateJson() {
        // Returns an empty string when Remote Config throws.
        String json = "";
        try {
            json = FirebaseRemoteConfig.getInstance().getString("rate_json");
        } catch (Exception ignored) {
        }
        return json;
    }

    public static int getRatePosition(Context cxt) {
        // Any failure while parsing rate_json or reading the key leaves 0; the key is read under
        // the spelling rate_positon.
        int position = 0;
        try {
            JSONObject jsonObject = JSON.parseObject(getRateJson());
            position = jsonObject.getIntValue("rate_positon");
        } catch (Exception e) {
        }
        return position;
    }


    public static void incrementRateCount(Context context) {
        int currentCount = context.getSharedPreferences("rate_prefs", Context.MODE_PRIVATE)
                .getInt("rate_in_count", 0);
        SharedPreferences.Editor editor = context.getSharedPreferences("rate_prefs", Context.MODE_PRIVATE).edit();
        // Adds one to the stored count, so a stored 3 becomes 4, and an absent key counts as 0 and
        // becomes 1.
        editor.putInt("rate_in_count", currentCount + 1);
        editor.commit();
    }

    public static void markRated(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("rate_prefs", Context.MODE_PRIVATE).edit();
        editor.putBoolean("rate_or_feedback", true);
        // commit writes synchronously before returning, so the flag is stored by the time the
        // dialog dismisses.
        editor.commit();
    }
}
