// Stand-in for Google Mobile Ads' com.google.android.gms.ads.formats.MediaView (SDK not served
// here): an empty view that a native ad layout can hold.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import c.f.b.c.f.a.mh2;

public class MediaView extends FrameLayout {
    private mh2 mediaContent;

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaContent(mh2 mediaContent) {
        this.mediaContent = mediaContent;
    }
}
