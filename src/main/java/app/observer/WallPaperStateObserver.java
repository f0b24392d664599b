/*
 * Copies each emitted Boolean into the application's screenLockEnabled field, keeping it equal to
 * the latest value of the LiveData it observes.
 */
package app.observer;

import androidx.lifecycle.Observer;

import best.studio.beauty.live.wallpaper.application.WallPaperApplication;

public final class WallPaperStateObserver implements Observer<Boolean> {
    public final WallPaperApplication app;

    public WallPaperStateObserver(WallPaperApplication app) {
        this.app = app;
    }

    @Override
    public final void onChanged(Boolean enabled) {
        this.app.screenLockEnabled = enabled;
    }
}
