/*
 * Reacts to a change in the slideshow interval chooser. It turns the new list index into
 * milliseconds, stores the value both on the live WallpaperConfig timer and in preferences, and
 * then logs the chosen interval.
 */
package ads.callbacks;

import app.wallpaper.model.WallpaperConfig;

import app.ui.dialog.chooser.ItemSelectListener;

import best.studio.beauty.live.wallpaper.ui.activities.LiveWallpaperSettingActivity;

import lib.analytics.sdk.Analytics;

import java.util.HashMap;

public class LiveWallpaperIntervalListener implements ItemSelectListener {
  public final LiveWallpaperSettingActivity activity;

  public LiveWallpaperIntervalListener(LiveWallpaperSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemSelected(int index) {
    // no-op
  }

  @Override
  public void onItemChanged(int oldIndex, int newIndex) {
    // The mapping from index to milliseconds belongs to the activity. The listener only receives
    // the resulting long.
    long interval = LiveWallpaperSettingActivity.intervalToMillis(activity, newIndex);
    WallpaperConfig cfg = activity.wallpaperConfig;
    // Setting the in-memory timer and the persisted preference together keeps the running value
    // and the saved value in step. apply() writes the preference asynchronously.
    cfg.slideshowTimer.setValue(interval);
    cfg.prefsEditor.putLong("slideshow_timer", interval);
    cfg.prefsEditor.apply();
    HashMap<String, String> params = new HashMap<>();
    params.put("interval_select", String.valueOf(interval));
    Analytics.logEvent("setting_timeinterval_chooser", params);
  }
}
