// Stand-in for Google Mobile Ads' internal wrapper of an AppOpenAdLoadCallback
// (com.google.android.gms.internal.ads, short name c.f.b.c.f.a.ra2).
package c.f.b.c.f.a;

import c.f.b.c.a.s.a_2;

public class ra2 {
    public final a_2.a_3 a;

    public ra2(a_2.a_3 callback) {
        this.a = callback;
    }
}
