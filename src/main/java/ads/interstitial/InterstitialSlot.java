/*
 * Plain holder for one interstitial ad, the listener that receives its forwarded events, and a
 * flag that forces the next loadAd to request again.
 */
package ads.interstitial;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class InterstitialSlot {
    public boolean needsReload = false;  // 标记是否需要重新加载

    public InterstitialAd interstitialAd;  // 插页式广告实例
    public InterstitialAdListener adListener;  // 广告监听器
    public InterstitialSlot(String placementLoc, InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;  // 保存传入的插页式广告实例

    }
}
