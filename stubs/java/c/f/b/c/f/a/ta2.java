// Stand-in for Google Mobile Ads' internal wrapper of a FullScreenContentCallback
// (com.google.android.gms.internal.ads, short name c.f.b.c.f.a.ta2).
package c.f.b.c.f.a;

import c.f.b.c.a.j_2;

public class ta2 {
    public final j_2 a;

    public ta2(j_2 callback) {
        this.a = callback;
    }
}
