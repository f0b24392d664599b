/*
 * Tracks whether the app is in the foreground by counting started activities, and notifies
 * registered ForegroundListener objects of transitions. When the count drops to zero or below,
 * onActivityStopped marks the app as background. While the app is in background, onActivityStarted
 * marks it foreground and notifies only if three things hold: this process has foreground
 * importance, the keyguard is not restricting input, and the screen is on. The other lifecycle
 * callbacks do nothing.
 */
package ads.format;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.Process;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {

    public static ForegroundTracker instance;

    /**
     * Copy-on-write so listeners can be added or removed while a notification loop is iterating
     * over the list.
     */
    public List<ForegroundListener> activityListeners = new CopyOnWriteArrayList<>();
    public int startedCount = 0;
    /**
     * Starts as true, so the first activity start sends no enter-foreground event.
     */
    public boolean inForeground = true;

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;

        // The counter was raised before this check, so a later stop still balances it even when
        // the unlock check fails and the state stays background.
        if (!inForeground) {

            boolean isScreenUnlocked = false;

            // Any exception from the system services leaves isScreenUnlocked false, so the app
            // stays marked as background until a later start passes the check.
            try {

                ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
                KeyguardManager keyguardManager = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
                if (activityManager != null && keyguardManager != null) {
                    List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
                    if (processInfos != null) {
                        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
                            if (Process.myPid() == info.pid) {
                                if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                                    if (!keyguardManager.inKeyguardRestrictedInputMode()) {
                                        PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
                                        if (pm != null && pm.isScreenOn()) {
                                            isScreenUnlocked = true;
                                        }
                                    }
                                }
                                // Stops at this process's entry whether or not it qualified; no
                                // other process entry is examined.
                                break;
                            }
                        }
                    }
                }

            } catch (Throwable ignore) {

            }

            if (isScreenUnlocked) {


                inForeground = true;
                for (ForegroundListener l : activityListeners) {
                    l.onEnterForeground(activity);
                }
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        // Example: with two started activities, the first stop leaves the count at 1 and sends no
        // event; the second stop brings it to 0 and sends the background event.
        boolean goingBackground = startedCount <= 0;

        if (goingBackground) {


            inForeground = false;
            for (ForegroundListener l : activityListeners) {
                l.onEnterBackground();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    public interface ForegroundListener {

        void onEnterForeground(Activity activity);

        void onEnterBackground();
    }
}
