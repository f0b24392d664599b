// Stand-in for Google Play services' TaskExecutors (com.google.android.gms.tasks), under the short
// name c.f.b.c.j.i_2; a is MAIN_THREAD, which posts to the main looper.
package c.f.b.c.j;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class i_2 {
    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);

    private i_2() {
    }
}
