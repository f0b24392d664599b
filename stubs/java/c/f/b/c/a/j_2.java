// Stand-in for Google Mobile Ads' FullScreenContentCallback, under the short name c.f.b.c.a.j_2 and
// its member names: a() dismissed, b() failed to show, c() shown.
package c.f.b.c.a;

public abstract class j_2 {
    public void a() {
    }

    public void b(a_2 adError) {
    }

    public void c() {
    }
}
