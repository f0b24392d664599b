// Stand-in for Google Mobile Ads' internal com.google.android.gms.internal.ads.zzvs (the app-open
// orientation parcel; SDK not served here).
package com.google.android.gms.internal.ads;

public class zzvs {
    public final int orientation;

    public zzvs(int orientation) {
        this.orientation = orientation;
    }
}
