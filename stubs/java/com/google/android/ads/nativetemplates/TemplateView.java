// Stand-in for Google's native-ads template view com.google.android.ads.nativetemplates.TemplateView
// (not served here): the frame a list native ad is shown in.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import c.f.b.c.a.u.g_2;

public class TemplateView extends FrameLayout {
    private g_2 nativeAd;

    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(g_2 nativeAd) {
        this.nativeAd = nativeAd;
    }
}
