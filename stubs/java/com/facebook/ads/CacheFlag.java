// Stand-in for Facebook Audience Network's com.facebook.ads.CacheFlag (SDK not served here).
package com.facebook.ads;

public enum CacheFlag {
    VIDEO
}
