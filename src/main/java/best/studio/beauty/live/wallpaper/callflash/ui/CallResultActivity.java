/*
 * Shows the summary screen after a call ends: the number, whether the call was missed, incoming or
 * outgoing, and its start time. The screen also offers actions to call back, send a text, or open
 * one recommended wallpaper or call-flash item. startResult packs the result kind into the intent
 * action and the call data into extras. renderIntent reads them when the screen is created and
 * again for each new intent. It also subscribes to the view model's material list and picks one
 * entry at random as the recommendation.
 */
package best.studio.beauty.live.wallpaper.callflash.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.lifecycle.ViewModelProvider;

import app.common.util.AppUtils;
import app.wallpaper.model.Material;

import best.studio.beauty.live.wallpaper.R;
import best.studio.beauty.live.wallpaper.databinding.ActivityCallResultBinding;
import best.studio.beauty.live.wallpaper.remote.callflash.RemoteCallFlashMaterial;
import best.studio.beauty.live.wallpaper.remote.live.RemoteLiveWallPaperMaterial;
import best.studio.beauty.live.wallpaper.remote.video.RemoteVideoWallPaperMaterial;
import best.studio.beauty.live.wallpaper.ui.activities.CallFlashDetailVActivity;
import best.studio.beauty.live.wallpaper.ui.activities.VideoWallpaperDetailVActivity;
import best.studio.beauty.live.wallpaper.ui.activities.WallpaperDetailVActivity;
import best.studio.beauty.live.wallpaper.ui.base.BaseActivity;
import best.studio.beauty.live.wallpaper.viewmodel.CallResultViewModel;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.Random;

public class CallResultActivity extends BaseActivity<ActivityCallResultBinding> {

    /**
     * These three values are used as the intent action, and renderIntent switches on them to pick
     * the label, icons and colour.
     */
    public static final String MISSED_CALL = "missed_call";
    public static final String INCOMING_CALL = "incoming_call";
    public static final String OUTGOING_CALL = "outgoing_call";

    /**
     * Created in initViews before renderIntent runs, because renderIntent observes its materials
     * list.
     */
    public CallResultViewModel viewModel;

    /**
     * Null until the materials list delivers a non-empty value; the recommend button does nothing
     * while it is null.
     */
    public Material recommendedMaterial;
    /**
     * The number from the last rendered intent, used by the call-back and SMS buttons and possibly
     * null or empty.
     */
    public String callNumber;

    /**
     * Callable from a service: FLAG_ACTIVITY_NEW_TASK lets it start an activity from a
     * non-activity context, and the screen is kept out of recents.
     */
    public static void startResult(Context context, String intentAction, String phoneNumber, long startTime, long endTime) {
        Intent intent = new Intent(context, CallResultActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        intent.setAction(intentAction);
        // The end time is stored under call_end, but renderIntent reads only the number and the
        // start time.
        intent.putExtra("call_number", phoneNumber);
        intent.putExtra("call_start", startTime);
        intent.putExtra("call_end", endTime);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        viewModel = new ViewModelProvider(this).get(CallResultViewModel.class);
        // The window flag is used below API 27, and setShowWhenLocked from API 27 on, so the
        // summary appears over the lock screen.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        } else {
            setShowWhenLocked(true);
        }
        // The portrait lock is skipped on API 26 and 27, and any exception from setting it
        // elsewhere is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            //Do Nothing
        } else {
            try {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } catch (Exception e) {
            }
        }
        // Tapping the avatar closes the screen without any other action.
        binding.avatarImage.setOnClickListener((v) -> {
            AppUtils.logEvent(tag + "_btn_cancel");
            finish();
        });
        binding.buttonLayoutOne.setOnClickListener((v) -> {
            AppUtils.logEvent(tag + "_btn_call");
            try {
                // ACTION_DIAL only opens the dialer with the number filled in; if no app can
                // handle it the exception is printed and nothing else happens.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + callNumber));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        binding.buttonLayoutTwo.setOnClickListener((v) -> {
            AppUtils.logEvent(tag + "_btn_sms");
            try {
                // smsto opens a message composer addressed to the number with an empty body.
                Uri smsUri = Uri.parse("smsto:" + callNumber);
                Intent intent = new Intent(Intent.ACTION_SENDTO, smsUri);
                intent.putExtra("sms_body", "");
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        binding.buttonLayoutThree.setOnClickListener((v) -> {
            if (recommendedMaterial != null) {
                // The two ints from computeColors become the group_id and group_index extras for
                // whichever detail screen is opened.
                int[] ids = viewModel.computeColors(recommendedMaterial);
                // The material's type picks the detail screen and the logged type name; a material
                // of any other type does nothing.
                if (recommendedMaterial instanceof RemoteLiveWallPaperMaterial) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("name", ((RemoteLiveWallPaperMaterial) recommendedMaterial).getItem_name());
                    params.put("type", "live");
                    AppUtils.logEvent(tag + "_click_recommend_item", params);
                    Intent intent = new Intent(this, WallpaperDetailVActivity.class);
                    intent.putExtra("group_id", ids[0]);
                    intent.putExtra("group_index", ids[1]);
                    startActivity(intent);
                } else if (recommendedMaterial instanceof RemoteVideoWallPaperMaterial) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("name", ((RemoteVideoWallPaperMaterial) recommendedMaterial).getItem_name());
                    params.put("type", "video");
                    AppUtils.logEvent(tag + "_click_recommend_item", params);
                    Intent intent = new Intent(this, VideoWallpaperDetailVActivity.class);
                    intent.putExtra("group_id", ids[0]);
                    intent.putExtra("group_index", ids[1]);
                    startActivity(intent);
                } else if (recommendedMaterial instanceof RemoteCallFlashMaterial) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("name", ((RemoteCallFlashMaterial) recommendedMaterial).getItem_name());
                    params.put("type", "call_flash");
                    AppUtils.logEvent(tag + "_click_recommend_item", params);
                    Intent intent = new Intent(this, CallFlashDetailVActivity.class);
                    intent.putExtra("group_id", ids[0]);
                    intent.putExtra("group_index", ids[1]);
                    startActivity(intent);
                }
            }
        });
        // Renders the intent that started the screen; later intents arrive through onNewIntent.
        renderIntent(getIntent());
    }

