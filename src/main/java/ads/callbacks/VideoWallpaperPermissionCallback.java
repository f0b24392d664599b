package ads.callbacks;

import ads.format.AppPaths;

import best.studio.beauty.live.wallpaper.ui.activities.VideoWallpaperDetailVActivity;

import com.blankj.utilcode.util.PermissionUtils;

public class VideoWallpaperPermissionCallback implements PermissionUtils.SimpleCallback {
  public final VideoWallpaperDetailVActivity activity;
  public final boolean lockScreen;

  public VideoWallpaperPermissionCallback(VideoWallpaperDetailVActivity activity, boolean lockScreen) {
    this.activity = activity;
    this.lockScreen = lockScreen;
  }

  @Override
  public void a() {
    activity.viewModel.settings.setEnabled(true);
    activity.viewModel.settings.setDefaultRingtoneVideoWallpaperMaterialKey(activity.applyMaterialKey);
    activity.viewModel.settings.setRingtoneVideoWallpaper(lockScreen);
    if (!AppPaths.isNotificationListenerEnabled(activity.getApplicationContext())) {
      activity.notificationDialogPending = true;
    } else {
      activity.applyWithAds(true);
    }
  }

  @Override
  public void b() {
  }
}
