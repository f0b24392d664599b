/*
 * Decides whether an update prompt is due. A prompt is due only when savedVersionCode exceeds the
 * installed version code, and then only on certain values of a stored update counter, spaced by
 * updateInterval.
 */
package app.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class AppUpdateHelper {
    public static String defaultUrl  = "";
    public static String defaultPath = "";
    public static String defaultToken = "";
    public static String defaultLabel = "";
    public static String defaultName = "";
    public static int updateInterval   = 1; // number of counts skipped between two prompts
    /**
     * Counter value at which the first prompt is shown; lower counter values never prompt.
     */
    public static int lastUpdateCount = 1;
    public static int savedVersionCode = 0;
    public static int checkCount       = 0;

    public static boolean isUpdateRequired(Context context) {
        // Only a version newer than the installed one needs an update
        if(savedVersionCode <= getVersionCode(context))
            return false;

        int updateCount = context.
                getSharedPreferences("updatesys", Context.MODE_PRIVATE).
                getInt("update_count", 0);

        // Ask to update for the first time
        if(updateCount == lastUpdateCount)
            return true;

        if(updateCount <= lastUpdateCount)
            return false;

        // Later counts prompt every updateInterval + 1 steps: with lastUpdateCount 1 and
        // updateInterval 1, counts 3, 5 and 7 prompt while 2 and 4 do not.
        return (updateCount - lastUpdateCount) % (updateInterval + 1) == 0;
    }

    /**
     * Reads the installed version code, using the long form from Android P onward; any lookup
     * failure is logged and yields 0.
     */
    static long getVersionCode(Context context) {
        long versionCode = 0;

        try{
            PackageInfo info = context.getApplicationContext().
                    getPackageManager().
                    getPackageInfo(context.getPackageName(),0);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode = info.getLongVersionCode();
            } else {
                versionCode = info.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }

        return versionCode;
    }
}
