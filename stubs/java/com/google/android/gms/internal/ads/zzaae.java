// Stand-in for Google Mobile Ads' internal com.google.android.gms.internal.ads.zzaae (the request
// configuration parcel; SDK not served here).
package com.google.android.gms.internal.ads;

public class zzaae {
    public final c.f.b.c.a.o configuration;

    public zzaae(c.f.b.c.a.o configuration) {
        this.configuration = configuration;
    }
}
