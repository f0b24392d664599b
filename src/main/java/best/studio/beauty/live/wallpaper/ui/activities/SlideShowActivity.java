/*
 * Hosts the slideshow: initViews puts a new SlideShowFragment into the slideshow frame, and
 * loadWallpaper does nothing.
 */
package best.studio.beauty.live.wallpaper.ui.activities;

import best.studio.beauty.live.wallpaper.R;
import best.studio.beauty.live.wallpaper.databinding.ActivitySlideshowBinding;
import best.studio.beauty.live.wallpaper.ui.base.BaseActivity;
import best.studio.beauty.live.wallpaper.ui.fragments.SlideShowFragment;

public class SlideShowActivity extends BaseActivity<ActivitySlideshowBinding> {

    @Override
    public void loadWallpaper() {
    }

    @Override
    public void initViews() {
        SlideShowFragment fragment = SlideShowFragment.newInstance();
        // Allowing state loss lets the replace go through even after state is saved, though it can
        // then be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.slideshow_frame, fragment).commitAllowingStateLoss();
    }
}
