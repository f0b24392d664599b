package best.studio.beauty.live.wallpaper.keep;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Keep-alive service: it is both started and bound (WallPaperApplication.startServiceAndBind) and
 * asks to be restarted when the system kills it. It does no work of its own.
 */
public class SuspensionService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }
}
