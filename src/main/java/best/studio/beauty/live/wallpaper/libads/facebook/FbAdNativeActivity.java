/*
 * Displays the primary-slot Facebook native ad full screen under a cover layer that hides after a
 * configured delay. onCreate sets up the cover and the close button first. Then, if the primary
 * slot holds a ready ad, it inflates the ad layout into the placeholder and binds the text,
 * AdChoices, click registration, component tags and a touch listener. Binding stops early if the
 * ad is null, the layout is null, or the ad is not loaded or is invalidated. The close button,
 * also reached from the cover's first touch and from the back key under their rollouts, clears the
 * slot's loaded state, preloads the primary slot and finishes.
 */
package best.studio.beauty.live.wallpaper.libads.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import ads.config.AdConfig;
import ads.config.AdLogger;

import ads.interstitial.MediaViewLogger;
import ads.interstitial.NativeAdActivityTouchListener;
import ads.interstitial.NativeAdManager;
import ads.interstitial.NativeAdSlot;

import best.studio.beauty.live.wallpaper.libads.R;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;
import java.util.List;

public class FbAdNativeActivity extends AppCompatActivity {
    //native dialog cover
    public View coverView;
    public Handler handler = new Handler();
    /**
     * Replaced by the configured value in onCreate before use.
     */
    public int coverDelay = 3000;

    public static String TAG = "FbAdNativeActivity";
    public ImageView closeButton;

    public NativeAd nativeAd;
    /**
     * Slot the shown ad came from; stays null if the primary slot was not ready, so closing then
     * only preloads and finishes.
     */
    public NativeAdSlot adWrapper;
    public MediaView mediaView;
    @Nullable
    public NativeAdLayout adLayout;
    @Nullable
    public AdOptionsView adOptionsView;

    public FrameLayout placeholder;

    /**
     * Non-null only between onCreate and finish.
     */
    public static FbAdNativeActivity instance;


    @Override
    public void finish() {
        instance = null;
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored unless the rollout is on; when on, it follows the close button path so
        // the slot is cleared and the primary slot preloaded.
        if (!AdConfig.isInRollout("native_usekeyback"))
            return;
        //simulate click for true back press
        closeButton.performClick();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_fbadnative);
        placeholder =
                (FrameLayout) this.findViewById(R.id.fl_adplaceholder);

        coverView = findViewById(R.id.ly_cover);
        touchCloseEnabled = true; //enable touch close whenever the activity start
        coverView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AdLogger.log(TAG, "onTouch");
                // Cleared on the first qualifying touch so the several events of one gesture
                // trigger only one close.
                if (touchCloseEnabled && AdConfig.isInRollout("ac_fbnative_click_close")) {
                    touchCloseEnabled = false; //disable touch close , emit close after first click
                    closeButton.performClick();
                }
                // Always consumed, so touches never reach the ad beneath while the cover is shown.
                return true;
            }
        });

        //cover delay from config; values under 10 fall back to 1000 ms
        coverDelay = AdConfig.getConfigInt("ac_fbnative_cover");
        // Example: a configured 0 gives 1000 ms; 1500 is used unchanged.
        if (coverDelay < 10)
            coverDelay = 1000;
        //close cover after given millisecs
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                coverView.setVisibility(View.GONE);
            }
        }, coverDelay);

        closeButton = this.findViewById(R.id.ad_close);
        // The handler is attached before the ad binding, which has several early returns, so the
        // button closes the activity even when no ad is bound.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //mark as shown
                if (adWrapper != null)
                    adWrapper.setLoaded(false);
                //load next ad
                NativeAdManager.getInstance().preloadPrimary();
                finish();
            }
        });

        if (NativeAdManager.getInstance().primarySlot != null && NativeAdManager.getInstance().primarySlot.nativeAd != null &&
                NativeAdManager.getInstance().primarySlot.isReady()) {
            this.nativeAd = NativeAdManager.getInstance().primarySlot.nativeAd;
            NativeAdSlot primarySlot = NativeAdManager.getInstance().primarySlot;
            this.adWrapper = primarySlot;
            if (nativeAd == null) {
                return;
            }

            // Add the Ad view into the ad container.
            NativeAdLayout nativeAdLayout = (NativeAdLayout) getLayoutInflater()
                    .inflate(R.layout.fb_native_ad_unit, placeholder, false);
            this.adLayout =nativeAdLayout;
            // The layout is added before the loaded check, so an ad that is not loaded or is
            // invalidated leaves the unfilled layout in the placeholder.
            placeholder.addView(nativeAdLayout);

            if (this.adLayout == null) {
                return;
            }

            // Clears any earlier view registration for this shared ad object before it is
            // registered to this layout.
            nativeAd.unregisterView();
            if (!nativeAd.isAdLoaded() || nativeAd.isAdInvalidated()) {
                return;
            }
            // Add adChoices icon
            ViewGroup adChoicesContainer = (ViewGroup) adLayout.findViewById(R.id.ad_choices_container);
            if (adChoicesContainer != null) {
                // The container is emptied first so only this one AdChoices view sits in it, at
                // index 0.
                adOptionsView = new AdOptionsView(this, nativeAd, adLayout);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);
            }


            Log.d(TAG, "Aspect ratio of ad: " + nativeAd.getAspectRatio());

            // Create native UI using the ad metadata.
            MediaView nativeAdIcon = adLayout.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = adLayout.findViewById(R.id.native_ad_title);
            TextView nativeAdBody = adLayout.findViewById(R.id.native_ad_body);
            TextView sponsoredLabel = adLayout.findViewById(R.id.native_ad_sponsored_label);
            TextView nativeAdSocialContext = adLayout.findViewById(R.id.native_ad_social_context);
            Button nativeAdCallToAction = adLayout.findViewById(R.id.native_ad_call_to_action);

            // Set the Text.
            mediaView = adLayout.findViewById(R.id.native_ad_media);
            mediaView.setListener(new MediaViewLogger());
            nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            // INVISIBLE keeps the button's space so the layout does not shift when there is no
            // call to action.
            nativeAdCallToAction.setVisibility(
                    nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            // The title view shows the advertiser name rather than a separate headline.
            nativeAdTitle.setText(nativeAd.getAdvertiserName());
            nativeAdBody.setText(nativeAd.getAdBodyText());
            sponsoredLabel.setText(R.string.sponsored);

            // Register the icon, media and CTA views to listen for clicks.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdIcon);
            clickableViews.add(mediaView);
            clickableViews.add(nativeAdCallToAction);
            // Only the icon, media and call-to-action button are clickable; the title, body and
            // labels are displayed but not registered as clickable.
            nativeAd.registerViewForInteraction(
                    adLayout,
                    mediaView,
                    nativeAdIcon,
                    clickableViews);

            // Optional: tag views
            NativeAdBase.NativeComponentTag.tagView(nativeAdIcon, NativeAdBase.NativeComponentTag.AD_ICON);
            NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
            NativeAdBase.NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY);
            NativeAdBase.NativeComponentTag.tagView(nativeAdSocialContext, NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT);
            NativeAdBase.NativeComponentTag.tagView(nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);

            // touch notification
            this.nativeAd.setOnTouchListener(new NativeAdActivityTouchListener(this));


        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }



    /**
     * Set true in onCreate, then read and cleared by the cover's touch handler.
     */
    public boolean touchCloseEnabled;
}
