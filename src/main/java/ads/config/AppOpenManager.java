/*
 * Loads and tracks one app open ad for an Application and follows which activity is current. The
 * constructor registers the instance for activity lifecycle events, which set currentActivity on
 * start and resume and clear it on destroy. fetchAd starts a load only when no fresh ad is held,
 * the launch_adshow rollout is on and the configured interval has passed; the load callback then
 * stores the ad and its load time, which isAdAvailable checks. AppOpenCallback shares appOpenAd
 * and the static isShowing flag and calls fetchAd again after a dismissal.
 */
package ads.config;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;

import c.f.b.c.a.s.a_2;
import c.f.b.c.f.a.bh2;
import c.f.b.c.f.a.de2;
import c.f.b.c.f.a.le2;
import c.f.b.c.f.a.mf2;
import c.f.b.c.f.a.pa;
import c.f.b.c.f.a.ra2;
import c.f.b.c.f.a.re2;
import c.f.b.c.f.a.xe2;

import com.google.android.gms.internal.ads.zzvn;
import com.google.android.gms.internal.ads.zzvs;

import java.util.Date;
import java.util.HashMap;

import lib.analytics.sdk.Analytics;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    public final String adUnitId;
    /**
     * Static, so the interval gate in fetchAd is shared by every instance; it records when a load
     * was last started, not when an ad was shown.
     */
    public static long lastShownTime = 0L;
    public a_2.a_3 loadCallback;
    public Activity currentActivity;
    public a_2 appOpenAd = null;
    public boolean isLoading;
    public long loadTime = 0;
    public final Application application;
    public static boolean isShowing;


    public void fetchAd() {
        // Have unused ad, no need to fetch another.
        if (isAdAvailable()) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        if(AdConfig.isInRollout("launch_adshow") == false)
        {
            return;
        }
        // The interval is in seconds: with launchad_interval 30 and the last load started 20 s
        // ago, 20000 < 30000 and nothing loads. The timestamp is taken before loading, so a failed
        // load still waits a full interval.
        if (currentTime-lastShownTime>= AdConfig.getConfigInt("launchad_interval") * 1000) {
            lastShownTime = currentTime;
            loadCallback =
                    new a_2.a_3() {
                        @Override
                        public void b(a_2 ad) {
                            isLoading = false;
                            AdLogger.log("AppOpenManager",  "onAppOpenAdLoaded");
                            HashMap<String, String> params = new HashMap<>();
                            params.put("action", "loaded");
                            Analytics.logEvent("app_open_ad", params);
                            // Storing the ad makes isAdAvailable true, so later fetchAd calls
                            // return early until the ad is dismissed or ages out.
                            appOpenAd = ad;
                            loadTime = (new Date()).getTime();
                        }
                        @Override
                        public void a(c.f.b.c.a.l loadAdError) {
                            HashMap<String, String> params = new HashMap<>();
                            params.put("action", "load_failed");
                            Analytics.logEvent("app_open_ad", params);
                            // A failure leaves appOpenAd as it was; another attempt happens only
                            // on a later fetchAd call past the interval.
                            isLoading = false;
                            AdLogger.log("AppOpenManager",  "onAppOpenAdFailedToLoad:  ");
                        }
                    };
            c.f.b.c.a.d_2 request = new c.f.b.c.a.d_2.a_2().a();
            HashMap<String, String> params = new HashMap<>();
            params.put("action", "load");
            Analytics.logEvent("app_open_ad", params);
            Application context = this.application;
            String adUnitId1 = this.adUnitId;
            a_2.a_3 callback = this.loadCallback;
            c.f.b.b.h.b.m.i(context, "Context cannot be null.");
            c.f.b.b.h.b.m.i(adUnitId1, "adUnitId cannot be null.");
            c.f.b.b.h.b.m.i(request, "AdRequest cannot be null.");
            bh2 requestParcel = request.a;
            pa adapterCreator = new pa();
            // Load the app open ad through the remote ad manager.
            try {
                zzvn adSize = zzvn.P();
                le2 clientApi = xe2.j.b;
                mf2 adManager = (mf2) new re2(clientApi, context, adSize, adUnitId1, adapterCreator).b(context, false);
                adManager.S3(new zzvs(1));
                adManager.X0(new ra2(callback));
                adManager.M5(de2.a(context, requestParcel));
            } catch (RemoteException e) {
                c.f.b.c.c.j.o.a_2.x3("#007 Could not call remote method.", e);
            }
            AdLogger.log("AppOpenManager", "fetchAd:    "  + adUnitId);
        }
    }

    // A loaded ad counts as available for four hours.
    public boolean isAdAvailable() {
        // Example: an ad loaded 3 hours ago gives 10800000 < 14400000, so true; at 5 hours it is
        // false even though appOpenAd is still set.
        return (appOpenAd != null) && System.currentTimeMillis() - loadTime < 14400000L;
    }

    /** Constructor. */
    public AppOpenManager(Application application,String adId) {
        this.application = application;
        this.adUnitId = adId;
        this.application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared when any activity is destroyed, not only the current one.
        currentActivity = null;
    }
}
