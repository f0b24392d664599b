/*
 * Declares a wallpaper callback that adds one parameterless draw hook.
 */
package app.filter;

import app.wallpaper.render2.WallpaperCallback;

public interface Drawable2 extends WallpaperCallback
{
    void draw();
}
