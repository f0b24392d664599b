// Stand-in for Facebook Audience Network's com.facebook.ads.NativeAd (SDK not served here); see
// NativeAdBase: it never fills.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    /** Nothing is served, so there is no ad to bind the views to. */
    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView, List<View> clickableViews) {
    }
}
