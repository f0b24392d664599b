// Stand-in for Google Mobile Ads' internal feature flag (com.google.android.gms.internal.ads, short
// name c.f.b.c.f.a.m): a flag with its default value, which is what xe2.j.f.a() reads.
package c.f.b.c.f.a;

public class m<T> {
    public final T defaultValue;

    public m(T defaultValue) {
        this.defaultValue = defaultValue;
    }
}