    @Override
    public void loadWallpaper() {
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        renderIntent(intent);
    }

    /**
     * Fills the screen from an intent. A missing start time falls back to now, an empty number
     * shows the default number text, and a null or unknown action leaves the subtitle, icons and
     * colour unchanged.
     */
    public final void renderIntent(Intent intent) {
        final String action = intent.getAction();
        callNumber = intent.getStringExtra("call_number");
        final long startTime = intent.getLongExtra("call_start", System.currentTimeMillis());
        if (TextUtils.isEmpty(callNumber)) {
            binding.titleText.setText(R.string.default_call_number);
        } else {
            binding.titleText.setText(callNumber);
        }
        if (action != null) {
            switch (action) {
                case INCOMING_CALL:
                    binding.subtitleText.setText(R.string.incoming_call);
                    binding.actionIconFour.setImageResource(R.drawable.incoming);
                    binding.actionIconFive.setImageResource(R.drawable.btn_incoming_selector);
                    // FORMAT_SHOW_TIME shows only the time of day of the call's start.
                    binding.messageText.setText(DateUtils.formatDateTime(this, startTime, DateUtils.FORMAT_SHOW_TIME));
                    binding.titleText.setTextColor(getResources().getColor(R.color.call_incoming_number_color));
                    break;
                case OUTGOING_CALL:
                    binding.subtitleText.setText(R.string.outgoing_call);
                    binding.actionIconFour.setImageResource(R.drawable.going);
                    binding.actionIconFive.setImageResource(R.drawable.btn_going_selector);
                    binding.messageText.setText(DateUtils.formatDateTime(this, startTime, DateUtils.FORMAT_SHOW_TIME));
                    binding.titleText.setTextColor(getResources().getColor(R.color.call_outgoing_number_color));
                    break;
                case MISSED_CALL:
                    binding.subtitleText.setText(R.string.missed_call);
                    binding.actionIconFour.setImageResource(R.drawable.missed);
                    binding.actionIconFive.setImageResource(R.drawable.btn_missed_selector);
                    binding.messageText.setText(DateUtils.formatDateTime(this, startTime, DateUtils.FORMAT_SHOW_TIME));
                    binding.titleText.setTextColor(getResources().getColor(R.color.call_missed_number_color));
                    break;
            }
        }
        // Old observers are removed first, so rendering a new intent does not add a second
        // callback on the same list.
        viewModel.materials.removeObservers(this);
        viewModel.materials.observe(this, it -> {
            if (it != null && it.size() > 0) {
                // Each non-empty list update picks a new random entry; for example, with 4
                // materials nextInt(4) returns an index from 0 to 3.
                recommendedMaterial = it.get(new Random().nextInt(it.size()));
                if (recommendedMaterial != null) {
                    binding.buttonLayoutThree.setVisibility(View.VISIBLE);
                    Glide.with(this).load(recommendedMaterial.getSmall_image_url()).into(binding.actionIconThree);
                    // Only live wallpapers get the live label; video and call-flash items both get
                    // the video label.
                    if (recommendedMaterial instanceof RemoteLiveWallPaperMaterial) {
                        binding.labelThree.setText(R.string.live_wallpaper);
                    } else {
                        binding.labelThree.setText(R.string.m_type_video_1);
                    }
                }
            }
        });
    }
}
