/*
 * Declares a wallpaper callback that adds one parameterless update hook.
 */
package app.filter;

import app.wallpaper.render2.WallpaperCallback;

public interface Updatable extends WallpaperCallback
{
    void update();
}
