/*
 * Supplies native ad views by list position, keeping one NativeAdSlot per position and one
 * inflated view per slot. getView creates the slot on first use, starts a load and returns null;
 * later calls return null while loading and, once onNativeAdLoaded has marked the slot loaded,
 * inflate a TemplateView for the ad and cache it. The loader's failure and click callbacks reset
 * the slot to unloaded, so the next getView starts a fresh load. The enabled flag gates only new
 * loads.
 */
package ads.config;

import android.content.Context;
import android.os.RemoteException;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ads.provider.AdProvider;

import best.studio.beauty.live.wallpaper.libads.R;

import c.f.b.c.a.r;
import c.f.b.c.a.u.g_2;
import c.f.b.c.f.a.if2;
import c.f.b.c.f.a.le2;
import c.f.b.c.f.a.pa;
import c.f.b.c.f.a.se2;
import c.f.b.c.f.a.wd2;
import c.f.b.c.f.a.xe2;
import c.f.b.c.f.a.z4;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.internal.ads.zzadu;

import java.util.Date;
import java.util.HashMap;

public class NativeAdAdapter extends AdProvider {
    public NativeAdAdapter(Context context) {
        super(context);
    }

    /**
     * Keyed by list position; slots are never removed, so each position keeps its slot across
     * calls.
     */
    public final SparseArray<NativeAdSlot> adHolders = new SparseArray<>();
    /**
     * After a click a slot maps to null; get then returns null and getView inflates a new view
     * once reloaded.
     */
    public final HashMap<NativeAdSlot, View> viewCache = new HashMap<>();

    @Override
    public View getView(int position, final AdProviderListener listener) {
        View view = null;
        NativeAdSlot adSlot = adHolders.get(position);
        if (adSlot == null) {
            adSlot = new NativeAdSlot("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", null);
            adHolders.append(position, adSlot);
            adSlot.nativeAdListener = listener;
        } else {
            // The listener is replaced on every call, so load and click events go to the most
            // recent caller for this position.
            adSlot.nativeAdListener = listener;
        }
        //load ad
        if (enabled && !adSlot.isLoading && !adSlot.isLoaded) {

            adSlot.isLoading = true;
            adSlot.isLoaded = false;
            adSlot.nativeAdListener = listener;
            Context context = this.context;
            String adUnitId = adSlot.adUnitId;
            c.f.b.b.h.b.m.i(context, "context cannot be null");
            le2 clientApi = xe2.j.b;
            pa adapterCreator = new pa();
            se2 loaderBuilder = new se2(clientApi, context, adUnitId, adapterCreator);
            if2 newAdLoader = loaderBuilder.b(context, false);
            // Copied to a final local because adSlot is reassigned above and the lambda and
            // callbacks need an effectively final variable.
            final NativeAdSlot loadingSlot = adSlot;
            g_2.a_2 loadedListener = nativeAd -> onNativeAdLoaded(loadingSlot, nativeAd);
            try {
                newAdLoader.W0(new z4(loadedListener));
            } catch (RemoteException e) {
                c.f.b.c.c.j.o.a_2.r3("Failed to add google native ad listener", e);
            }

            r.a_2 builder = new r.a_2();
            builder.a = true;


            r options = new r(builder, null);
            c.f.b.c.a.u.b_2.a_2 builder3 = new c.f.b.c.a.u.b_2.a_2();


            builder3.e = options;

            c.f.b.c.a.u.b_2 build = builder3.a();
            try {
                newAdLoader.G1(new zzadu(build));
            } catch (RemoteException e) {
                c.f.b.c.c.j.o.a_2.r3("Failed to specify native ad options", e);
            }

            wd2 adListener = new wd2(new c.f.b.c.a.b_2() {
                @Override
                public final void d(c.f.b.c.a.l errorCode) {
                    //failed to load ad
                    g_2 nativeAd = loadingSlot.nativeAd;
                    if (nativeAd != null) {
                        nativeAd.a();
                    }
                    // setLoaded(false) also clears isLoading, so the next getView for this
                    // position retries the load.
                    loadingSlot.setLoaded(false);
                    loadingSlot.nativeAd = null;

                }

                @Override
                public final void g() {
                    loadingSlot.setLoaded(false);
                    // Storing null keeps the key but drops the view; removeAllViews empties the
                    // whole parent, not just the ad view.
                    View cachedView = viewCache.put(loadingSlot, null);
                    if(null != cachedView){
                        if(null != cachedView.getParent()) {
                            ViewGroup parentView = (ViewGroup) cachedView.getParent();
                            parentView.removeAllViews();
                        }
                    }
                    if (null != loadingSlot.nativeAdListener) {
                        // Reported to the position's current listener as a click.
                        loadingSlot.nativeAdListener.onAdClicked();
                    }

                }

                @Override
                public final void h() {

                }
            });

            try {
                newAdLoader.n1(adListener);
            } catch (RemoteException e) {
                c.f.b.c.c.j.o.a_2.r3("Failed to set AdListener.", e);
            }
            c.f.b.c.a.c_2 adLoader = null;
            try {
                adLoader = new c.f.b.c.a.c_2(context, newAdLoader.Y1());
            } catch (RemoteException e) {
                c.f.b.c.c.j.o.a_2.l3("Failed to build AdLoader.", e);
            }

            c.f.b.c.a.d_2 adRequest = new c.f.b.c.a.d_2.a_2().a();
            adLoader.a(adRequest);
            // Returns null at once; the caller learns of the result through onAdLoaded.
            return null;
        }


        // Trace: the first call for position 3 starts a load and returns null, a call during
        // loading skips both blocks and returns null, and the first call after loading inflates
        // and caches; later calls reuse the cached view.
        if (adSlot.isLoaded) {
            view = viewCache.get(adSlot);
            if (null == view) {
                int layout = R.layout.list_native_ad;
                TemplateView nativeAdView = (TemplateView) LayoutInflater.from(this.context).inflate(layout, null,
                        false);
                view = nativeAdView;
                nativeAdView.setNativeAd(adSlot.nativeAd);
                viewCache.put(adSlot, view);
            }
        }
        return view;
    }

    /**
     * Runs from the load lambda; any previous ad for the slot has a() called before being
     * replaced, and setLoaded(true) ends loading before the listener fires.
     */
    public static void onNativeAdLoaded(NativeAdSlot adSlot, g_2 nativeAd) {
        g_2 original = adSlot.nativeAd;
        if (null != original) {
            original.a();
        }
        adSlot.nativeAd = nativeAd;

        adSlot.setLoaded(true);

        long loadedTime = new Date().getTime();
        if (null != adSlot.nativeAdListener) {
            adSlot.nativeAdListener.onAdLoaded();
        }

    }



    @Override
    public void setEnabled(boolean enabled) {
        // Disabling stops new loads only; slots already loaded keep returning their views.
        this.enabled = enabled;

    }
}
