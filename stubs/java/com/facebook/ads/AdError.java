// Stand-in for Facebook Audience Network's com.facebook.ads.AdError (SDK not served here).
package com.facebook.ads;

public class AdError {
    /** The error every stand-in load ends with: nothing is ever served. */
    public static final AdError NO_FILL = new AdError(1001, "No fill");

    public final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
