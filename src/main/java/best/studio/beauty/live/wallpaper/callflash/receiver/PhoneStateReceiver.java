/*
 * Receives call-related broadcasts and hands each one to PhoneStateService for background
 * handling, but only while a call-flash video path is set in settings.
 */
package best.studio.beauty.live.wallpaper.callflash.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.store.SettingsStore;

import best.studio.beauty.live.wallpaper.callflash.service.PhoneStateService;

/**
 * 电话广播
 */
public class PhoneStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {//接电话相关广播
        String path = SettingsStore.getInstance(context).callFlashVideoPath.getValue();
        // A null or empty path means no call-flash video has been chosen, so the broadcast is
        // dropped and no call tracking happens.
        if (!TextUtils.isEmpty(path)) {
            PhoneStateService.startWork(context.getApplicationContext(), intent);
        }
    }

}
