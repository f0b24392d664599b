/*
 * Overrides only interstitial dismissal: when the ad closes, it calls openApplyResultActivity on
 * the held WallpaperDetailVActivity, so the result screen appears only after the ad.
 */
package ads.callbacks;

import ads.interstitial.EmptyInterstitialListener;

import best.studio.beauty.live.wallpaper.ui.activities.WallpaperDetailVActivity;

import com.facebook.ads.Ad;

public class WallpaperDetailAfterAdResumeListener extends EmptyInterstitialListener {
  public final WallpaperDetailVActivity activity;

  public WallpaperDetailAfterAdResumeListener(WallpaperDetailVActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onInterstitialDismissed(Ad ad) {
    activity.openApplyResultActivity();
  }
}
