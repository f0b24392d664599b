/*
 * Overrides only interstitial dismissal: when the ad closes, it calls startDownloadScreen on the
 * held Wallpaper4dDetailVActivity, so the download step begins after the ad.
 */
package ads.callbacks;

import ads.interstitial.EmptyInterstitialListener;

import best.studio.beauty.live.wallpaper.ui.activities.Wallpaper4dDetailVActivity;

import com.facebook.ads.Ad;

public class Wallpaper4dAfterAdListener extends EmptyInterstitialListener {
  public final Wallpaper4dDetailVActivity activity;

  public Wallpaper4dAfterAdListener(Wallpaper4dDetailVActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onInterstitialDismissed(Ad ad) {
    Wallpaper4dDetailVActivity.startDownloadScreen(activity);
  }
}
