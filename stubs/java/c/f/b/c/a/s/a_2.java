// Stand-in for Google Mobile Ads' AppOpenAd (com.google.android.gms.ads.appopen.AppOpenAd), under
// the short name c.f.b.c.a.s.a_2; a_3 is its AppOpenAdLoadCallback (b() loaded, a() failed).
package c.f.b.c.a.s;

import c.f.b.c.a.l;

public abstract class a_2 {
    public abstract static class a_3 {
        public void b(a_2 ad) {
        }

        public void a(l loadAdError) {
        }
    }
}
