/*
 * Media player error listener that keeps no owner and returns false for every error.
 */
package app.wallpaper.render2;

import android.media.MediaPlayer;

public class ErrorListener implements MediaPlayer.OnErrorListener {

    public ErrorListener(VideoWallpaperEngine owner) {
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int error) {
        return false;
    }
}
