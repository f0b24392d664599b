package ads.callbacks;

import app.wallpaper.model.WallpaperConfig;

import app.ui.dialog.chooser.ItemSelectListener;

import best.studio.beauty.live.wallpaper.ui.activities.LiveWallpaperSettingActivity;

import c.e.a.b_2;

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
    long interval = LiveWallpaperSettingActivity.intervalToMillis(activity, newIndex);
    WallpaperConfig cfg = activity.wallpaperConfig;
    cfg.slideshowTimer.setValue(interval);
    cfg.editor.putLong("slideshow_timer", interval);
    cfg.editor.apply();
    HashMap<String, String> params = new HashMap<>();
    params.put("interval_select", String.valueOf(interval));
    b_2.b("setting_timeinterval_chooser", params);
  }
}
