package best.studio.beauty.live.wallpaper.keep;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import best.studio.beauty.live.wallpaper.application.WallPaperApplication;

/**
 * Registered in the manifest for BOOT_COMPLETED and at run time (WallPaperApplication) for the
 * unlock, date, media and network broadcasts. Each of them starts the keep-alive service again.
 */
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        WallPaperApplication.startServiceAndBind(context.getApplicationContext(), SuspensionService.class);
    }
}
