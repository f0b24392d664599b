/*
 * Overrides only interstitial dismissal: when the ad closes, it calls openDownloadActivity on the
 * held WallpaperDetailVActivity, so that screen follows the ad.
 */
package ads.callbacks;

import ads.interstitial.EmptyInterstitialListener;

import best.studio.beauty.live.wallpaper.ui.activities.WallpaperDetailVActivity;

import com.facebook.ads.Ad;

public class WallpaperDetailAfterAdListener extends EmptyInterstitialListener {
  public final WallpaperDetailVActivity activity;

  public WallpaperDetailAfterAdListener(WallpaperDetailVActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onInterstitialDismissed(Ad ad) {
    activity.openDownloadActivity();
  }
}
