// Stand-in for Google Mobile Ads' internal com.google.android.gms.internal.ads.zzadu (the native ad
// options parcel; SDK not served here).
package com.google.android.gms.internal.ads;

public class zzadu {
    public final c.f.b.c.a.u.b_2 options;

    public zzadu(c.f.b.c.a.u.b_2 options) {
        this.options = options;
    }
}
