// Stand-in for Google Mobile Ads' AdRequest (com.google.android.gms.ads.AdRequest), under the short
// name c.f.b.c.a.d_2; a_2 is its Builder (a() builds), field a the request data.
package c.f.b.c.a;

import c.f.b.c.f.a.bh2;

public class d_2 {
    public final bh2 a;

    public d_2(a_2 builder) {
        this.a = new bh2();
    }

    public static class a_2 {
        public d_2 a() {
            return new d_2(this);
        }
    }
}
