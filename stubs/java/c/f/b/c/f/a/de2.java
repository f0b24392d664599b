// Stand-in for Google Mobile Ads' internal request parcel factory (com.google.android.gms.internal.ads,
// short name c.f.b.c.f.a.de2): a() makes the parcel sent with a load from the request data.
package c.f.b.c.f.a;

import android.content.Context;

public final class de2 {
    private de2() {
    }

    public static bh2 a(Context context, bh2 request) {
        return request;
    }
}
