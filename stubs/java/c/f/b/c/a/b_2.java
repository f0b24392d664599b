// Stand-in for Google Mobile Ads' AdListener (com.google.android.gms.ads.AdListener), under the
// short name c.f.b.c.a.b_2 and the member names the app's code uses: d() when a load failed,
// g() when the ad is clicked, h() when it has loaded.
package c.f.b.c.a;

public abstract class b_2 {
    public void d(l loadAdError) {
    }

    public void g() {
    }

    public void h() {
    }
}
