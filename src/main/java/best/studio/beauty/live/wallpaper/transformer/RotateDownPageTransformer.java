/*
 * Tilts pages about their bottom edge as they slide. Rotation grows linearly from 0 at the centre
 * to maxRotation degrees one page away, clockwise for pages on the right and counter-clockwise for
 * pages on the left. The pivot moves from the middle to the edge facing the centred page.
 */
package best.studio.beauty.live.wallpaper.transformer;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

public class RotateDownPageTransformer extends BasePageTransformer {
    public float maxRotation = 15.0f;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void transformItem(View view, float position) {
        if (position < -1) {
            view.setRotation(maxRotation * -1);
            view.setPivotX(view.getWidth());
            view.setPivotY(view.getHeight());
        } else if (position <= 1) { // [-1,1]

            if (position < 0) {
                // Position -0.5 puts the pivot at 0.75 of the width and rotates by -7.5 degrees;
                // at -1 this matches the off-screen values above, so the motion has no jump.
                view.setPivotX(view.getWidth() * (0.5f + 0.5f * -position));
                view.setPivotY(view.getHeight());
                view.setRotation(maxRotation * position);
            } else {
                // Position 0.5 gives a pivot at 0.25 of the width and 7.5 degrees; at 1 the pivot
                // reaches 0, as in the branch below.
                view.setPivotX(view.getWidth() * (0.5f * (1 - position)));
                view.setPivotY(view.getHeight());
                view.setRotation(maxRotation * position);
            }
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setRotation(maxRotation);
            view.setPivotX(view.getWidth() * 0);
            view.setPivotY(view.getHeight());
        }
    }
}
