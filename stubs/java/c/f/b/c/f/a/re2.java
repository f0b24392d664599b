// Stand-in for Google Mobile Ads' internal app-open ad manager creator
// (com.google.android.gms.internal.ads, short name c.f.b.c.f.a.re2): b() creates the manager.
package c.f.b.c.f.a;

import android.content.Context;

import com.google.android.gms.internal.ads.zzvn;

public class re2 {
    public final String adUnitId;

    public re2(le2 clientApi, Context context, zzvn adSize, String adUnitId, pa adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public mf2 b(Context context, boolean remote) {
        return new mf2(adUnitId);
    }
}
