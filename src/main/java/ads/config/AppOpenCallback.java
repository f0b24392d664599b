/*
 * Reacts to the full-screen events of an app open ad for one AppOpenManager. Each event logs an
 * "app_open_ad" action, showing sets the shared static isShowing flag, and dismissal clears the
 * manager's ad, resets the flag and calls fetchAd to start the next load.
 */
package ads.config;

import c.f.b.c.a.a_2;

import java.util.HashMap;

import lib.analytics.sdk.Analytics;

public class AppOpenCallback extends c.f.b.c.a.j_2 {
    public final AppOpenManager manager;
    public AppOpenCallback(AppOpenManager appOpenManager) {
        this.manager = appOpenManager;
    }
    @Override
    public void a() {
        // Set the reference to null so isAdAvailable() returns false.
        AdLogger.log("AppOpenManager", "onAdDismissedFullScreenContent");
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "dismiss");
        Analytics.logEvent("app_open_ad", params);
        // Must be cleared before fetchAd(), which returns at once while an ad is still available.
        this.manager.appOpenAd = null;
        AppOpenManager.isShowing = false;
        this.manager.fetchAd();
    }

    @Override
    public void b(a_2 adError) {
        // A failed show leaves the ad and isShowing untouched.
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "show_failed");
        Analytics.logEvent("app_open_ad", params);
        AdLogger.log("AppOpenManager", "onAdFailedToShowFullScreenContent");
    }

    @Override
    public void c() {
        // Called when fullscreen content is shown.
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "show_success");
        Analytics.logEvent("app_open_ad", params);
        AdLogger.log("AppOpenManager", "onAdShowedFullScreenContent");
        AppOpenManager.isShowing = true;
    }
}
