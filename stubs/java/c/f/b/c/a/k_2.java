// Stand-in for Google Mobile Ads' legacy InterstitialAd (com.google.android.gms.ads.InterstitialAd),
// under the short name c.f.b.c.a.k_2; d() is setAdUnitId. Nothing is ever served: a load ends in
// the listener's d() (no fill), posted on the main thread as the SDK does, and the ad never becomes
// loaded, so show() has nothing to show.
package c.f.b.c.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class k_2 {
    public final Context context;
    public String adUnitId;
    private b_2 adListener;

    public k_2(Context context) {
        this.context = context;
    }

    public void d(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(b_2 adListener) {
        this.adListener = adListener;
    }

    public void loadAd(d_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.d(l.noFill());
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
