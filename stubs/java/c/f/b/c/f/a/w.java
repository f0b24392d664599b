// Stand-in for Google Mobile Ads' internal flag registry (com.google.android.gms.internal.ads, short
// name c.f.b.c.f.a.w). y2 is the flag for the SDK's initialization functionality, off here: the
// stand-in has nothing to initialize.
package c.f.b.c.f.a;

import android.content.Context;

public final class w {
    public static final m<Boolean> y2 = new m<>(Boolean.FALSE);

    private w() {
    }

    public static void a(Context context) {
    }
}
