/*
 * Manages Audience Network interstitials held in a primary and a backup slot behind one lazily
 * created shared instance. loadAd, gated by the "fb_inter_adshow" rollout flag, requests a backup
 * ad whenever that slot is unloaded or flagged for reload, and its listener forwards each event to
 * whatever listener the slot holds at that moment. showAd prefers a loaded primary ad, else the
 * backup, installs the caller's listener there and shows it, throttled by a configured interval.
 * Dismissing a backup ad flags it and calls loadAd again, so the slot refills after each show.
 */
package ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import ads.config.AdConfig;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import lib.analytics.sdk.Analytics;

import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;

/**
 * 封装了facebook interstitial的多槽位预加载和展示逻辑
 */
public class InterstitialAdManager {
    public Context context;
    public static InterstitialAdManager instance;
    public String placementId = "";
    public InterstitialSlot primarySlot; //主要广告位
    public InterstitialSlot backupSlot;  //备用广告位
    public int retryLimit = 30;
    public boolean isShowing = false;
    public boolean isLoading = false;
    public boolean isPending = false;
    public Handler handler = new Handler(Looper.getMainLooper());
    public int showIntervalMs = 3000;
    /**
     * Epoch milliseconds of the last successful showAd; starting at 0 means the first interval
     * check always passes.
     */
    public long lastShowTime = 0;
    public long showDelayMs = 1500;

    public InterstitialAdManager() {
        new Handler();
    }

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    // 加载备用槽位的插页广告
    public void loadAd() {

        if (!AdConfig.isInRollout("fb_inter_adshow")) {
            return;
        }

        // A missing or reload-flagged primary slot only triggers resetState, which clears
        // isShowing and isPending; no request is made for the primary slot here.
        if (primarySlot == null || primarySlot.needsReload) {
            resetState(0);
        }
        // 备用槽位加载
        if (backupSlot == null) {
            return;
        }
        // 检查备用槽位是否已加载广告
        if (!backupSlot.interstitialAd.isAdLoaded() || backupSlot.needsReload) {
            // needsReload is cleared before the request so the dismiss handler can set it again
            // for the next cycle.
            backupSlot.needsReload = false;
            InterstitialAd interstitialAd = backupSlot.interstitialAd;
            // The listener reads backupSlot.adListener when each callback fires, not when the load
            // starts, so the listener showAd installs just before show() receives the display,
            // click and dismiss events; the VIDEO cache flag asks the SDK to fetch video assets
            // with the ad.
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {

                    Log.e("fbTest", "ad_allonError:" + adError.getErrorMessage());
                    if (backupSlot.adListener != null) {
                        backupSlot.adListener.onError(ad, adError);
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {

                    Log.e("fbTest", "ad_allonAdLoaded");
                    Date endTime = new Date();

                    if (backupSlot.adListener != null) {
                        backupSlot.adListener.onAdLoaded(ad);
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.e("fbTest", "ad_allonAdClicked");
                    if (backupSlot.adListener != null) {
                        backupSlot.adListener.onAdClicked(ad);
                    }
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.e("fbTest", "ad_allonLoggingImpression");
                    if (backupSlot.adListener != null) {
                        backupSlot.adListener.onLoggingImpression(ad);
                    }
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Log.e("fbTest", "ad_allonInterstitialDisplayed");
                    if (backupSlot.adListener != null) {
                        backupSlot.adListener.onInterstitialDisplayed(ad);
                    }
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Log.e("fbTest", "ad_allonInterstitialDismissed");
                    if (backupSlot.adListener != null) {
                        backupSlot.adListener.onInterstitialDismissed(ad);
                    }
                    // 关闭后标记需要重新加载并立即重新加载
                    backupSlot.needsReload = true;
                    // Because needsReload is now true, this recursive call passes the reload check
                    // and requests a fresh ad even if isAdLoaded() still returns true.
                    InterstitialAdManager.this.loadAd();
                }
            }).withCacheFlags(EnumSet.of(CacheFlag.VIDEO)).build());
        }
    }

    /**
     * Clears the showing and pending flags, but only while the "fb_inter_adshow" rollout is
     * enabled.
     */
    public void resetState(int timeoutSeconds) {
        if (!AdConfig.isInRollout("fb_inter_adshow")) {
            return;
        }

        isShowing = false;
        isPending = false;
    }

    /**
     * 显示插页广告，优先使用主要广告位，否则使用备用广告位
     */
    public boolean showAd(EmptyInterstitialListener listener, String locString) {

        // A configured value of 0 is replaced by 100 ms, and the interval below follows the same
        // rule.
        showDelayMs=AdConfig.getConfigInt("ad_show_delay_ms");
        if(showDelayMs==0) {
            showDelayMs = 100;
        }
        showIntervalMs=AdConfig.getConfigInt("ad_show_interval");
        if(showIntervalMs==0) {
            showIntervalMs = 100;
        }
        Date now = new Date();
        // With an interval of 3000 and a last show at 10000 ms, a call at 12000 ms gives 2000 <
        // 3000 and returns false without logging anything.
        if ( now.getTime() - lastShowTime < showIntervalMs) {
            return false;
        }

        // When neither slot has a loaded ad, a "<loc>_noad" event is logged and false returned;
        // the empty branch lets the backup case fall through to the show below.
        if (primarySlot == null || !primarySlot.interstitialAd.isAdLoaded()) {
            if (backupSlot != null && backupSlot.interstitialAd.isAdLoaded()) {
            } else {
                HashMap<String, String> params = new HashMap<>();
                params.put("fbintadshowloc", locString+"_noad");
                Analytics.logEvent("fbintadshowloc", params);
                return false;
            }
        }
        try {
            // The primary slot is checked again because getting here only means that at least one
            // slot is ready, not which one.
            if (primarySlot != null && primarySlot.interstitialAd.isAdLoaded()) {
                // 从主要广告位显示
                primarySlot.adListener = listener;
                primarySlot.interstitialAd.show();
            } else if (backupSlot != null && backupSlot.interstitialAd.isAdLoaded()){
                // 如果主要广告位没有可用广告，尝试备用广告位
                backupSlot.adListener = listener;
                backupSlot.interstitialAd.show();
            }

        } catch (Exception e) {
        }
        // The show time and the "_showad" event are recorded after the try block, so they happen
        // even when show() threw.
        lastShowTime = now.getTime();
        HashMap<String, String> params = new HashMap<>();
        params.put("fbintadshowloc", locString+"_showad");
        Analytics.logEvent("fbintadshowloc", params);
        return true;
    }
}
