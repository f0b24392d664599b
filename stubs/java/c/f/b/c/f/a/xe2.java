// Stand-in for Google Mobile Ads' internal client singleton (com.google.android.gms.internal.ads,
// short name c.f.b.c.f.a.xe2): j is the instance, b its client API, f its flag reader.
package c.f.b.c.f.a;

public class xe2 {
    public static final xe2 j = new xe2();

    public final le2 b = new le2();
    public final FlagReader f = new FlagReader();

    /** Reads a flag; with no server to set them, each flag has its default value. */
    public static class FlagReader {
        public <T> T a(m<T> flag) {
            return flag.defaultValue;
        }
    }
}
