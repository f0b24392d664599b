// Stand-in for Google Mobile Ads' internal wrapper of an AdListener (com.google.android.gms.internal.ads,
// short name c.f.b.c.f.a.wd2).
package c.f.b.c.f.a;

import c.f.b.c.a.b_2;

public class wd2 {
    public final b_2 a;

    public wd2(b_2 listener) {
        this.a = listener;
    }
}
