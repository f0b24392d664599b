// Stand-in for Firebase Remote Config's task that applies config settings, under the short name
// c.f.c.r.f_2.
package c.f.c.r;

import java.util.concurrent.Callable;

public class f_2 implements Callable<Void> {
    public final g_2 remoteConfig;
    public final h_2 settings;

    public f_2(g_2 remoteConfig, h_2 settings) {
        this.remoteConfig = remoteConfig;
        this.settings = settings;
    }

    @Override
    public Void call() {
        remoteConfig.settings = settings;
        return null;
    }
}
