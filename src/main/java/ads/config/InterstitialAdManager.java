package ads.config;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * AdMob interstitials: one AdHolder per ad unit id in adIds (slots), plus tagSlot for the tag's
 * unit.
 */
public class InterstitialAdManager {
    public String logTag = "admob_inter";
    public static InterstitialAdManager instance;
    public Context context;
    public List<String> adIds;
    public List<AdHolder> slots;
    public String tag;
    public AdHolder tagSlot;

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    /**
     * Shows the first loaded ad not shown yet (slots first, then tagSlot) and returns true. When
     * none is ready it loads every holder without an ad and returns false.
     */
    public boolean showAd() {
        List<AdHolder> holders = new ArrayList<>();
        if (slots != null) {
            holders.addAll(slots);
        }
        if (tagSlot != null) {
            holders.add(tagSlot);
        }
        for (AdHolder holder : holders) {
            if (holder.ad.isLoaded() && !holder.isShown) {
                holder.isShown = true;
                holder.ad.show();
                AdLogger.log(logTag, "show " + holder.ad.adUnitId);
                return true;
            }
        }
        for (AdHolder holder : holders) {
            if (!holder.ad.isLoaded()) {
                loadAd(holder);
            }
        }
        return false;
    }

    /** Requests a new ad for the holder; it can be shown once it has loaded. */
    public void loadAd(final AdHolder holder) {
        holder.isShown = false;
        holder.ad.setAdListener(new c.f.b.c.a.b_2() {
            @Override
            public void d(c.f.b.c.a.l loadAdError) {
                AdLogger.log(logTag, "load_failed " + holder.ad.adUnitId + " " + loadAdError);
            }
        });
        holder.ad.loadAd(new c.f.b.c.a.d_2.a_2().a());
        AdLogger.log(logTag, "load " + holder.ad.adUnitId);
    }
}
