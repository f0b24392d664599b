// Stand-in for Google Mobile Ads' internal mediation adapter creator (com.google.android.gms.internal.ads,
// short name c.f.b.c.f.a.pa). There are no mediation adapters here.
package c.f.b.c.f.a;

public class pa {
}
