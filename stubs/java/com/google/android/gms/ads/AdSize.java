// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdSize (SDK not served here). The
// app's code names the banner size it asks for by its short name f.
package com.google.android.gms.ads;

public class AdSize {
    /** Full width, height chosen by the ad: the size MainActivity's banner asks for. */
    public static final AdSize f = new AdSize(-1, -2);

    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
