// Stand-in for Google Mobile Ads' internal AdLoader builder (IAdLoaderBuilder;
// com.google.android.gms.internal.ads, short name c.f.b.c.f.a.if2): W0 sets the native-ad listener,
// G1 the options, n1 the ad listener, Y1 builds the loader (here the builder itself). Nothing is ever
// served: a load ends in the ad listener's d() (no fill), posted on the main thread as the SDK does.
package c.f.b.c.f.a;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzadu;

import c.f.b.c.a.l;

public class if2 {
    public final String adUnitId;
    private z4 nativeAdListener;
    private zzadu options;
    private wd2 adListener;

    public if2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void W0(z4 nativeAdListener) throws RemoteException {
        this.nativeAdListener = nativeAdListener;
    }

    public void G1(zzadu options) throws RemoteException {
        this.options = options;
    }

    public void n1(wd2 adListener) throws RemoteException {
        this.adListener = adListener;
    }

    public if2 Y1() throws RemoteException {
        return this;
    }

    /** Loads one ad for the request (called by the AdLoader, c.f.b.c.a.c_2). */
    public void load(bh2 request) {
        final wd2 listener = adListener;
        if (listener != null && listener.a != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.a.d(l.noFill()));
        }
    }
}
