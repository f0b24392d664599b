/*
 * Shrinks pages as they leave the centre. Scale falls linearly from 1 at position 0 to minScale
 * one page away and stays there beyond. The horizontal pivot moves from the middle to the edge
 * facing the centred page, so that edge stays fixed while the page shrinks.
 */
package best.studio.beauty.live.wallpaper.transformer;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

public class ScaleInTransformer extends BasePageTransformer {
    public float minScale = 0.85f;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void transformItem(View view, float position) {
        int pageWidth = view.getWidth();
        // Integer division, so odd heights round the pivot down by half a pixel.
        view.setPivotY(view.getHeight() / 2);
        view.setPivotX(pageWidth / 2);
        if (position < -1) {
            view.setScaleX(minScale);
            view.setScaleY(minScale);
            view.setPivotX(pageWidth);
        } else if (position <= 1) { // [-1,1]
            // Modify the default slide transition to shrink the page as well
            if (position < 0) {
                // Position -0.4 gives a scale of 0.85 + 0.15 * 0.6 = 0.94 and a pivot at 0.7 of
                // the width.
                float scaleFactor = (minScale + (1 - minScale) * (1 + position));
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
                view.setPivotX(pageWidth * (0.5f + 0.5f * -position));
            } else {
                // Position 0.4 gives the same 0.94 scale, with the pivot at 0.3 of the width.
                float scaleFactor = (minScale + (1 - minScale) * (1 - position));
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
                view.setPivotX(pageWidth * (0.5f * (1 - position)));
            }
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setPivotX(0);
            view.setScaleX(minScale);
            view.setScaleY(minScale);
        }
    }
}
