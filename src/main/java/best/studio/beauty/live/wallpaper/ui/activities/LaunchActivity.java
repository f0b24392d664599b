/*
 * Splash screen that sets up analytics, starts refreshes of the four wallpaper repositories and,
 * after the posted delay, opens the main screen and finishes itself so back does not return here.
 */
package best.studio.beauty.live.wallpaper.ui.activities;

import android.content.Intent;

import app.wallpaper.repository.callflash.CallFlashRepository;
import app.wallpaper.repository.live.LiveWallPaperRepository;
import app.wallpaper.repository.video.VideoWallPaperRepository;
import app.remote.wallpaper4d.Wallpaper4dRepository;

import best.studio.beauty.live.wallpaper.databinding.ActivityLaunchBinding;
import best.studio.beauty.live.wallpaper.ui.base.BaseActivity;

import lib.analytics.sdk.Analytics;

public class LaunchActivity extends BaseActivity<ActivityLaunchBinding> {

    @Override
    public void loadWallpaper() {

        // 1.6s 后跳转到主界面
        mainHandler.postDelayed(this::goToMain, 1600L);

        // Refreshes are started here, so loading begins during the splash delay.
        LiveWallPaperRepository.getInstance(this).refresh();
        Wallpaper4dRepository.getInstance(this).refresh();
        VideoWallPaperRepository.getInstance(this).refresh();
        CallFlashRepository.getInstance(this).refresh();
    }

    @Override
    public void initViews() {
        // Any setup exception is swallowed, so a failing analytics init never blocks the move to
        // the main screen.
        try {
            Analytics.Builder builder = new Analytics.Builder();
            builder.debug = false;
            builder.init(this, "YOUR_ANALYTICS_API_KEY");
        } catch (Exception e) {
            //do nothing
        }
    }

    public final void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

}
