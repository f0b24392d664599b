/*
 * Turns pages around their vertical axis as they slide. rotationY is maxRotationY times the
 * position, held at plus or minus maxRotationY beyond one page. The pivot sits on the vertical
 * centre line and at the edge facing the centred page.
 */
package best.studio.beauty.live.wallpaper.transformer;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

public class RotateYTransformer extends BasePageTransformer {
    public float maxRotationY = 35.0f;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void transformItem(View view, float position) {
        // This uses integer division, so an odd height puts the pivot half a pixel above the true
        // centre.
        view.setPivotY(view.getHeight() / 2);
        if (position < -1) {
            view.setRotationY(maxRotationY * -1);
            view.setPivotX(view.getWidth());
        } else if (position <= 1) { // [-1,1]
            // Position 0.5 gives 17.5 degrees and position -1 gives -35, matching the branch
            // above.
            view.setRotationY(maxRotationY * position);
            if (position < 0) {
                view.setPivotX(view.getWidth() * (0.5f + 0.5f * -position));
                view.setPivotX(view.getWidth());
            } else {
                view.setPivotX(view.getWidth() * (0.5f * (1 - position)));
                view.setPivotX(0);
            }
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setRotationY(maxRotationY * 1);
            view.setPivotX(0);
        }
    }
}
