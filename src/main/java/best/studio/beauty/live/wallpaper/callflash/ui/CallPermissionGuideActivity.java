/*
 * Guide screen with no view setup and no wallpaper that closes on the first touch event reaching
 * the activity.
 */
package best.studio.beauty.live.wallpaper.callflash.ui;

import android.view.MotionEvent;

import best.studio.beauty.live.wallpaper.databinding.ActivityCallPermissionGuideBinding;
import best.studio.beauty.live.wallpaper.ui.base.BaseActivity;

public class CallPermissionGuideActivity extends BaseActivity<ActivityCallPermissionGuideBinding> {
    @Override
    public void initViews() {
    }

    @Override
    public void loadWallpaper() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // finish only schedules the close, so the event is still passed to the superclass handler.
        finish();
        return super.onTouchEvent(event);
    }
}
