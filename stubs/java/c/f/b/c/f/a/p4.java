// Stand-in for Google Mobile Ads' internal UnifiedNativeAd implementation (com.google.android.gms.internal.ads,
// short name c.f.b.c.f.a.p4): a is the remote ad (D0: its video controller), c_4 its icon. No native
// ad is ever loaded by the stand-in, so none of these exists at run time.
package c.f.b.c.f.a;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import c.f.b.c.a.q;
import c.f.b.c.a.u.g_2;

public abstract class p4 extends g_2 {
    public RemoteAd a;
    public Image c_4;

    public interface RemoteAd {
        Object D0() throws RemoteException;
    }

    public static class Image {
        public Drawable b;
    }
}
