package app.wallpaper.render;

import java.util.concurrent.Future;

/**
 * An image load that a renderer's GL thread is waiting for. Releasing the view cancels it, so the
 * GL thread stops waiting for an image nobody will draw.
 */
public class LoadTask {
    public final Future<?> future;

    public LoadTask(Future<?> future) {
        this.future = future;
    }

    public void cancel() {
        future.cancel(true);
    }
}
