/*
 * Overrides only interstitial dismissal: once the ad closes, it calls openApplyResult on the held
 * VideoWallpaperDetailVActivity, so the result screen opens only after the ad has finished.
 */
package ads.callbacks;

import ads.interstitial.EmptyInterstitialListener;

import best.studio.beauty.live.wallpaper.ui.activities.VideoWallpaperDetailVActivity;

import com.facebook.ads.Ad;

public class VideoWallpaperAfterAdResumeListener extends EmptyInterstitialListener {
  public final VideoWallpaperDetailVActivity activity;

  public VideoWallpaperAfterAdResumeListener(VideoWallpaperDetailVActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onInterstitialDismissed(Ad ad) {
    VideoWallpaperDetailVActivity.openApplyResult(activity);
  }
}
