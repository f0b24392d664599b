package best.studio.beauty.live.wallpaper.callflash.service;

import android.service.notification.NotificationListenerService;

/**
 * The notification listener that call flash asks the user to enable. Once it is enabled the
 * package appears in the secure setting that AppPaths.isNotificationListenerEnabled reads. It
 * reacts to no notification itself.
 */
public class CallNotificationListener extends NotificationListenerService {
}
