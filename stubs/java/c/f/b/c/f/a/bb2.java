// Stand-in for Google Mobile Ads' internal AppOpenAd implementation (com.google.android.gms.internal.ads,
// short name c.f.b.c.f.a.bb2): a is the remote ad, whose y6 shows it. No app-open ad is ever
// loaded by the stand-in, so none of these exists at run time.
package c.f.b.c.f.a;

import android.os.RemoteException;

import c.f.b.c.a.s.a_2;
import c.f.b.c.d.b_2;

public class bb2 extends a_2 {
    public final RemoteAd a;

    public bb2(RemoteAd ad) {
        this.a = ad;
    }

    public interface RemoteAd {
        void y6(b_2<?> activity, ta2 callback) throws RemoteException;
    }
}
