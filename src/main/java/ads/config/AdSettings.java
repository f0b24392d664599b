/*
 * Reads a JSON settings string into three static display-type fields, which isNative then tests
 * against "native"; all three start as "native" until loadSettings overwrites them.
 */
package ads.config;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import com.alibaba.fastjson.JSONObject;

public class AdSettings {
    public static String downloadShowType = "native";
    public static String themeShowType = "native";
    public static String clickShowType = "native";


    public static boolean loadSettings(Context context) {
        boolean result = false;
        String info = "";
        try {
            String tag = "adsetting_json";
            info = c.f.c.r.g_2.b().c(tag);
        } catch (Exception e) {
        }

        // A failed read is swallowed, so parsing still runs on the empty string.
        try {
            JSONObject obj = JSON.parseObject(info);
            downloadShowType = obj.getString("download_showtype");
            themeShowType = obj.getString("Themeuse_showtype");
            clickShowType = obj.getString("click_showtype");
            String backShowType = obj.getString("back_showtype");
            String launchShowType = obj.getString("launch_showtype");

            // Reached only if no step threw, but fields assigned before an exception keep their
            // new values even when false is returned.
            result = true;
        } catch (Exception e) {

        }
        return result;
    }

    public static boolean isNative(String type) {
        // Exact, case-sensitive match; type must not be null.
        return (type.equals("native"));
    }
}
