/*
 * Lock-screen overlay that shows the date and a 24-hour clock, and is dismissed by dragging a
 * finger away from where it touched down. As the drag grows, the content layer fades and shrinks
 * while view4 fades in. Releasing at least one radius from the start point calls the listener's
 * onSlideOff; otherwise both layers animate back. A self-reposting runnable started in init
 * refreshes the clock, and an optional lock image works as a stored on/off switch.
 */
package best.studio.beauty.live.wallpaper.views;

import android.animation.FloatEvaluator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.util.AppUtils;

import best.studio.beauty.live.wallpaper.R;
import best.studio.beauty.live.wallpaper.databinding.LayoutLockerSliderBinding;

import java.util.Calendar;

public class LockerSliderView extends FrameLayout implements View.OnClickListener {
    public LayoutLockerSliderBinding binding;

    public float startX;
    public float startY;

    public FloatEvaluator evaluator;

    public LockerSliderListener listener;

    /**
     * Release threshold of 120 dp converted to pixels; the fade during a move only completes at
     * twice this distance.
     */
    public final float radius;

    public LockerSliderView(@NonNull Context context) {
        super(context);
        radius = AppUtils.dpToPx(120.0F);
        init(context);
    }

    public LockerSliderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        radius = AppUtils.dpToPx(120.0F);
        init(context);
    }

    public LockerSliderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = AppUtils.dpToPx(120.0F);
        init(context);
    }

    /**
     * Refreshes the clock text, then re-posts itself every 15 seconds until onDetachedFromWindow
     * removes it.
     */
    public Runnable clockTicker = new Runnable() {
        @Override
        public void run() {
            updateClock();
            postDelayed(clockTicker, 15000);
        }
    };

    /**
     * Both texts are built from the same instant: unlock gets the weekday plus date, and textClock
     * gets the 24-hour time.
     */
    public void updateClock() {
        Calendar now = Calendar.getInstance();
        binding.unlock.setText(DateUtils.formatDateTime(null, now.getTimeInMillis(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY));
        binding.textClock.setText(DateUtils.formatDateTime(null, now.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_24HOUR));
    }


    @SuppressLint("CheckResult")
    public final void init(Context context) {
        evaluator = new FloatEvaluator();

        context.getResources().getColor(R.color.unSelectedMenuParentColor);

        // Attaches the inflated layout to this FrameLayout, so its children become this view's
        // children; binding must exist before the ticker first runs.
        binding = LayoutLockerSliderBinding.inflate(LayoutInflater.from(context), this, true);

        // Posting defers the first clock update to the message queue, after which the runnable
        // keeps rescheduling itself.
        post(clockTicker);
    }

    /**
     * When shown, the image's selected state starts from isLiveWallpaper. Each tap flips it,
     * stores the new value under lock_st_wallpaper_switch and reports it to the listener if one is
     * set.
     */
    public void showSwitch(boolean show, boolean isLiveWallpaper) {
        if (show) {
            binding.lockImage.setVisibility(VISIBLE);
            binding.lockImage.setSelected(isLiveWallpaper);

            binding.lockImage.setOnClickListener(v -> {
                boolean isSelected = v.isSelected();
                v.setSelected(!isSelected);
                AppUtils.putBoolean("lock_st_wallpaper_switch", !isSelected);
                if (null != listener)
                    listener.onTriggerSwitch(!isSelected);
            });
        } else {
            binding.lockImage.setVisibility(GONE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Fires on every touch event of every action, not only at gesture start.
        if (listener != null) {
            listener.onStatusBarColor(R.color.transparent);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                startY = event.getY();
                startX = event.getX();
                // Returning true claims the gesture, so the following MOVE and UP events are
                // delivered here.
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                double dxSquared = Math.pow(startX - event.getX(), 2);
                float distance = (float) Math.sqrt(dxSquared + Math.pow(startY - event.getY(), 2));
                // With a 360 px radius, a 360 px drag gives fraction 0.5: content alpha 0.5,
                // content scale 0.875 and view4 alpha 0.5.
                float fraction = Math.min((distance / radius) / 2F, 1);
                // Evaluating between 0 and 1 returns the fraction unchanged, so alpha equals
                // fraction.
                Float alpha = evaluator.evaluate(fraction, 0F, 1F);
                binding.content.setAlpha((1 - alpha));
                binding.view4.setAlpha(alpha);
                try {
                    // At full alpha the content shrinks to three quarters of its size.
                    binding.content.setScaleX(1 - alpha / 4);
                    binding.content.setScaleY(1 - alpha / 4);
                } catch (Exception e) {
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            // A cancelled gesture is handled like a release, so it also dismisses if it ended far
            // enough away.
            case MotionEvent.ACTION_UP: {
                double dxSquared = Math.pow(startX - event.getX(), 2);
                float distance = (float) Math.sqrt(dxSquared + Math.pow(startY - event.getY(), 2));

                // Straight-line distance from the down point, so a drag in any direction counts.
                if (distance >= radius) {
                    if (listener != null) {
                        listener.onSlideOff();
                    }
                } else {
                    // Short of the threshold, both layers ease back to their resting state over
                    // 100 ms.
                    binding.content.animate()
                            .alpha(1)
                            .scaleX(1)
                            .scaleY(1)
                            .setDuration(100)
                            .start();

                    binding.view4.animate()
                            .alpha(0)
                            .setDuration(100)
                            .start();
                }
            }

        }
        return super.onTouchEvent(event);
    }

    public void setListener(LockerSliderListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the 15 second refresh once the view leaves the window.
        if (null != clockTicker) {
            removeCallbacks(clockTicker);
            clockTicker = null;
        }
    }

    @Override
    public void onClick(View v) {
    }

    public interface LockerSliderListener {
        void onSlideOff();

        /**
         * The lock screen sets its transparent status bar itself, so by default this does nothing.
         */
        default void onStatusBarColor(int color) {
        }

        void onTriggerSwitch(boolean isOn);
    }
}
