// Stand-in for Google Mobile Ads' LoadAdError (com.google.android.gms.ads.LoadAdError), under the
// short name c.f.b.c.a.l that the app's code uses.
package c.f.b.c.a;

public class l extends a_2 {
    /** The SDK's code for "no fill", the only way a stand-in load ends. */
    public static final int NO_FILL = 3;

    public l(int code, String message) {
        super(code, message);
    }

    /** The error each stand-in load ends with. */
    public static l noFill() {
        return new l(NO_FILL, "No fill.");
    }
}
