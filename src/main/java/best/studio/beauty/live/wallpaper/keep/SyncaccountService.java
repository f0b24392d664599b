package best.studio.beauty.live.wallpaper.keep;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

/**
 * Second keep-alive service, started by service.keepalive.SyncTask. mainHandler is the main-thread
 * handler that WallPaperApplication posts SyncTask on.
 */
public class SyncaccountService extends Service {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }
}
