package ads.interstitial;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import best.studio.beauty.live.wallpaper.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import ads.config.AdConfig;
import best.studio.beauty.live.wallpaper.application.WallPaperApplication;
import best.studio.beauty.live.wallpaper.ui.activities.SlideShowActivity;

/**
 * With the no-fill ad stand-ins, the ad managers' loads end in the SDK's failure callback, and the
 * back gate of every screen (BaseActivity.finish, through the Facebook native manager) finds no ad, opens no
 * ad screen and closes the screen itself.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AdGateNoFillTest {

    @Test
    public void noFillLoadsFailAndTheBackGateClosesTheScreen() {
        WallPaperApplication app = (WallPaperApplication) RuntimeEnvironment.getApplication();
        // The Remote Config defaults, as initAppServices sets them: every ad switch on.
        c.f.c.r.g_2.b().d(R.xml.xml_7f120002);
        assertTrue(AdConfig.isInRollout("fb_inter_native_adshow"));

        // MainActivity's ad setup preloads both full-screen native slots; neither fills.
        app.initAdMobBanner();
        app.initInterstitialAd();
        ads.config.NativeAdSlot admob = ads.config.NativeAdManager.getInstance().mainSlot;
        NativeAdSlot facebook = NativeAdManager.getInstance().primarySlot;
        assertTrue(admob.isLoading && facebook.isLoading);
        shadowOf(getMainLooper()).idle();
        assertFalse(admob.isLoading || admob.isLoaded);
        assertFalse(facebook.isLoading || facebook.isReady());

        // A screen's back gate: no ad to show, so the screen finishes at once and no ad screen opens.
        SlideShowActivity screen = Robolectric.buildActivity(SlideShowActivity.class).setup().get();
        screen.finish();
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The gate asked the manager, whose miss started the next load; that one fails as well.
        assertTrue(facebook.isLoading);
        shadowOf(getMainLooper()).idle();
        assertFalse(facebook.isLoading || facebook.isReady());
    }
}
