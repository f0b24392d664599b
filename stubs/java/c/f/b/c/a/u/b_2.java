// Stand-in for Google Mobile Ads' NativeAdOptions, under the short name c.f.b.c.a.u.b_2; a_2 is its
// Builder (field e: video options, a() builds).
package c.f.b.c.a.u;

import c.f.b.c.a.r;

public class b_2 {
    public final r videoOptions;

    public b_2(a_2 builder) {
        this.videoOptions = builder.e;
    }

    public static class a_2 {
        public r e;

        public b_2 a() {
            return new b_2(this);
        }
    }
}
