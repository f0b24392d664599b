/*
 * Shows an empty layout that closes itself after five seconds, on the back key, or after enough
 * clicks on the main view, with the click threshold read from config.
 */
package best.studio.beauty.live.wallpaper.libads.admob;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import ads.config.AdConfig;

import best.studio.beauty.live.wallpaper.libads.R;

public class BlankActivity extends Activity implements View.OnTouchListener {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // The isFinishing check skips the timed close if back or clicks already closed
                    // the activity; any exception is swallowed.
                    if (!BlankActivity.this.isFinishing())
                        BlankActivity.this.finish();
                } catch (Exception ex) {
                }
            }
        }, 5000);


        // A configured 0 is raised to 1. Clicks increment clickCount until it equals
        // maxClickCount, and the next click finishes. Example: with 2, the first two clicks count
        // up to 2 and the third closes.
        this.maxClickCount = AdConfig.getConfigInt("ad_click_close_count");
        if (this.maxClickCount == 0)
            this.maxClickCount = 1;


        findViewById(R.id.main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BlankActivity.this.clickCount == BlankActivity.this.maxClickCount) {
                    if (BlankActivity.this.clickCount == BlankActivity.this.maxClickCount) {
                        BlankActivity.this.finish();
                    }
                } else {
                    BlankActivity.this.clickCount++;
                }
            }
        });


    }

    /**
     * Overwritten from config in onCreate before any click arrives.
     */
    public int maxClickCount = 2;
    public int clickCount = 0;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    @Override
    public void onBackPressed() {
        try {
            if (!this.isFinishing())
                finish();
        } catch (Exception ex) {

        }
    }
}
