/*
 * Full-screen call-flash display shown while a call is ringing. It plays the chosen video, shows
 * the caller's contact name and photo, and can blink the camera torch. initViews closes the screen
 * at once if the phone is not ringing. Otherwise it starts a background loop that checks the call
 * state once a second and closes the screen when ringing stops. The torch loop and the monitor
 * loop run on their own threads and are stopped through the two volatile flags. launchAndFinish
 * and launchScreen differ only in a boolean extra, which onNewIntent uses to close an open screen.
 */
package best.studio.beauty.live.wallpaper.callflash.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

import app.model.KeyedItem;
import app.common.util.AppUtils;
import app.common.util.TorchHelper;
import app.store.SettingsStore;

import best.studio.beauty.live.wallpaper.databinding.ActivityIncallScreenBinding;
import best.studio.beauty.live.wallpaper.ui.base.BaseActivity;

import com.bumptech.glide.Glide;

import com.blankj.utilcode.util.ThreadUtils;

public class CallScreenActivity extends BaseActivity<ActivityIncallScreenBinding> {

    /**
     * Null if the system service is missing, in which case the screen never closes because of the
     * call state.
     */
    public TelephonyManager telephonyManager;//获取来电相关状态
    /**
     * Volatile because the monitor thread reads it while the UI thread may set it.
     */
    public volatile boolean callMonitoring;//通话状态监控
    /**
     * Read by the torch thread on each pass; finish and onDestroy clear it to stop the blinking.
     */
    public volatile boolean torchBlinking = false;//Led闪烁状态

