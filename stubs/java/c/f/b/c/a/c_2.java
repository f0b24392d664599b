// Stand-in for Google Mobile Ads' AdLoader (com.google.android.gms.ads.AdLoader), under the short
// name c.f.b.c.a.c_2. a() is loadAd: the loader built by c.f.b.c.f.a.if2 never fills.
package c.f.b.c.a;

import android.content.Context;

import c.f.b.c.f.a.if2;

public class c_2 {
    public final Context context;
    public final if2 loader;

    public c_2(Context context, if2 loader) {
        this.context = context;
        this.loader = loader;
    }

    public void a(d_2 request) {
        loader.load(request.a);
    }
}
