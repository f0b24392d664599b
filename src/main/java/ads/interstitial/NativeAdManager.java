/*
 * Loads Audience Network native ads into slots and launches FbAdNativeActivity to display the
 * primary slot's ad, through a lazily created shared instance. loadAd starts a request only when
 * the slot is neither ready nor loading, and the listener swaps the new ad into the slot and marks
 * it loaded. A click closes the showing activity after 100 ms through its static instance, asks
 * for a reload and notifies the slot's click listener. The two show methods share one throttle
 * based on lastShowTime and fall back to preloading when no ad is ready.
 */
package ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import best.studio.beauty.live.wallpaper.libads.facebook.FbAdNativeActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import ads.config.AdConfig;
import ads.config.AdLogger;

import lib.analytics.sdk.Analytics;

import java.util.Date;
import java.util.HashMap;

public class NativeAdManager {
    public String logTag = "fb_native";  //日志tag
    public String placement = "";
    public Context context;  // 上下文
    public static NativeAdManager instance;  // 单例实例
    public NativeAdSlot primarySlot; // 主广告槽位
    public NativeAdSlot listSlot; // 列表广告槽位
    /**
     * Label used in load log lines; onAdLoaded resets it to "fbad_all", or to "fbadList" when the
     * slot is listSlot.
     */
    public String loadSource = "fbad_all";
    public int showIntervalMs=3000;
    /**
     * Epoch ms of the last show attempt that passed the throttle; it is shared by both show
     * methods, so a show from an activity also delays one from a fragment.
     */
    public long lastShowTime = 0;
    /**
     * Created on the thread that constructs the manager and bound to that thread's looper; the
     * click handler posts its delayed close and reload here.
     */
    public Handler handler = new Handler();  // Handler 用于延迟任务

    // 获取单例实例
    public static NativeAdManager getInstance() {
        if (instance == null) {
            instance = new NativeAdManager();
        }
        return instance;
    }
    // 提前加载主广告
    public void preloadPrimary() {

        if (!AdConfig.isInRollout("fb_inter_native_adshow")) {
            return;
        }
        if (this.primarySlot != null) {
            // A placement id of five characters or fewer is treated as unset, and nothing is
            // loaded.
            if(this.primarySlot.placementId != null && this.primarySlot.placementId.length()>5) {
                loadAd(this.primarySlot);
            }
        }
    }

    public void loadAd(NativeAdSlot slot) {
        // slot 等于 null 时使用列表来源标记
        if(slot.equals(null)) {
            loadSource = "fbadList";
        }
        AdLogger.log(logTag, "load_" + loadSource);
        // 检查广告是否已加载或正在加载
        Date startTime = new Date();
        // This guard keeps repeated calls from starting parallel requests; a slot left loading by
        // an earlier request blocks every later call until setLoaded runs.
        if (slot.isReady() || slot.isLoading) return; // 如果广告已加载，则不执行
        // 重置广告加载状态
        slot.setLoaded(false);
        // 创建新的 NativeAd 实例
        NativeAd nativeAd = new NativeAd(context, slot.placementId);

        // setLoaded(false) just above also cleared isLoading, so the flag is raised again here to
        // block new calls until a callback ends the load.
        slot.isLoading = true; // 开始加载
        slot.isLoaded = false;

        // 添加广告监听器

        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(new NativeAdListener() {
                            @Override
                            public void onError(Ad ad, AdError adError) {

                                    // setLoaded(false) clears isLoading, so the next loadAd call
                                    // retries; the slot's previous ad, if any, stays in place.
                                    slot.setLoaded(false);
                                    AdLogger.log(logTag, "Ad failed to load: " + adError.getErrorMessage());

                            }
                            @Override
                            public void onAdLoaded(Ad ad) {
                                // Callbacks for any ad other than the one this request created are
                                // ignored.
                                if (nativeAd == null || nativeAd != ad) {
                                    return;
                                }
                                nativeAd.unregisterView();

                                if (!nativeAd.isAdLoaded() || nativeAd.isAdInvalidated()) {
                                    AdLogger.log(logTag, "Ad is not loaded or invalidated.");
                                    return;
                                }

                                // The slot's previous ad is destroyed before being replaced, so
                                // only the new one stays live.
                                if (slot.nativeAd != null) {
                                    slot.nativeAd.destroy();
                                }
                                slot.nativeAd = nativeAd;

                                slot.setLoaded(true); // 标记广告已加载

                                Date endTime = new Date();
                                loadSource="fbad_all";
                                if(slot.equals(listSlot)) {
                                    loadSource="fbadList";
                                }
                                AdLogger.log(logTag, loadSource + "_Loaded"); // 广告加载成功

                            }
                            @Override
                            public void onAdClicked(Ad ad) {
                                // 广告被点击时的处理逻辑
                                AdLogger.logCallback(logTag, "onAdClicked");
                                // 使用 Handler 延迟执行自动关闭
                                NativeAdManager.this.handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                        // The static reference is cleared before the close click,
                                        // so a second click queued within the delay finds null and
                                        // does not close again.
                                        FbAdNativeActivity activity = FbAdNativeActivity.instance;
                                        if (activity != null) {
                                            FbAdNativeActivity.instance =null;
                                            activity.closeButton.performClick(); // 模拟用户点击关闭按钮
                                        }
                                        // 在点击后重新加载广告
                                        try {
                                            // isLoaded is still true at this point, so loadAd
                                            // starts a new request only if the ad has been
                                            // invalidated by then; an exception is reported to
                                            // Analytics as a "FBLoadError" event carrying its
                                            // text.
                                            loadAd(slot);
                                        } catch (Exception e) {
                                            String err=e.toString();

                                            HashMap<String, String> params = new HashMap<>();
                                            params.put("FBLoadError", err);
                                            Analytics.logEvent("FBLoadError", params);
                                        }
                                        if (slot.clickListener != null) {
                                            slot.clickListener.onAdClicked(); // 通知监听器广告已点击
                                        }
                                    }
                                }, 100);  // 延迟100毫秒后执行

                            }

