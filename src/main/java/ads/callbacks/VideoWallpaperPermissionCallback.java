/*
 * Permission result handler for the video wallpaper call theme. On grant, it stores the call-flash
 * settings for applyMaterialKey and then either applies with ads or marks the notification dialog
 * as pending.
 */
package ads.callbacks;

import ads.format.AppPaths;

import best.studio.beauty.live.wallpaper.ui.activities.VideoWallpaperDetailVActivity;

import com.blankj.utilcode.util.PermissionUtils;

public class VideoWallpaperPermissionCallback implements PermissionUtils.SimpleCallback {
  public final VideoWallpaperDetailVActivity activity;
  public final boolean voiceEnabled;

  public VideoWallpaperPermissionCallback(VideoWallpaperDetailVActivity activity, boolean voiceEnabled) {
    this.activity = activity;
    this.voiceEnabled = voiceEnabled;
  }

  @Override
  public void onGranted() {
    // The settings are saved before the listener check, so the choice persists even when applying
    // is postponed.
    activity.viewModel.settingsRepository.setCallFlashSwitch(true);
    activity.viewModel.settingsRepository.setCallFlashVideoPath(activity.applyMaterialKey);
    activity.viewModel.settingsRepository.setCallFlashVoiceSwitch(voiceEnabled);
    // Without notification listener access, only notificationDialogPending is set and applyWithAds
    // is not called. A denial does nothing at all.
    if (!AppPaths.isNotificationListenerEnabled(activity.getApplicationContext())) {
      activity.notificationDialogPending = true;
    } else {
      activity.applyWithAds(true);
    }
  }

  @Override
  public void onDenied() {
  }
}
