/*
 * Overrides only interstitial dismissal: when the ad closes, it hands the held
 * CallFlashDetailVActivity to launchApplyResult, so the apply-result step begins only once the ad
 * is gone.
 */
package ads.callbacks;

import ads.interstitial.EmptyInterstitialListener;

import best.studio.beauty.live.wallpaper.ui.activities.CallFlashDetailVActivity;

import com.facebook.ads.Ad;

public class CallFlashAfterAdResumeListener extends EmptyInterstitialListener {
  public final CallFlashDetailVActivity activity;

  public CallFlashAfterAdResumeListener(CallFlashDetailVActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onInterstitialDismissed(Ad ad) {
    CallFlashDetailVActivity.launchApplyResult(activity);
  }
}
