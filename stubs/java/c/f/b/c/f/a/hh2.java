// Stand-in for Google Mobile Ads' internal initialization callback (com.google.android.gms.internal.ads,
// short name c.f.b.c.f.a.hh2).
package c.f.b.c.f.a;

import android.content.Context;

public class hh2 {
    public final ih2 settings;

    public hh2(ih2 settings, Context context) {
        this.settings = settings;
    }
}
