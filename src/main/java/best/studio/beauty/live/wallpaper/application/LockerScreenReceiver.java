/*
 * Lazily created singleton that holds the screen-state and home-key broadcast receivers together
 * with their listener lists. The receivers are inner classes, so each one fans a broadcast out to
 * the listener list of the instance that created it. WallPaperApplication builds and registers the
 * receivers, adds listeners and clears everything in onTerminate.
 */
package best.studio.beauty.live.wallpaper.application;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class LockerScreenReceiver
{
    public static LockerScreenReceiver instance;
    /**
     * Creates the instance on the first call and tests for null again inside the class lock, so
     * two threads that pass the first test together still end up building one object.
     */
    public static LockerScreenReceiver getInstance(){
        if (instance == null){
            synchronized (LockerScreenReceiver.class){
                if (instance == null){
                    instance = new LockerScreenReceiver();
                }
            }
        }
        return instance;
    }


    public ScreenStateReceiver screenStateReceiver;
    /**
     * Each broadcast iterates this list, so adding or removing a listener from inside a callback
     * would throw ConcurrentModificationException.
     */
    public List<ScreenStateListener> screenStateListeners = new ArrayList<>();

    public HomeKeyEventBroadcastReceiver homeKeyReceiver;
    public List<HomeKeyListener> homeKeyListeners = new ArrayList<>();

    public interface ScreenStateListener
    {
        void onScreenOn(Context context);
        void onScreenOff(Context context);
    }

    public interface HomeKeyListener
    {
        void onHomeKey();
        void onRecentApps();
    }

    
    public class ScreenStateReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Only screen-off and screen-on actions notify listeners; any other action is ignored.
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction()))
            {
                for (ScreenStateListener screenStateListener : screenStateListeners)
                {
                    screenStateListener.onScreenOff(context);
                }
            }
            else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction()))
            {
                for (ScreenStateListener screenStateListener : screenStateListeners)
                {
                    screenStateListener.onScreenOn(context);
                }
            }
        }
    }


    public class HomeKeyEventBroadcastReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                // The close-system-dialogs broadcast carries a "reason" extra. Only "homekey" and
                // "recentapps" reach listeners; a missing reason or any other value does nothing.
                String reason = intent.getStringExtra("reason");
                if (reason != null) {
                    if (reason.equals("homekey")) {
                        for (HomeKeyListener homeKeyListener : homeKeyListeners) {
                            homeKeyListener.onHomeKey();
                        }
                    }
                    else if (reason.equals("recentapps"))
                    {
                        for (HomeKeyListener homeKeyListener : homeKeyListeners)
                        {
                            homeKeyListener.onRecentApps();
                        }
                    }
                }
            }
        }
    }
}