                            @Override
                            public void onMediaDownloaded(Ad ad) {
                                if (nativeAd == ad) {
                                    AdLogger.logCallback(logTag, "onMediaDownloaded");  // 媒体下载完成
                                }
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                                AdLogger.logCallback(logTag, "onLoggingImpression");  // 广告展示时的回调
                            }
                        }).build());
    }

    /**
     * Marker type accepted by both show methods; it declares no methods.
     */
    public interface ShowCallback {

    }

    public boolean showInActivity(Activity activity, ShowCallback callback, String locString) {

        AdLogger.log(logTag, "show");
        // A configured interval of 0 is replaced by 100 ms.
        showIntervalMs=AdConfig.getConfigInt("fbad_show_interval");
        if(showIntervalMs==0) {
            showIntervalMs = 100;
        }
        Date now = new Date();
        if ( now.getTime() - lastShowTime < showIntervalMs) {
            AdLogger.log(logTag, "show_Interval");
            return false;
        }
        // The time is recorded before the readiness check, so a "_noad" attempt also starts the
        // interval: with 3000 ms, an attempt at 5000 ms blocks further shows until 8000 ms.
        lastShowTime = now.getTime();

        NativeAdSlot source = this.primarySlot;

        if (source != null && source.nativeAd != null && source.isReady()) {
            Intent intent = new Intent(activity, FbAdNativeActivity.class);
            // The result comes back to the calling activity's onActivityResult with request code
            // 34.
            activity.startActivityForResult(intent, 34);  // 启动广告 Activity
            AdLogger.log(logTag, locString+"show2");
            HashMap<String, String> params = new HashMap<>();
            params.put("fbadshowloc", locString+"_adall");
            Analytics.logEvent("fbadshowloc", params);
            return true;
        } else {
            // With no ready ad, a preload of the primary slot is started for the next attempt,
            // subject to the rollout flag and the placement length check.
            this.preloadPrimary();
            HashMap<String, String> params = new HashMap<>();
            params.put("fbadshowloc", locString+"_noad");
            Analytics.logEvent("fbadshowloc", params);
            AdLogger.log(logTag, locString+"_noad");
        }
        return false;
    }
    /**
     * Follows the same throttle and readiness rules as showInActivity and shares lastShowTime; the
     * ad activity is started from the fragment, so its result with request code 34 goes to the
     * fragment.
     */
    public boolean showInFragment(Fragment fragment, ShowCallback callback, String locString) {

        AdLogger.log(logTag, "show");
        showIntervalMs=AdConfig.getConfigInt("fbad_show_interval");
        if(showIntervalMs==0) {
            showIntervalMs = 100;
        }
        Date now = new Date();
        if ( now.getTime() - lastShowTime < showIntervalMs) {
            AdLogger.log(logTag, "show_Interval");
            return false;
        }
        lastShowTime = now.getTime();

        NativeAdSlot source = this.primarySlot;

        if (source != null && source.nativeAd != null && source.isReady()) {
            // requireContext throws IllegalStateException when the fragment is not attached.
            Intent intent = new Intent(fragment.requireContext(), FbAdNativeActivity.class);
            fragment.startActivityForResult(intent, 34);  // 启动广告 Activity
            AdLogger.log(logTag, locString+"show2");
            HashMap<String, String> params = new HashMap<>();
            params.put("fbadshowloc", locString+"_adall");
            Analytics.logEvent("fbadshowloc", params);
            return true;
        } else {
            this.preloadPrimary();
            HashMap<String, String> params = new HashMap<>();
            params.put("fbadshowloc", locString+"_noad");
            Analytics.logEvent("fbadshowloc", params);
            AdLogger.log(logTag, locString+"_noad");
        }
        return false;
    }
}
