// Stand-in for Google Mobile Ads' VideoOptions, under the short name c.f.b.c.a.r; a_2 is its Builder
// (field a: start muted).
package c.f.b.c.a;

public class r {
    public final boolean startMuted;

    public r(a_2 builder, Object unused) {
        this.startMuted = builder.a;
    }

    public static class a_2 {
        public boolean a = true;
    }
}
