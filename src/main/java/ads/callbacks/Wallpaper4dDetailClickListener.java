/*
 * Routes the six choices of the 4D setting chooser to apply steps on a Wallpaper4dDetailVActivity.
 * Each handler sets applyType (0 home, 1 lock, 2 home plus lock). It then calls applyMaterial for
 * lock-related choices and applyLiveWallpaper for home-related ones, and logs an event named with
 * the activity tag plus "_chooser". Unlike the other detail listeners, the apply calls run before
 * logging. The "static" variants differ from their plain twins only in passing false instead of
 * true as the first boolean.
 */
package ads.callbacks;

import app.ui.dialog.chooser.SettingChooserListener;

import best.studio.beauty.live.wallpaper.ui.activities.Wallpaper4dDetailVActivity;

import lib.analytics.sdk.Analytics;

import java.util.HashMap;

public class Wallpaper4dDetailClickListener implements SettingChooserListener {
  public final Wallpaper4dDetailVActivity activity;

  public Wallpaper4dDetailClickListener(Wallpaper4dDetailVActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStaticHomeLockClick() {
    // Home plus lock calls both steps. applyMaterial runs first with (false, false), then
    // applyLiveWallpaper with false.
    activity.applyType = 2;
    Wallpaper4dDetailVActivity.applyMaterial(activity, activity.materialKey, false, false);
    Wallpaper4dDetailVActivity.applyLiveWallpaper(activity, activity.materialKey, false);
    HashMap<String, String> analytics = new HashMap<>();
    analytics.put("click", "static_home_lock");
    // A null currentMaterial is logged as "unknown". The same guard appears in each handler.
    analytics.put("clickStaticHomeLock", activity.currentMaterial == null ? "unknown" : activity.currentMaterial.getItem_name());
    Analytics.logEvent(activity.tag + "_chooser", analytics);
  }

  @Override
  public void onHomeLockClick() {
    // Same two calls as the static variant, but with true as the first flag: applyMaterial(true,
    // false) and applyLiveWallpaper(true).
    activity.applyType = 2;
    Wallpaper4dDetailVActivity.applyMaterial(activity, activity.materialKey, true, false);
    Wallpaper4dDetailVActivity.applyLiveWallpaper(activity, activity.materialKey, true);
    HashMap<String, String> analytics = new HashMap<>();
    analytics.put("click", "home_lock");
    analytics.put("clickHomeLock", activity.currentMaterial == null ? "unknown" : activity.currentMaterial.getItem_name());
    Analytics.logEvent(activity.tag + "_chooser", analytics);
  }

  @Override
  public void onStaticLockClick() {
    // Lock only, so just applyMaterial runs. Its second flag is true here, whereas the
    // home-plus-lock choices pass false.
    activity.applyType = 1;
    Wallpaper4dDetailVActivity.applyMaterial(activity, activity.materialKey, false, true);
    HashMap<String, String> analytics = new HashMap<>();
    analytics.put("click", "static_lock");
    analytics.put("clickStaticLock", activity.currentMaterial == null ? "unknown" : activity.currentMaterial.getItem_name());
    Analytics.logEvent(activity.tag + "_chooser", analytics);
  }

  @Override
  public void onLockClick() {
    // Same as onStaticLockClick except the first flag, so applyMaterial gets (true, true).
    activity.applyType = 1;
    Wallpaper4dDetailVActivity.applyMaterial(activity, activity.materialKey, true, true);
    HashMap<String, String> analytics = new HashMap<>();
    analytics.put("click", "lock");
    analytics.put("clickLock", activity.currentMaterial == null ? "unknown" : activity.currentMaterial.getItem_name());
    Analytics.logEvent(activity.tag + "_chooser", analytics);
  }

  @Override
  public void onStaticHomeClick() {
    // Home only, so just applyLiveWallpaper runs, with false. applyMaterial is not called.
    activity.applyType = 0;
    Wallpaper4dDetailVActivity.applyLiveWallpaper(activity, activity.materialKey, false);
    HashMap<String, String> analytics = new HashMap<>();
    analytics.put("click", "static_home");
    analytics.put("clickStaticHome", activity.currentMaterial == null ? "unknown" : activity.currentMaterial.getItem_name());
    Analytics.logEvent(activity.tag + "_chooser", analytics);
  }

  @Override
  public void onHomeClick() {
    // Home only with true passed to applyLiveWallpaper. This is the only difference from
    // onStaticHomeClick.
    activity.applyType = 0;
    Wallpaper4dDetailVActivity.applyLiveWallpaper(activity, activity.materialKey, true);
    HashMap<String, String> analytics = new HashMap<>();
    analytics.put("click", "home");
    analytics.put("clickHome", activity.currentMaterial == null ? "unknown" : activity.currentMaterial.getItem_name());
    Analytics.logEvent(activity.tag + "_chooser", analytics);
  }
}
