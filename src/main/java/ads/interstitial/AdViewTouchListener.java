/*
 * Touch listener for a native ad view. On ACTION_DOWN it sorts the press by view id into
 * call-to-action, media or anything else, and no branch takes any action. It always returns false,
 * so the touch keeps propagating.
 */
package ads.interstitial;

import android.view.MotionEvent;
import android.view.View;

import best.studio.beauty.live.wallpaper.libads.R;

public class AdViewTouchListener implements View.OnTouchListener {
    public AdViewTouchListener(NativeAdProvider p) {}

    @Override  // 实现 OnTouchListener 的 onTouch 方法
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {  // 如果是按下事件
            int viewId = view.getId();  // 获取触摸的视图 ID
            if (viewId == R.id.native_ad_call_to_action) {  // 如果是行动按钮
            } else if (viewId == R.id.native_ad_media) {  // 如果是主视图
            } else {
            }
        }
        // 返回 false，表示事件不会阻止广告的其他跳转
        return false;
    }
}
