/*
 * Displays a preloaded AdMob unified native ad full screen, taken from either the main or the list
 * slot of NativeAdManager, under a cover layer that is hidden after a configured delay. onCreate
 * wires the cover's touch close and its timer, finds the close button, then calls showNativeAd,
 * which picks a ready slot and hands its ad to populateNativeAdView to bind the assets into a
 * freshly inflated view. The close paths shown (close button, first cover touch under its rollout,
 * back key under its rollout) all end in the close button's handler, which clears the shown slot's
 * loaded state, requests a new load and finishes.
 */
package best.studio.beauty.live.wallpaper.libads.admob;

import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.common.util.AppUtils;

import ads.config.AdConfig;
import ads.config.AdLogger;
import ads.config.NativeAdManager;
import ads.config.NativeAdSlot;

import best.studio.beauty.live.wallpaper.libads.R;

import c.f.b.c.a.q;
import c.f.b.c.a.u.g_2;
import c.f.b.c.c.j.o.a_2;
import c.f.b.c.f.a.mh2;
import c.f.b.c.f.a.p4;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class AdNativeActivity extends AppCompatActivity {
    //native dialog cover
    public View coverView;
    public Handler handler = new Handler();
    /**
     * Replaced in onCreate by the configured value before it is ever used, so this initial 3000
     * has no effect in the shown code.
     */
    public int coverDelay = 3000;
    /**
     * Set to the running activity in onCreate and reset to null in finish, so it is non-null only
     * between those two calls.
     */
    public static AdNativeActivity instance;

    /**
     * Slot whose ad is on screen; left null when neither slot is ready, in which case closing only
     * requests a new load and finishes.
     */
    public NativeAdSlot currentAd;
    public ImageView closeButton;
    /**
     * Each asset view must be registered on adView by id before its getter is used below. Optional
     * assets that come back null are hidden with INVISIBLE, which keeps their layout space. The
     * icon is the exception and uses GONE, which collapses it. setNativeAd is called only after
     * every view is filled.
     */
    public final void populateNativeAdView(g_2 nativeAd, UnifiedNativeAdView adView) {
        // Set the media view.
        adView.setMediaView((com.google.android.gms.ads.formats.MediaView) adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        if (adView.getHeadlineView() != null) {
            ((TextView) adView.getHeadlineView()).setText(nativeAd.e());
        }

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.c() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.c());
        }
        // Media content is read from the ad's internal asset holder.
        MediaView mediaView = adView.getMediaView();
        // Stays null when D0() returns null or the call throws RemoteException, and the media view
        // is then given null content.
        mh2 mediaContent = null;
        try {
            if (((p4) nativeAd).a.D0() != null) {
                mediaContent = new mh2(((p4) nativeAd).a.D0());
            }
        } catch (RemoteException ex) {
            a_2.l3("", ex);
        }
        mediaView.setMediaContent(mediaContent);

        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdLogger.log("Admob_Native", "onClick");
            }
        });


        if (nativeAd.d() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.d());
        }
        if (((p4) nativeAd).c_4 == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(((p4) nativeAd).c_4.b);
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.f() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.f());
        }
        if (nativeAd.h() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.h());
        }
        if (nativeAd.g() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.g().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.b() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.b());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
        // Get the video controller for the ad.
        q vc = nativeAd.i();
        // Check under the controller's lock whether the ad has a video asset.
        boolean hasVideoContent = false;
        synchronized (vc.a) {
            if (vc.b != null) {
                hasVideoContent = true;
            }
        }
        if (hasVideoContent) {
            // Pass lifecycle callbacks to the video controller.
            vc.a(new q.a_2() {
                @Override
                public void a() {
                }
            });
        }
    }

    /**
     * Chooses which slot to show. When the stored nativetype preference is "0", the main slot is
     * tried first and the preference becomes "1"; otherwise the list slot is tried first and it
     * becomes "0". A slot is used only if it is non-null, holds an ad and reports isLoaded.
     * Example: with no stored value the list slot is preferred and "0" is saved, so the next call
     * prefers the main slot.
     */
    public final void showNativeAd() {
        FrameLayout frameLayout =
                (FrameLayout) this.findViewById(R.id.fl_adplaceholder);

        UnifiedNativeAdView adView = (UnifiedNativeAdView)
                getLayoutInflater().inflate(R.layout.ad_unified, null);
        // The null check guards equals; any stored value other than "0", including none, takes the
        // else branch.
        if (AppUtils.getPref(this, "sys", "nativetype") != null && AppUtils.getPref(this, "sys", "nativetype").equals("0")) {
            if (NativeAdManager.getInstance().mainSlot != null && NativeAdManager.getInstance().mainSlot.nativeAd != null && NativeAdManager.getInstance().mainSlot.isLoaded) {
                currentAd = NativeAdManager.getInstance().mainSlot;
                populateNativeAdView(NativeAdManager.getInstance().mainSlot.nativeAd, adView);
                // Clearing the placeholder first means only the newly inflated ad view is shown.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            } else if (NativeAdManager.getInstance().listSlot != null && NativeAdManager.getInstance().listSlot.nativeAd != null && NativeAdManager.getInstance().listSlot.isLoaded) {
                currentAd = NativeAdManager.getInstance().listSlot;
                populateNativeAdView(NativeAdManager.getInstance().listSlot.nativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
            // The preference flips even when no slot was ready and nothing was shown.
            AppUtils.saveString(this, "sys", "nativetype", "1");
        } else {
            if (NativeAdManager.getInstance().listSlot != null && NativeAdManager.getInstance().listSlot.nativeAd != null && NativeAdManager.getInstance().listSlot.isLoaded) {
                currentAd = NativeAdManager.getInstance().listSlot;
                populateNativeAdView(NativeAdManager.getInstance().listSlot.nativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            } else if (NativeAdManager.getInstance().mainSlot != null && NativeAdManager.getInstance().mainSlot.nativeAd != null && NativeAdManager.getInstance().mainSlot.isLoaded) {
                currentAd = NativeAdManager.getInstance().mainSlot;
                populateNativeAdView(NativeAdManager.getInstance().mainSlot.nativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
            AppUtils.saveString(this, "sys", "nativetype", "0");
        }

        if (currentAd != null) {
            currentAd.setOnAdClickListener(new NativeAdSlot.OnAdClickListener() {
            });
        }
    }


    @Override
    public void finish() {
        instance = null;
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed unless the rollout is on; when on, it goes through the close button so
        // the slot is cleared and a reload is requested exactly as for a tap.
        if (!AdConfig.isInRollout("native_usekeyback"))
            return;
        //simulate click for true back press
        closeButton.performClick();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adnative);
        instance = this;

        coverView = findViewById(R.id.ly_cover);
        touchCloseEnabled = true; //enable touch close whenever the activity start
        coverView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A single gesture delivers several touch events, so the flag limits the close to
                // the first one that passes the rollout check.
                if (touchCloseEnabled && AdConfig.isInRollout("ac_native_click_close")) {
                    touchCloseEnabled = false; //disable touch close , emit close after first click
                    closeButton.performClick();
                }
                // Returning true consumes every touch on the cover, even when the rollout is off,
                // so nothing underneath receives it while the cover is visible.
                return true;
            }
        });

        //cover delay from config; values under 10 fall back to 1000 ms
        coverDelay = AdConfig.getConfigInt("ac_native_cover");
        // Example: a configured 5 or 0 becomes 1000 ms, while 2500 is used as is.
        if (coverDelay < 10)
            coverDelay = 1000;
        //close cover after given millisecs
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                coverView.setVisibility(View.GONE);
            }
        }, coverDelay);

        this.closeButton = this.findViewById(R.id.ad_close);

        showNativeAd();

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shown slot's loaded state is cleared before loadAd is requested, then the
                // activity finishes, which also resets instance.
                if (currentAd != null) {
                    currentAd.setLoaded(false);
                }
                NativeAdManager.getInstance().loadAd();
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Read and cleared by the cover's touch handler; true from onCreate until the first cover
     * touch that triggers a close.
     */
    public boolean touchCloseEnabled;
}
