// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig) under
// the short name c.f.c.r.g_2 and the member names the app's code uses: b() getInstance, c() getString,
// d() setDefaultsAsync, a() fetchAndActivate, c_4 its executor. It is the same remote config as the
// full-named stand-in, which does the work.
package c.f.c.r;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.concurrent.Executor;

public class g_2 {
    private static g_2 instance;

    public final FirebaseRemoteConfig config;
    public final Executor c_4;
    /** The settings last applied (by f_2). */
    public h_2 settings;

    private g_2(FirebaseRemoteConfig config) {
        this.config = config;
        this.c_4 = config.executor;
    }

    public static synchronized g_2 b() {
        if (instance == null) {
            instance = new g_2(FirebaseRemoteConfig.getInstance());
        }
        return instance;
    }

    public String c(String key) {
        return config.getString(key);
    }

    public c.f.b.c.j.g_2<Void> d(int resourceId) {
        return config.setDefaultsAsync(resourceId);
    }

    public c.f.b.c.j.g_2<Boolean> a() {
        return config.fetchAndActivate();
    }
}
