/*
 * Logs every MediaView playback and fullscreen event at info level under the tag
 * "FbAdNativeActivity", with one fixed message per event. Only the volume callback adds a value,
 * the new volume level. It holds no state, so one instance can serve several media views.
 */
package ads.interstitial;

import android.util.Log;

import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;

/**
 * Media view logger for debugging
 */
public final class MediaViewLogger implements MediaViewListener {
    @Override
    public void onComplete(MediaView mediaView) {
        Log.i("FbAdNativeActivity", "MediaViewEvent: Completed");  // 播放完成日志
    }

    @Override
    public void onPause(MediaView mediaView) {
        Log.i("FbAdNativeActivity", "MediaViewEvent: Paused");  // 播放暂停日志
    }

    @Override
    public void onPlay(MediaView mediaView) {

        Log.i("FbAdNativeActivity", "MediaViewEvent: Play");  // 播放开始日志
    }

    @Override
    public void onVolumeChange(MediaView mediaView, float volume) {
        // The float is concatenated as Java prints it, so a volume of 0.5 becomes "MediaViewEvent:
        // Volume 0.5".
        Log.i("FbAdNativeActivity", "MediaViewEvent: Volume " + volume);  // 音量变化日志

    }

    /**
     * Each fullscreen callback only logs; the view's state is not changed.
     */
    @Override
    public void onFullscreenBackground(MediaView mediaView) {

        Log.i("FbAdNativeActivity", "MediaViewEvent: FullscreenBackground");  // 全屏后台日志
    }
    @Override
    public void onFullscreenForeground(MediaView mediaView) {
        Log.i("FbAdNativeActivity", "MediaViewEvent: FullscreenForeground");  // 全屏前台日志
    }

    @Override
    public void onEnterFullscreen(MediaView mediaView) {
        Log.i("FbAdNativeActivity", "MediaViewEvent: EnterFullscreen");  // 进入全屏日志

    }

    @Override
    public void onExitFullscreen(MediaView mediaView) {
        Log.i("FbAdNativeActivity", "MediaViewEvent: ExitFullscreen");  // 退出全屏日志

    }
}