    /**
     * Same launch as launchScreen, but with extra_finish_action true so an open screen receiving
     * it through onNewIntent closes.
     */
    public static void launchAndFinish(Context context, String phoneNumber) {
        Intent intent = new Intent(context, CallScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        intent.putExtra("extra_phone_number", phoneNumber);
        intent.putExtra("extra_finish_action", true);
        context.startActivity(intent);
    }

    /**
     * Opens the flash screen for a ringing call; the flags allow starting from a service and keep
     * it out of recents.
     */
    public static void launchScreen(Context context, String phoneNumber) {
        Intent intent = new Intent(context, CallScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        intent.putExtra("extra_phone_number", phoneNumber);
        intent.putExtra("extra_finish_action", false);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        torchBlinking = false;
    }

    @Override
    public void initViews() {
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // The screen is only for a ringing phone; if the state is already idle or off-hook it
        // closes at once and no monitoring or torch runs.
        if (telephonyManager != null && (telephonyManager.getCallState() != TelephonyManager.CALL_STATE_RINGING)) {
            finish();
            callMonitoring = false;
        } else {
            callMonitoring = true;
            try {
                Boolean ledSwitch = SettingsStore.getInstance(this).callFlashLedSwitch.getValue();
                if (ledSwitch != null && ledSwitch) {
                    torchBlinking = true;
                    new Thread(() -> {
                        boolean toggle = false;
                        try {
                            // The loop continues while blinking is on or the torch was just turned
                            // on, so after the flag is cleared it makes one more pass that turns
                            // the torch off. For example, if the flag clears while toggle is true,
                            // the next pass sets toggle false, turns the torch off and then exits.
                            while (torchBlinking || toggle) {
                                toggle = !toggle;
                                // Each cycle is on for 10 ms, then off for 200 ms. When setTorch
                                // returns false the loop waits 200 ms before trying again.
                                if (TorchHelper.getInstance(this).setTorch(toggle)) {
                                    if (toggle) {
                                        SystemClock.sleep(10);
                                    } else {
                                        SystemClock.sleep(200);
                                    }
                                } else {
                                    SystemClock.sleep(200);
                                }
                                // A finishing activity also stops the blinking, even when finish
                                // was not called through this class.
                                if (isFinishing()) {
                                    torchBlinking = false;
                                }
                            }
                            // The torch is released when the loop ends normally, and again if an
                            // exception is thrown.
                            TorchHelper.getInstance(this).release();
                        } catch (Exception e) {
                            try {
                                TorchHelper.getInstance(this).release();
                            } catch (Exception e1) {
                            }
                            e.printStackTrace();
                        }
                    }).start();
                }
            } catch (Exception e) {
            }
        }

        // Polls every second; once the call is no longer ringing, the screen is closed on the UI
        // thread and the loop ends. If monitoring was never switched on, the thread exits at once.
        new Thread(() -> {
            while (callMonitoring) {
                SystemClock.sleep(1000);
                if (telephonyManager != null && (telephonyManager.getCallState() != TelephonyManager.CALL_STATE_RINGING)) {
                    if (!isFinishing()) {
                        runOnUiThread(() -> {
                            try {
                                finish();
                            } catch (Exception e) {
                            }
                        });
                    }
                    callMonitoring = false;
                }
            }
        }).start();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        } else {
            setShowWhenLocked(true);
        }

        // The number comes from the launch intent and is both shown on screen and used for the
        // contact lookup.
        String phoneNumber = getIntent().getStringExtra("extra_phone_number");
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask() {//后台线程查询联系人姓名和头像
            @Override
            public Object doInBackground() {
                Context context = CallScreenActivity.this.getApplicationContext();
                // id holds the number, name the contact's display name and key the photo URI; each
                // stays null when the lookup cannot fill it.
                KeyedItem entity = new KeyedItem();
                entity.id = phoneNumber;
                ContentResolver contentResolver = context.getContentResolver();
                String name = null;
                String photoUri = null;
                Cursor cursor;
                try {
                    // PhoneLookup matches the encoded number against contacts; only the first row,
                    // in display-name order, is used.
                    cursor = contentResolver.query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                            Uri.encode(phoneNumber)), new String[]{"display_name", "photo_uri"}, null,
                            null, "display_name");
                    // A null cursor returns only the number, with no name or photo.
                    if (cursor == null) {
                        return entity;
                    }
                    if (cursor.moveToFirst()) {
                        name = cursor.getString(cursor.getColumnIndex("display_name"));
                        try {
                            photoUri = cursor.getString(cursor.getColumnIndex("photo_uri"));
                        } catch (Exception e) {
                            // If the photo column cannot be read, only the name is returned.
                            entity.name = name;
                            entity.key = null;
                            return entity;
                        }
                    }
                } catch (Exception e) {
                    // Any failure of the query itself, for example missing contacts permission,
                    // returns the number alone.
                    entity.name = null;
                    entity.key = null;
                    return entity;
                }
                try {
                    if (!cursor.isClosed()) {
                        cursor.close();
                    }
                } catch (Exception e) {
                }
                entity.name = name;
                entity.key = photoUri;
                return entity;
            }

            @Override
            public void onSuccess(Object result) {//UI线程
                KeyedItem entity = (KeyedItem) result;
                if (!TextUtils.isEmpty(entity.id)) {
                    binding.statusText.setText(entity.id);
                }
                if (!TextUtils.isEmpty(entity.name)) {
                    binding.nameText.setText(entity.name);
                }
                if (!TextUtils.isEmpty(entity.key)) {
                    Glide.with(CallScreenActivity.this).load(entity.key).into(binding.avatarImage);
                }
            }
        });
        String videoPath = SettingsStore.getInstance(this).callFlashVideoPath.getValue();//查询配置
        Boolean voiceSwitch = SettingsStore.getInstance(this).callFlashVoiceSwitch.getValue();
        if (!TextUtils.isEmpty(videoPath)) {
            binding.videoTexture.setLocalWallpaperPath(videoPath);//加载资源
        }
        // Video sound is on only when the voice switch is true, the same switch that makes the
        // service mute the ringer; a null switch counts as off.
        binding.videoTexture.setSound(voiceSwitch != null ? voiceSwitch : false, 1.0f);
        // Hang-up logs an event and closes this screen.
        binding.endCallIcon.setOnClickListener((v) -> {
            AppUtils.logEvent("call_hang_up", AppUtils.buildHangUpParams(this));
            finish();
        });
        // Answer logs an event and closes this screen.
        binding.speakerIcon.setOnClickListener((v) -> {
            AppUtils.logEvent("call_answer", AppUtils.buildAnswerParams(this));
            finish();
        });
        // The icon moves down from 50 dp above its place over 500 ms with an overshoot, then
        // reverses, and repeats without end.
        TranslateAnimation anim = new TranslateAnimation(0, 0, AppUtils.dpToPx(-50.0f), 0);
        anim.setInterpolator(new OvershootInterpolator());
        anim.setDuration(500L);
        anim.setRepeatCount(TranslateAnimation.INFINITE);
        anim.setRepeatMode(TranslateAnimation.REVERSE);
        binding.speakerIcon.startAnimation(anim);
    }

    @Override
    public void loadWallpaper() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        torchBlinking = false;
        binding.videoTexture.release();
        binding.speakerIcon.clearAnimation();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only an intent from launchAndFinish carries true, so a repeated launchScreen leaves the
        // screen open.
        if (intent.getBooleanExtra("extra_finish_action", false)) {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.videoTexture.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.videoTexture.onResume();
    }
}
