/*
 * Calls a() on task.h() only when task.j() is true; the application argument passed to the
 * constructor is not kept.
 */
package app.observer;

import androidx.annotation.NonNull;

import best.studio.beauty.live.wallpaper.application.WallPaperApplication;

import c.f.b.c.j.c_2;
import c.f.b.c.j.g_2;
import c.f.c.l.u;

public class ResultListener implements c_2<u> {
    public ResultListener(WallPaperApplication app) {
    }

    @Override
    public void a(@NonNull g_2<u> task) {
        if (!task.j()) {
            return;
        }
        task.h().a();
    }
}
