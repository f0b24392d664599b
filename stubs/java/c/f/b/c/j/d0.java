// Stand-in for Google Play services' task implementation (com.google.android.gms.tasks.zzu), under
// the short name c.f.b.c.j.d0; b() is addOnCompleteListener. Listeners run on their executor once
// the task has completed, at once if it already has.
package c.f.b.c.j;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class d0<T> extends g_2<T> {
    private final Object lock = new Object();
    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    /**
     * A second completion overwrites the outcome here; the real task throws IllegalStateException.
     */
    public void setResult(T result) {
        synchronized (lock) {
            this.result = result;
            complete();
        }
    }

    public void setException(Exception exception) {
        synchronized (lock) {
            this.exception = exception;
            complete();
        }
    }

    private void complete() {
        complete = true;
        for (Runnable r : pending) {
            r.run();
        }
        pending.clear();
    }

    public g_2<T> b(Executor executor, c_2<T> listener) {
        Runnable notify = () -> executor.execute(() -> listener.a(this));
        synchronized (lock) {
            if (!complete) {
                pending.add(notify);
                return this;
            }
        }
        notify.run();
        return this;
    }

    @Override
    public T h() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                // Real getResult throws RuntimeExecutionException; this stub throws a plain
                // RuntimeException.
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    @Override
    public boolean j() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }
}
