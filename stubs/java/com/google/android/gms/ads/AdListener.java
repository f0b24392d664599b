// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdListener (SDK not served here),
// with the member names the app's code uses: h() when an ad has loaded, i() when it is clicked.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void h() {
    }

    public void i() {
    }
}
