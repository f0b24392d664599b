/*
 * Base for chained page transformers. transformPage first hands the page to nextTransformer, then
 * calls the subclass's transformItem, so the subclass's settings are applied last and win wherever
 * both set the same property.
 */
package best.studio.beauty.live.wallpaper.transformer;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public abstract class BasePageTransformer implements ViewPager2.PageTransformer {
    public ViewPager2.PageTransformer nextTransformer = NonPageTransformer.IDENTITY;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void transformPage(View view, float position) {
        // A null nextTransformer skips the chained call and only transformItem runs.
        if (nextTransformer != null) nextTransformer.transformPage(view, position);
        transformItem(view, position);
    }

    public abstract void transformItem(View view, float position);
}
