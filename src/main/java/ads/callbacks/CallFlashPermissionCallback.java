package ads.callbacks;

import ads.format.AppPaths;

import best.studio.beauty.live.wallpaper.ui.activities.CallFlashDetailVActivity;

import com.blankj.utilcode.util.PermissionUtils;

public class CallFlashPermissionCallback implements PermissionUtils.SimpleCallback {
  public final CallFlashDetailVActivity activity;
  public final boolean lockScreen;

  public CallFlashPermissionCallback(CallFlashDetailVActivity activity, boolean lockScreen) {
    this.activity = activity;
    this.lockScreen = lockScreen;
  }

  @Override
  public void a() {
    activity.viewModel.settings.setEnabled(true);
    activity.viewModel.settings.setRingtoneMaterialKey(activity.applyKey);
    activity.viewModel.settings.setLockMaterialKey(lockScreen);
    if (!AppPaths.isNotificationListenerEnabled(activity.getApplicationContext())) {
      activity.pendingNotificationDialog = true;
    } else {
      activity.showApplyAd(true);
    }
  }

  @Override
  public void b() {
  }
}
