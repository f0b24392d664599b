// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings under the short name c.f.c.r.h_2;
// b_2 is its Builder (c_4: minimum fetch interval in seconds).
package c.f.c.r;

public class h_2 {
    public final long minimumFetchIntervalInSeconds;

    public h_2(b_2 builder, Object unused) {
        this.minimumFetchIntervalInSeconds = builder.c_4;
    }

    public static class b_2 {
        public long c_4 = 43200L;
    }
}
