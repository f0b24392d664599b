// Stand-in for Google Mobile Ads' internal settings manager (IMobileAdsSettingManager;
// com.google.android.gms.internal.ads, short name c.f.b.c.f.a.ag2): I0 sets the adapter creator,
// initialize() starts the SDK, W3 registers the init callback, Y0 sets the request configuration.
// The stand-in has nothing to start.
package c.f.b.c.f.a;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzaae;

import c.f.b.c.d.b_2;

public class ag2 {
    public void I0(pa adapterCreator) throws RemoteException {
    }

    public void initialize() throws RemoteException {
    }

    public void W3(String appId, b_2<?> initCallback) throws RemoteException {
    }

    public void Y0(zzaae requestConfiguration) throws RemoteException {
    }
}
