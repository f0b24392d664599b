// Stand-in for Facebook Audience Network's com.facebook.ads.AdOptionsView (SDK not served here):
// the AdChoices icon row of a native ad, empty here.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdOptionsView extends LinearLayout {
    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout adLayout) {
        super(context);
    }
}
