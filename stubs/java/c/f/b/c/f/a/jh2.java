// Stand-in for Google Mobile Ads' internal InitializationStatus (com.google.android.gms.internal.ads,
// short name c.f.b.c.f.a.jh2).
package c.f.b.c.f.a;

public class jh2 {
    public final ih2 settings;

    public jh2(ih2 settings) {
        this.settings = settings;
    }
}
