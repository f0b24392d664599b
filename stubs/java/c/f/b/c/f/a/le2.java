// Stand-in for Google Mobile Ads' internal client API (com.google.android.gms.internal.ads, short
// name c.f.b.c.f.a.le2) that the ad-manager creators are given.
package c.f.b.c.f.a;

public class le2 {
}
