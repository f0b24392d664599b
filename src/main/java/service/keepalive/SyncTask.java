package service.keepalive;

import android.content.Context;

import best.studio.beauty.live.wallpaper.application.WallPaperApplication;
import best.studio.beauty.live.wallpaper.keep.SyncaccountService;

/**
 * Starts and binds SyncaccountService. WallPaperApplication posts it on
 * SyncaccountService.mainHandler shortly after start-up.
 */
public class SyncTask implements Runnable {
    public final Context context;

    public SyncTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        WallPaperApplication.startServiceAndBind(context, SyncaccountService.class);
    }
}
