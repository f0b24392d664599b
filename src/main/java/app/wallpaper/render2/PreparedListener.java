/*
 * Once the media player is prepared, marks the owner prepared and starts playback, pausing at once
 * if the wallpaper is hidden; player state errors are printed and ignored.
 */
package app.wallpaper.render2;

import android.media.MediaPlayer;

public class PreparedListener implements MediaPlayer.OnPreparedListener {
    
    public final VideoWallpaperEngine owner;
    
    public PreparedListener(VideoWallpaperEngine owner) {
        this.owner = owner;
    }

    @Override
    public void onPrepared(final MediaPlayer player) {
        try {
            this.owner.prepared = true;
            player.start();
            if (!this.owner.visible) {
                player.pause();
            }
        } catch (IllegalStateException expc) {
            expc.printStackTrace();
        }
    }
}
