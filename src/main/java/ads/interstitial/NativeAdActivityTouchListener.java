/*
 * Debug touch listener for the full-screen native ad. On ACTION_DOWN it reads the view id and logs
 * under "FbAdNativeActivity" whether the call-to-action button, the media view or another
 * component was pressed. Returning false leaves the event unconsumed, so the ad's own click
 * handling still runs.
 */
package ads.interstitial;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import best.studio.beauty.live.wallpaper.libads.R;
import best.studio.beauty.live.wallpaper.libads.facebook.FbAdNativeActivity;

public class NativeAdActivityTouchListener implements View.OnTouchListener {
    public final FbAdNativeActivity activity;  // FbAdNativeActivity 实例

    // 构造函数，将 FbAdNativeActivity 传递给 Listener
    public NativeAdActivityTouchListener(FbAdNativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only the initial press is logged; move and up events of the same gesture pass through
        // silently.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {  // 监听按下事件
            int viewId = view.getId();
            if (viewId == R.id.native_ad_call_to_action) {  // 点击行动按钮
                Log.d("FbAdNativeActivity", "Call to action button clicked");  // 打印日志
            } else if (viewId == R.id.native_ad_media) {  // 点击主图像
                Log.d("FbAdNativeActivity", "Main image clicked");  // 打印日志
            } else {
                Log.d("FbAdNativeActivity", "Other ad component clicked");  // 其他广告组件
            }
        }
        return false;  // 不消耗触摸事件，允许事件继续传播
    }
}
