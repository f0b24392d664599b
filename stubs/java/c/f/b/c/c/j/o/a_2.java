// Stand-in for two Google Play services helpers that the app's code calls under the one short name
// c.f.b.c.c.j.o.a_2: the ads SDK's log helper (x3, r3, l3: an error with its cause; J3: a note) and
// Tasks.call (e: runs the callable on the executor and gives its task).
package c.f.b.c.c.j.o;

import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import c.f.b.c.j.d0;
import c.f.b.c.j.g_2;

public final class a_2 {
    public static final String TAG = "Ads";

    private a_2() {
    }

    public static void x3(String message, Throwable cause) {
        Log.e(TAG, message, cause);
    }

    public static void r3(String message, Throwable cause) {
        Log.e(TAG, message, cause);
    }

    public static void l3(String message, Throwable cause) {
        Log.e(TAG, message, cause);
    }

    public static void J3(String message) {
        Log.i(TAG, message);
    }

    public static <T> g_2<T> e(Executor executor, Callable<T> callable) {
        d0<T> task = new d0<>();
        executor.execute(() -> {
            try {
                task.setResult(callable.call());
            } catch (Exception e) {
                task.setException(e);
            }
        });
        return task;
    }
}
