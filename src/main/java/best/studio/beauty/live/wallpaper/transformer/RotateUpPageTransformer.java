/*
 * Same motion as the rotate-down transformer, but it pivots about the top edge and reverses the
 * rotation sign. Pages on the right tilt counter-clockwise and pages on the left tilt clockwise,
 * each reaching maxRotation degrees one page from the centre.
 */
package best.studio.beauty.live.wallpaper.transformer;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

public class RotateUpPageTransformer extends BasePageTransformer {
    public float maxRotation = 15.0f;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void transformItem(View view, float position) {
        if (position < -1) {
            view.setRotation(maxRotation);
            view.setPivotX(view.getWidth());
            view.setPivotY(0);
        } else if (position <= 1) { // [-1,1]

            if (position < 0) {
                view.setPivotX(view.getWidth() * (0.5f + 0.5f * -position));
                view.setPivotY(0);
                // Position -0.5 gives a pivot at 0.75 of the width and a rotation of 7.5 degrees.
                view.setRotation(-maxRotation * position);
            } else {
                view.setPivotX(view.getWidth() * (0.5f * (1 - position)));
                view.setPivotY(0);
                view.setRotation(-maxRotation * position);
            }
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setRotation(-maxRotation);
            view.setPivotX(0);
            view.setPivotY(0);
        }
    }
}
