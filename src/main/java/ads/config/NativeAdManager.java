package ads.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import androidx.fragment.app.Fragment;

import best.studio.beauty.live.wallpaper.libads.admob.AdNativeActivity;

import c.f.b.c.f.a.if2;
import c.f.b.c.f.a.pa;
import c.f.b.c.f.a.se2;
import c.f.b.c.f.a.wd2;
import c.f.b.c.f.a.xe2;
import c.f.b.c.f.a.z4;

/**
 * AdMob native ads shown full screen in AdNativeActivity (request code 34). mainSlot is loaded
 * ahead of time; AdNativeActivity shows mainSlot or listSlot, whichever holds a loaded ad.
 */
public class NativeAdManager {
    public String logTag = "admob_native";
    /** Ad unit id that mainSlot was made for. */
    public String tag;
    public Context context;
    public static NativeAdManager instance;
    public NativeAdSlot mainSlot;
    public NativeAdSlot listSlot;

    public static NativeAdManager getInstance() {
        if (instance == null) {
            instance = new NativeAdManager();
        }
        return instance;
    }

    /** Loads mainSlot while the "inter_native_adshow" rollout is on. */
    public void loadAd() {
        if (!AdConfig.isInRollout("inter_native_adshow")) {
            return;
        }
        if (mainSlot != null) {
            loadAd(mainSlot);
        }
    }

    /** Starts one request for the slot unless it is loading or already holds an ad. */
    public void loadAd(final NativeAdSlot slot) {
        if (context == null || slot.isLoading || (slot.isLoaded && slot.nativeAd != null)) {
            return;
        }
        slot.isLoading = true;
        AdLogger.log(logTag, "load_" + slot.adUnitId);
        if2 adLoader = new se2(xe2.j.b, context, slot.adUnitId, new pa()).b(context, false);
        try {
            adLoader.W0(new z4(nativeAd -> NativeAdAdapter.onNativeAdLoaded(slot, nativeAd)));
            adLoader.n1(new wd2(new c.f.b.c.a.b_2() {
                @Override
                public void d(c.f.b.c.a.l loadAdError) {
                    // A failed load leaves the slot empty and ready for the next request.
                    AdLogger.log(logTag, "load_failed " + loadAdError);
                    slot.setLoaded(false);
                }

                @Override
                public void g() {
                    AdLogger.logCallback(logTag, "onAdClicked");
                }
            }));
            new c.f.b.c.a.c_2(context, adLoader.Y1()).a(new c.f.b.c.a.d_2.a_2().a());
        } catch (RemoteException e) {
            c.f.b.c.c.j.o.a_2.l3("Failed to build AdLoader.", e);
            slot.setLoaded(false);
        }
    }

    /** True when mainSlot or listSlot holds a loaded ad, as AdNativeActivity needs. */
    public boolean hasLoadedAd() {
        return (mainSlot != null && mainSlot.nativeAd != null && mainSlot.isLoaded)
                || (listSlot != null && listSlot.nativeAd != null && listSlot.isLoaded);
    }

    /**
     * Opens AdNativeActivity with request code 34 when an ad is loaded and returns true. Otherwise
     * it starts a load and returns false, so the caller goes on at once.
     */
    public boolean showAd(Activity activity, String locString) {
        if (!hasLoadedAd()) {
            AdLogger.log(logTag, locString + "_noad");
            loadAd();
            return false;
        }
        activity.startActivityForResult(new Intent(activity, AdNativeActivity.class), 34);
        AdLogger.log(logTag, locString + "_show");
        return true;
    }

    /** Same as showAd, with the result going to the fragment. */
    public boolean showAdFromFragment(Fragment fragment, String locString) {
        if (!hasLoadedAd()) {
            AdLogger.log(logTag, locString + "_noad");
            loadAd();
            return false;
        }
        fragment.startActivityForResult(new Intent(fragment.requireContext(), AdNativeActivity.class), 34);
        AdLogger.log(logTag, locString + "_show");
        return true;
    }
}
