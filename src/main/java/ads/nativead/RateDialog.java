/*
 * Shows a five-star rating dialog whose flow splits by the star picked. A star click stores
 * rating, logs it to analytics and swaps the prompt text. It shows either the feedback form (one
 * to four stars) or the content text (five stars), slides the submit button in and replays the
 * star animation through tasks posted on handler. Submit then either logs the checkbox and
 * free-text feedback or opens the store listing. Both paths set the rated flag through RateUtils
 * and dismiss the dialog. onCreate must run before any click, since it binds every view field that
 * onClick and the tasks read.
 */
package ads.nativead;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import ads.config.AdConfig;
import lib.analytics.sdk.Analytics;

import best.studio.beauty.live.wallpaper.libads.R;

import java.util.HashMap;

public class RateDialog extends Dialog implements View.OnClickListener {
    /**
     * Used for strings, toasts and starting activities, and checked by dismissSafely to see
     * whether it is an Activity.
     */
    public Context context;
    public ImageView star1;
    public ImageView star2;
    public ImageView star3;
    public ImageView star4;
    public ImageView star5;
    /**
     * rateButton and rateText are both found by R.id.txt_rate in onCreate, so they hold the same
     * view: clicking it runs the submit branch, and its text decides which submit path runs.
     */
    public View rateButton;
    public TextView rateText;
    public View rateHand;
    public View rateArrowHead;
    public View contentView;
    public View feedbackLayout;
    public CheckBox noteEasyCheck;

    public CheckBox manyAdsCheck;
    public CheckBox haveBugsCheck;
    public EditText feedbackEdit;
    /**
     * Last star picked, 1 to 5; stays 0 until a star is clicked. The star tasks and the feedback
     * string read this field.
     */
    public int rating = 0;
    /**
     * Created with no looper argument, so it is bound to the looper of the thread that constructs
     * the dialog, and the star tasks posted in showStars run there.
     */
    public Handler handler = new Handler();


    public RateDialog(@NonNull Context context) {
        super(context, R.style.cn_hs_infqtl);
        // Views are not bound here; every view field stays null until onCreate runs.
        this.context = context;
    }

