// Stand-in for Google Mobile Ads' internal ad manager (IAdManager; com.google.android.gms.internal.ads,
// short name c.f.b.c.f.a.mf2) as the app-open load uses it: S3 sets the orientation, X0 the load
// callback, M5 loads. Nothing is ever served: the load ends in the callback's failure (no fill),
// posted on the main thread as the SDK does.
package c.f.b.c.f.a;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzvs;

import c.f.b.c.a.l;

public class mf2 {
    public final String adUnitId;
    private zzvs orientation;
    private ra2 loadCallback;

    public mf2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void S3(zzvs orientation) throws RemoteException {
        this.orientation = orientation;
    }

    public void X0(ra2 loadCallback) throws RemoteException {
        this.loadCallback = loadCallback;
    }

    public void M5(bh2 request) throws RemoteException {
        final ra2 callback = loadCallback;
        if (callback != null && callback.a != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.a.a(l.noFill()));
        }
    }
}
