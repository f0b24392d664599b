/*
 * Holds one position's ad, unit id, listeners, and the loading and loaded flags NativeAdAdapter
 * uses to decide when to load and when to show.
 */
package ads.config;

import app.ads.provider.AdProvider;

import c.f.b.c.a.u.g_2;

public class NativeAdSlot {
    public g_2 nativeAd;

    public String adUnitId;
    public OnAdClickListener clickListener;
    public AdProvider.AdProviderListener nativeAdListener;
    public boolean isLoaded = false;
    public boolean isLoading = false;

    // The passed native ad is ignored; the slot starts empty.
    public NativeAdSlot(String adUnitId, g_2 nativeAd) {
        this.adUnitId = adUnitId;
        this.nativeAd = null;

    }

    public void setLoaded(boolean loaded) {
        // Both load outcomes in NativeAdAdapter pass through here, which clears isLoading either
        // way.
        isLoaded = loaded;
        isLoading = false;
    }

    public void setOnAdClickListener(OnAdClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnAdClickListener {
    }
}
