/*
 * Maps each wallpaper config dialog choice onto a VideoWallpaperDetailVActivity. Every handler
 * first sets applyType on the activity, then logs an event named with the activity tag plus
 * "_chooser" and the item name, and then calls static apply steps with applyMaterialKey. Because
 * applyType lives on the shared activity, later steps see the choice made here. Ringtone choices
 * go through applyCallTheme instead of the screen apply methods.
 */
package ads.callbacks;

import app.ui.dialog.chooser.WallpaperConfigDialog;

import best.studio.beauty.live.wallpaper.ui.activities.VideoWallpaperDetailVActivity;

import lib.analytics.sdk.Analytics;

import java.util.HashMap;

public class VideoWallpaperDetailClickListener extends WallpaperConfigDialog.ConfigHost {
  public final VideoWallpaperDetailVActivity activity;

  public VideoWallpaperDetailClickListener(VideoWallpaperDetailVActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onApplyHome() {
    // Code 0 marks home only, so only applyHomeScreen runs.
    activity.applyType = 0;
    HashMap<String, String> analytics = new HashMap<>();
    analytics.put("click", "home");
    // A missing currentMaterial is logged as "unknown". The same guard appears in every handler
    // here, so logging never needs a material.
    analytics.put("clickHome", activity.currentMaterial == null ? "unknown" : activity.currentMaterial.getItem_name());
    Analytics.logEvent(activity.tag + "_chooser", analytics);
    VideoWallpaperDetailVActivity.applyHomeScreen(activity, activity.applyMaterialKey);
  }

  @Override
  public void onApplyHomeAndLock() {
    // Code 2 marks home plus lock. The lock screen is applied first, with false, and then the home
    // screen, so both get the same material key.
    activity.applyType = 2;
    HashMap<String, String> analytics = new HashMap<>();
    analytics.put("click", "home_lock");
    analytics.put("clickHomeLock", activity.currentMaterial == null ? "unknown" : activity.currentMaterial.getItem_name());
    Analytics.logEvent(activity.tag + "_chooser", analytics);
    VideoWallpaperDetailVActivity.applyLockScreen(activity, activity.applyMaterialKey, false);
    VideoWallpaperDetailVActivity.applyHomeScreen(activity, activity.applyMaterialKey);
  }

  @Override
  public void onApplyLock() {
    // Code 1 marks lock only. applyLockScreen is called with true, and applyHomeScreen is not
    // called.
    activity.applyType = 1;
    HashMap<String, String> analytics = new HashMap<>();
    analytics.put("click", "lock");
    analytics.put("clickLock", activity.currentMaterial == null ? "unknown" : activity.currentMaterial.getItem_name());
    Analytics.logEvent(activity.tag + "_chooser", analytics);
    VideoWallpaperDetailVActivity.applyLockScreen(activity, activity.applyMaterialKey, true);
  }

  @Override
  public void onVideoRingtone() {
    // Video and system ringtone both use code 3. Only the boolean passed to applyCallTheme
    // separates them: true here, false in onSystemRingtone.
    activity.applyType = 3;
    HashMap<String, String> analytics = new HashMap<>();
    analytics.put("click", "video_ringtone");
    analytics.put("clickVideoRing", activity.currentMaterial == null ? "unknown" : activity.currentMaterial.getItem_name());
    Analytics.logEvent(activity.tag + "_chooser", analytics);
    VideoWallpaperDetailVActivity.applyCallTheme(activity, true);
  }

  @Override
  public void onSystemRingtone() {
    activity.applyType = 3;
    HashMap<String, String> analytics = new HashMap<>();
    analytics.put("click", "sys_ringtone");
    analytics.put("clickSysRing", activity.currentMaterial == null ? "unknown" : activity.currentMaterial.getItem_name());
    Analytics.logEvent(activity.tag + "_chooser", analytics);
    VideoWallpaperDetailVActivity.applyCallTheme(activity, false);
  }
}
