// Stand-in for Google Play services' ObjectWrapper (com.google.android.gms.dynamic), under the short
// name c.f.b.c.d.b_2: wraps an object to hand it to the SDK.
package c.f.b.c.d;

public class b_2<T> {
    public final T object;

    public b_2(T object) {
        this.object = object;
    }
}
