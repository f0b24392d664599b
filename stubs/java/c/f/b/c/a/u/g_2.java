// Stand-in for Google Mobile Ads' UnifiedNativeAd, under the short name c.f.b.c.a.u.g_2 and its
// member names: a() destroy, b() advertiser, c() body, d() call to action, e() headline, f() price,
// g() star rating, h() store, i() video controller. a_2 is OnUnifiedNativeAdLoadedListener.
package c.f.b.c.a.u;

import c.f.b.c.a.q;

public abstract class g_2 {
    public abstract void a();

    public abstract String b();

    public abstract String c();

    public abstract String d();

    public abstract String e();

    public abstract String f();

    public abstract Double g();

    public abstract String h();

    public abstract q i();

    public interface a_2 {
        void a(g_2 nativeAd);
    }
}
