/*
 * Extends RelativeLayout with members that do no work of their own: getAd always returns null, the
 * listener setter stores nothing, and detaching only calls the superclass.
 */
package best.studio.beauty.live.wallpaper.libads.admob;

import android.widget.RelativeLayout;

import ads.config.AdMarker;

import c.f.b.c.a.u.g_2;

public class view_admob_native_view extends RelativeLayout {


    protected view_admob_native_view() {
        super(null);

    }


    public g_2 getAd() {
        return null;

    }


    public void setNativeAdListener(AdMarker listener) {


    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
