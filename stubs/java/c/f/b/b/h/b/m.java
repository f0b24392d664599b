// Stand-in for Google Play services' Preconditions (com.google.android.gms.common.internal), under
// the short name c.f.b.b.h.b.m that the app's code calls. i() is checkNotNull.
package c.f.b.b.h.b;

public final class m {
    private m() {
    }

    public static <T> T i(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}
