// Stand-in for Google Mobile Ads' internal com.google.android.gms.internal.ads.zzvn (the ad size
// parcel; SDK not served here). P() gives the app-open size.
package com.google.android.gms.internal.ads;

public class zzvn {
    public static zzvn P() {
        return new zzvn();
    }
}
