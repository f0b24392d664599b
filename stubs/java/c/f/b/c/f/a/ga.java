// Stand-in for Google Mobile Ads' internal adapter initializer (com.google.android.gms.internal.ads,
// short name c.f.b.c.f.a.ga): b is the instance, b(Context, String) runs it. There are no mediation
// adapters to initialize here.
package c.f.b.c.f.a;

import android.content.Context;

public class ga {
    public static ga b;

    public void b(Context context, String appId) {
    }
}
