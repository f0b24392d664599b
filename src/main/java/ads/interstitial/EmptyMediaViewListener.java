/*
 * Overrides eight MediaViewListener callbacks from the com.facebook.ads library, and each one has
 * an empty body. A MediaView given this listener gets no reaction to play, pause, volume,
 * completion or fullscreen events. The class is final and keeps no state, so one instance can
 * serve any number of views.
 */
package ads.interstitial;

import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;

public final class EmptyMediaViewListener implements MediaViewListener{

    @Override
    public void onPause(MediaView mediaView) {

    }

    @Override
    public void onPlay(MediaView mediaView) {

    }

    @Override
    public void onVolumeChange(MediaView mediaView, float v) {

    }

    @Override
    public void onComplete(MediaView mediaView) {

    }

    @Override
    public void onEnterFullscreen(MediaView mediaView) {

    }

    @Override
    public void onExitFullscreen(MediaView mediaView) {

    }

    @Override
    public void onFullscreenBackground(MediaView mediaView) {

    }

    @Override
    public void onFullscreenForeground(MediaView mediaView) {

    }

}
