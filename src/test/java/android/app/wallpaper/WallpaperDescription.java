package android.app.wallpaper;

/**
 * Host-side only (tests): Robolectric 4.18.1's ShadowWallpaperManager declares fields and methods of this
 * Android 16 type, which the sdk-35 android-all jar lacks, so WallpaperManager's first use fails with
 * NoClassDefFoundError. An empty class lets the shadow load; nothing calls it at sdk 35.
 */
public final class WallpaperDescription {
}