    /**
     * Starts a 0.9 to 1.2 to 1.0 scale pulse for the given duration and at once sets the lit
     * drawable and alpha 1. The star therefore looks lit during the whole pulse, and any alpha
     * left at 0 by fadeViews is undone.
     */
    public static void animateStar(RateDialog dialog, ImageView star, long duration) {
        // 缩放动画
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(star, "scaleX", 0.9f, 1.2f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(star, "scaleY", 0.9f, 1.2f, 1.0f);

        // 合并动画
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.setDuration(duration);
        animatorSet.start();
        // 颜色变换 (象征点亮效果)
        star.setImageResource(R.drawable.rate_star_a);
        star.setAlpha(1.0f);
    }

    /**
     * Each task lights one star over 248 ms, or leaves it unlit when it is above the current
     * rating. showStars posts them on handler with staggered delays.
     */
    public Runnable star1AnimTask = new Runnable() {
        @Override
        public void run() {
            animateStar(RateDialog.this, star1, 248);
        }
    };

    public Runnable star2AnimTask = new Runnable() {
        @Override
        public void run() {
            animateStar(RateDialog.this, star2, 248);
            // Tasks for stars two to five light the star first and reset it afterwards, so a star
            // above rating briefly gets the lit drawable in the same run before turning unlit.
            if (rating < 2) star2.setImageResource(R.drawable.rate_star_b);
        }
    };

    public Runnable star3AnimTask = new Runnable() {
        @Override
        public void run() {
            animateStar(RateDialog.this, star3, 248);
            if (rating < 3) star3.setImageResource(R.drawable.rate_star_b);
        }
    };

    public Runnable star4AnimTask = new Runnable() {
        @Override
        public void run() {
            animateStar(RateDialog.this, star4, 248);
            if (rating < 4) star4.setImageResource(R.drawable.rate_star_b);
        }
    };

    public Runnable star5AnimTask = new Runnable() {
        @Override
        public void run() {
            animateStar(RateDialog.this, star5, 248);
            // This reads the field, not showStars' argument. If the user picks five stars and then
            // two within 434 ms, the earlier star-five task still fires; it lights star five and
            // then turns it back to unlit because rating is now 2.
            if (rating < 5) star5.setImageResource(R.drawable.rate_star_b);
        }
    };

    /**
     * Star one dips to transparent and back to opaque over duration. Every other star fades to
     * alpha 0 and stays hidden until its task calls animateStar. With no arguments nothing
     * happens.
     */
    public final void fadeViews(long duration, ImageView... views) {
        if (views.length != 0) {
            for (ImageView star : views) {
                if (star == star1) { // 第一个空心星星逐渐闪灭
                    ObjectAnimator flicker = ObjectAnimator.ofFloat(star, "alpha", 1.0f, 0f, 1.0f);
                    flicker.setDuration(duration);
                    flicker.start();
                } else { // 其他空心星星消失
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(star, "alpha", 1f, 0f);
                    scaleX.setDuration(duration);
                    scaleX.start();
                }
            }
        }
    }


    /**
     * 以动画方式显示 'Rate' 提示
     */
    public final void slideInView(View v) {
        // 已显示时无需重复执行
        if (v.getVisibility() == View.VISIBLE) return;
        v.setVisibility(View.VISIBLE);
        // 滑动动画 (从上方出现)
        ObjectAnimator translateY = ObjectAnimator.ofFloat(v, "translationY", -v.getHeight(), 0);
        translateY.setDuration(300);
        translateY.start();
    }


    /**
     * For an Activity context, dismiss is skipped while the activity is finishing or destroyed,
     * when its window is being torn down. Any other Context, including an application context, is
     * dismissed unconditionally.
     */
    public final void dismissSafely() {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) return;
            if (activity.isDestroyed()) return;
            dismiss();
        } else {
            dismiss();
        }
    }

    /**
     * 展示星星及动画
     */
    public final void showStars(int rating) {
        // The argument shadows the rating field. Each branch fades stars 1 to n for 186 ms and
        // posts their tasks 62 ms apart from 186 ms; e.g. for 3, star1 at 186, star2 at 248 and
        // star3 at 310 ms. Stars above n are neither faded nor posted, so they keep the unlit
        // drawable onClick gave them. Any value other than 1 to 4, such as 0 or 6, takes the
        // five-star branch.
        if (rating == 1) {
            fadeViews(186, star1);
            handler.postDelayed(star1AnimTask, 186);
        } else if (rating == 2) {
            fadeViews(186, star1, star2);
            handler.postDelayed(star1AnimTask, 186);
            handler.postDelayed(star2AnimTask, 248);
        } else if (rating == 3) {
            fadeViews(186, star1, star2, star3);
            handler.postDelayed(star1AnimTask, 186);
            handler.postDelayed(star2AnimTask, 248);
            handler.postDelayed(star3AnimTask, 310);
        } else if (rating == 4) {
            fadeViews(186, star1, star2, star3, star4);
            handler.postDelayed(star1AnimTask, 186);
            handler.postDelayed(star2AnimTask, 248);
            handler.postDelayed(star3AnimTask, 310);
            handler.postDelayed(star4AnimTask, 372);
        } else {
            fadeViews(186, star1, star2, star3, star4, star5);
            handler.postDelayed(star1AnimTask, 186);
            handler.postDelayed(star2AnimTask, 248);
            handler.postDelayed(star3AnimTask, 310);
            handler.postDelayed(star4AnimTask, 372);
            handler.postDelayed(star5AnimTask, 434);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the close icon, the five stars and txt_rate get this listener in onCreate.
        int viewId = view.getId();
        if (viewId == R.id.iv_rate_close) { // 关闭
            // Closing does not call RateUtils.markRated, unlike both submit paths.
            dismissSafely();
        } else if (viewId == R.id.iv_star_1) { // 选择一星
            // Ratings one to four share one prompt string and show the feedback form; the submit
            // branch later recognises this path by that same string. Stars above the pick are set
            // unlit here before showStars animates the lower ones.
            rating = 1;
            HashMap<String, String> attrib = new HashMap<String, String>();
            attrib.put("Rate", "1s");
            Analytics.logEvent("Rate", attrib);
            rateText.setText(R.string.cn_hs_xjy_kjjigfhp);
            star2.setImageResource(R.drawable.rate_star_b);
            star3.setImageResource(R.drawable.rate_star_b);
            star4.setImageResource(R.drawable.rate_star_b);
            star5.setImageResource(R.drawable.rate_star_b);
            feedbackLayout.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            slideInView(rateButton);
            showStars(1);
        } else if (viewId == R.id.iv_star_2) { // 选择二星
            rating = 2;
            HashMap<String, String> attrib = new HashMap<String, String>();
            attrib.put("Rate", "2s");
            Analytics.logEvent("Rate", attrib);
            rateText.setText(R.string.cn_hs_xjy_kjjigfhp);
            star3.setImageResource(R.drawable.rate_star_b);
            star4.setImageResource(R.drawable.rate_star_b);
            star5.setImageResource(R.drawable.rate_star_b);
            feedbackLayout.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            slideInView(rateButton);
            showStars(2);
        } else if (viewId == R.id.iv_star_3) { // 选择三星
            rating = 3;
            HashMap<String, String> attrib = new HashMap<String, String>();
            attrib.put("Rate", "3s");
            Analytics.logEvent("Rate", attrib);
            rateText.setText(R.string.cn_hs_xjy_kjjigfhp);
            star4.setImageResource(R.drawable.rate_star_b);
            star5.setImageResource(R.drawable.rate_star_b);
            feedbackLayout.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            slideInView(rateButton);
            showStars(3);
        } else if (viewId == R.id.iv_star_4) { // 选择四星
            HashMap<String, String> attrib = new HashMap<String, String>();
            attrib.put("Rate", "4s");
            Analytics.logEvent("Rate", attrib);
            rating = 4;
            rateText.setText(R.string.cn_hs_xjy_kjjigfhp);
            star5.setImageResource(R.drawable.rate_star_b);
            feedbackLayout.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            slideInView(rateButton);
            showStars(4);
        } else if (viewId == R.id.iv_star_5) { // 选择五星
            rating = 5;
            HashMap<String, String> attrib = new HashMap<String, String>();
            attrib.put("Rate", "5s");
            Analytics.logEvent("Rate", attrib);
            // A different prompt string here makes the text comparison in the submit branch fail,
            // so the store path runs. Other stars are not reset here, because all five tasks
            // relight them.
            rateText.setText(R.string.cn_hs_xjy_wfyj);
            feedbackLayout.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            slideInView(rateButton);
            showStars(5);
        } else if (viewId == R.id.txt_rate) { // 点击 "提交评分" 按钮
            // The text set by the last star click is the only state that picks feedback or store
            // here.
            if (rateText.getText().equals(context.getString(R.string.cn_hs_xjy_kjjigfhp))) {
                HashMap<String, String> attrib = new HashMap<String, String>();
                attrib.put("Rate", "fb");
                Analytics.logEvent("Rate", attrib);
                try {
                    // 感谢反馈
                    String feedBackInfo = "" + rating;
                    if (noteEasyCheck != null) {
                        if (noteEasyCheck.isChecked()) {
                            feedBackInfo += "_noteasy";
                        }
                    }
                    if (manyAdsCheck != null) {
                        if (manyAdsCheck.isChecked()) {
                            feedBackInfo += "_manyads";
                        }
                    }
                    if (haveBugsCheck != null) {
                        if (haveBugsCheck.isChecked()) {
                            feedBackInfo += "_havebugs";
                        }
                    }
                    if (feedbackEdit != null) {
                        if (feedbackEdit.getText() != null) {
                            String text = feedbackEdit.getText().toString();
                            feedBackInfo += "_" + text;
                        }
                    }
                    HashMap<String, String> feedBackAttrib = new HashMap<String, String>();
                    feedBackAttrib.put("FeedBack", feedBackInfo);
                    Analytics.logEvent("FeedBack", feedBackAttrib);
                    boolean showToast = AdConfig.isInRollout("is_show_rate_toast");
                    if (showToast) {
                        Toast.makeText(context, "Thanks for your rate,Best wish to you!", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs in finally, so the rated flag is written and the dialog closed even
                    // when building or logging the feedback throws.
                    RateUtils.markRated(context);
                    this.dismissSafely();
                }
            } else {
                HashMap<String, String> attrib = new HashMap<String, String>();
                attrib.put("Rate", "rate");
                Analytics.logEvent("Rate", attrib);

                // 去 Google Play 评价
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + context.getPackageName())));
                    boolean showToast = AdConfig.isInRollout("is_show_rate_toast");
                    if (showToast) {
                        Toast.makeText(context, "Please give 5-stars to support us,Best wish to you.", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "No Play Store installed on device", Toast.LENGTH_SHORT).show();
                } finally {
                    // As on the feedback path, the rated flag is set and the dialog closed whether
                    // or not the store could be opened.
                    RateUtils.markRated(context);
                    this.dismissSafely();
                }
            }
        }
    }

    // Leaves the flag as it was and advances the counter by two.
    private void incrementSessionCounter() {
        // Trace from flag true, counter 624: flipped and the flag become false, and the counter
        // becomes 625. The nested assignment sets the flag true, then false, leaving restored
        // false. The counter is then set to 626 and the flag back to true.
        boolean flipped = RateConfig.sessionFlag ^= true;
        int counter = ++RateConfig.sessionCounter;
        boolean restored = RateConfig.sessionFlag = !(RateConfig.sessionFlag = !flipped);
        RateConfig.sessionCounter = counter + 1;
        RateConfig.sessionFlag = !restored;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each star and the close icon get this dialog as their click listener, matching the ids
        // onClick dispatches on.
        View root = View.inflate(context, R.layout.dialog_rate_feedback, null);
        star1 = (ImageView) root.findViewById(R.id.iv_star_1);
        star1.setOnClickListener(this);
        star2 = (ImageView) root.findViewById(R.id.iv_star_2);
        star2.setOnClickListener(this);
        star3 = (ImageView) root.findViewById(R.id.iv_star_3);
        star3.setOnClickListener(this);
        star4 = (ImageView) root.findViewById(R.id.iv_star_4);
        star4.setOnClickListener(this);
        star5 = (ImageView) root.findViewById(R.id.iv_star_5);
        star5.setOnClickListener(this);
        rateButton = root.findViewById(R.id.txt_rate);

        rateButton.setOnClickListener(this);
        root.findViewById(R.id.iv_rate_close).setOnClickListener(this);
        rateText = root.findViewById(R.id.txt_rate);
        rateHand = root.findViewById(R.id.rate_hand);
        rateArrowHead = root.findViewById(R.id.rate_arrow_head);
        contentView = root.findViewById(R.id.txt_content);
        feedbackLayout = root.findViewById(R.id.ly_feedback);
        noteEasyCheck = (CheckBox) root.findViewById(R.id.cb_noteasy);
        manyAdsCheck = (CheckBox) root.findViewById(R.id.cb_manyads);
        haveBugsCheck = (CheckBox) root.findViewById(R.id.cb_havebugs);
        feedbackEdit = (EditText) root.findViewById(R.id.et_feedback);

        setContentView(root);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        Context appContext = context.getApplicationContext();
        // Each call adds two to RateConfig.sessionCounter and keeps its flag, so these three calls
        // raise the static counter by six per onCreate, e.g. from 624 to 630 if nothing else
        // changed it.
        incrementSessionCounter();
        appContext.getResources();
        incrementSessionCounter();
        float density = appContext.getResources().getDisplayMetrics().density;
        incrementSessionCounter();
        // Converts 270 dp to pixels and rounds to the nearest pixel by adding 0.5 before the int
        // cast. For example, density 2.75 gives 742.5 + 0.5 = 743 px, and density 2.0 gives 540
        // px.
        lp.width = (int) (270 * density + 0.5f);
        window.setAttributes(lp);
        // Neither the back key nor a touch outside closes the dialog; within this class only the
        // close icon and the two submit paths call dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // The submit button stays hidden until a star click runs slideInView, so in this class
        // submit can only be pressed after rating has been set.
        rateText.setVisibility(View.GONE);

        // Uses a new Handler on the current thread's looper, not the handler field, to run a
        // ShowDialogTask holding this dialog 100 ms later.
        new Handler().postDelayed(new ShowDialogTask(this), 100);
    }
}
