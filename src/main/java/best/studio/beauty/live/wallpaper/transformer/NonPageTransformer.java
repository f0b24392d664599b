/*
 * Default end of the transformer chain: it only sets each page's horizontal scale to 0.999 and
 * changes nothing else on the view.
 */
package best.studio.beauty.live.wallpaper.transformer;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class NonPageTransformer implements ViewPager2.PageTransformer {
    public static final ViewPager2.PageTransformer IDENTITY = new NonPageTransformer();

    @Override
    public void transformPage(View view, float position) {
        view.setScaleX(0.999f);
    }
}
