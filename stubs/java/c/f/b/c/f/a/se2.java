// Stand-in for Google Mobile Ads' internal AdLoader builder creator (com.google.android.gms.internal.ads,
// short name c.f.b.c.f.a.se2): b() creates the builder.
package c.f.b.c.f.a;

import android.content.Context;

public class se2 {
    public final String adUnitId;

    public se2(le2 clientApi, Context context, String adUnitId, pa adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public if2 b(Context context, boolean remote) {
        return new if2(adUnitId);
    }
}
