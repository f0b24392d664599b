// Stand-in for Google Mobile Ads' internal ad request data (com.google.android.gms.internal.ads,
// short name c.f.b.c.f.a.bh2).
package c.f.b.c.f.a;

public class bh2 {
}
