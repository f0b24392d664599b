// Stand-in for Google Mobile Ads' internal wrapper of an OnUnifiedNativeAdLoadedListener
// (com.google.android.gms.internal.ads, short name c.f.b.c.f.a.z4).
package c.f.b.c.f.a;

import c.f.b.c.a.u.g_2;

public class z4 {
    public final g_2.a_2 a;

    public z4(g_2.a_2 listener) {
        this.a = listener;
    }
}
