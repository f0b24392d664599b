// Stand-in for Google Mobile Ads' AdError (com.google.android.gms.ads.AdError), under the short
// name c.f.b.c.a.a_2 that the app's code uses.
package c.f.b.c.a;

public class a_2 {
    public final int code;
    public final String message;

    public a_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
