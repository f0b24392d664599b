/*
 * Fades ViewPager2 pages by distance from the centre: the centred page is fully opaque, alpha
 * falls linearly to minAlpha one page away, and stays at minAlpha beyond that.
 */
package best.studio.beauty.live.wallpaper.transformer;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

public class AlphaPageTransformer extends BasePageTransformer {
    public float minAlpha = 0.5f;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void transformItem(View view, float position) {
        view.setScaleX(0.999f);
        if (position < -1) {
            view.setAlpha(minAlpha);
        } else if (position <= 1) { // [-1,1]
            if (position < 0) {
                // Both halves reach 1 at position 0; position -0.5 gives 0.5 + 0.5 * 0.5 = 0.75.
                view.setAlpha(minAlpha + (1 + position) * (1 - minAlpha));
            } else {
                view.setAlpha(minAlpha + (1 - position) * (1 - minAlpha));
            }
        } else { // (1,+Infinity]
            view.setAlpha(minAlpha);
        }
    }
}
