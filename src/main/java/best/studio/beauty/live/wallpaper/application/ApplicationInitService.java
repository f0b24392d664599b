/*
 * Runs the application's service setup through JobIntentService work. If enqueuing throws, setup
 * runs at once on the caller's thread, so it happens either way.
 */
package best.studio.beauty.live.wallpaper.application;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.core.app.MyJobIntentService;

public class ApplicationInitService extends MyJobIntentService {

    /**
     * Job id 2 identifies this work to JobIntentService. onHandleWork never reads the intent, so
     * callers may pass an empty one.
     */
    public static void startWork(Context context, Intent intent) {
        try {
            JobIntentService.enqueueWork(context, ApplicationInitService.class, 2, intent);
        } catch (Exception ex) {
            WallPaperApplication.instance.initAppServices();
        }
    }

    @Override
    public void onHandleWork(@NonNull Intent intent) {
        WallPaperApplication.instance.initAppServices();
    }

    @Override
    public boolean onStopCurrentWork() {
        return super.onStopCurrentWork();
    }
}
