/*
 * Holds one native ad with its loading flags and listeners. isReady needs isLoaded, a non-null ad
 * and an ad that is not invalidated. setLoaded always clears isLoading, so both success and
 * failure end the loading state.
 */
package ads.interstitial;

import com.facebook.ads.NativeAd;

import app.ads.provider.AdProvider;

public class NativeAdSlot {
    public NativeAd nativeAd;
    public String placementId;
    public boolean isLoaded = false;
    public AdProvider.AdProviderListener listener;
    public boolean isLoading; // 标记是否正在加载
    public OnAdClickListener clickListener; // 点击监听
    public NativeAdSlot(String placementLoc, NativeAd nativeAd) {
        this.placementId = placementLoc;
        // The ad argument is not stored; a slot starts empty and gets an ad only through a
        // successful load.
        this.nativeAd = null;
    }

    /** 检查广告是否可用 */
    public boolean isReady() {
        if(isLoaded && nativeAd!= null && !nativeAd.isAdInvalidated()) {
            return true;
        }
        return false;
    }

    /** 设置加载状态并结束加载中标记 */
    public void setLoaded(boolean isLoaded) {
        this.isLoaded = isLoaded;
        this.isLoading = false;
    }

    /** 点击监听接口 */
    public interface OnAdClickListener {
        void onAdClicked();
    }

    /** 设置点击监听 */
    public void setOnAdClickListener(OnAdClickListener listener) {
        this.clickListener = listener;
    }
}
