/*
 * Permission result handler for the call-flash flow. Once the permissions are granted, it stores
 * the call-flash settings and then either shows the apply ad or defers it until notification
 * access is available.
 */
package ads.callbacks;

import ads.format.AppPaths;

import best.studio.beauty.live.wallpaper.ui.activities.CallFlashDetailVActivity;

import com.blankj.utilcode.util.PermissionUtils;

public class CallFlashPermissionCallback implements PermissionUtils.SimpleCallback {
  public final CallFlashDetailVActivity activity;
  public final boolean voiceEnabled;

  public CallFlashPermissionCallback(CallFlashDetailVActivity activity, boolean voiceEnabled) {
    this.activity = activity;
    this.voiceEnabled = voiceEnabled;
  }

  @Override
  public void onGranted() {
    // All three settings are written before the listener check, so they persist even if the ad is
    // deferred.
    activity.viewModel.settingsRepository.setCallFlashSwitch(true);
    activity.viewModel.settingsRepository.setCallFlashVideoPath(activity.applyKey);
    activity.viewModel.settingsRepository.setCallFlashVoiceSwitch(voiceEnabled);
    // Without notification listener access, the activity is only flagged to show its notification
    // dialog later, and the ad is not shown now.
    if (!AppPaths.isNotificationListenerEnabled(activity.getApplicationContext())) {
      activity.pendingNotificationDialog = true;
    } else {
      activity.showApplyAd(true);
    }
  }

  @Override
  public void onDenied() {
  }
}
