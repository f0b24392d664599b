// Stand-in for Google Mobile Ads' com.google.android.gms.ads.LoadAdError (SDK not served here).
package com.google.android.gms.ads;

public class LoadAdError {
    /** The SDK's code for "no fill", the only way a stand-in load ends. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public final int code;
    public final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
