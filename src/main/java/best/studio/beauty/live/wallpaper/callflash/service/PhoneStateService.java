/*
 * Tracks the phone's call state from queued broadcasts and drives the call-flash screens.
 * onHandleWork turns each broadcast into a CALL_STATE value and acts only when it differs from the
 * last one seen. Ringing starts the flash screen and may mute the ringer, answering closes that
 * screen and restores the sound, and returning to idle opens CallResultActivity as a missed,
 * incoming or outgoing call. The static fields hold one call's state between work items, so the
 * order of broadcasts matters: an outgoing-call broadcast must come before its off-hook broadcast
 * for the number to be known.
 */
package best.studio.beauty.live.wallpaper.callflash.service;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.core.app.MyJobIntentService;

import app.common.util.AudioHelper;
import app.store.SettingsStore;

import best.studio.beauty.live.wallpaper.callflash.ui.CallResultActivity;
import best.studio.beauty.live.wallpaper.callflash.ui.CallScreenActivity;

public class PhoneStateService extends MyJobIntentService {

    /**
     * Starts at IDLE, so an idle broadcast received before any other state does nothing.
     */
    public static int lastCallState = TelephonyManager.CALL_STATE_IDLE;
    /**
     * Filled by the outgoing-call broadcast or by ringing, read when the call is answered or ends,
     * and reset to "" once the call is idle again.
     */
    public static String phoneNumber;
    public static boolean isIncoming;
    /**
     * Set on ringing or off-hook in milliseconds since the epoch, and passed to the result screen
     * as the call's start.
     */
    public static long callStartTime;
    /**
     * True between muting in onIncomingCall and restoring in restoreRinger, so the ringer is saved
     * and muted once per call and restored only if it was muted.
     */
    public static boolean ringerMuted;

    /**
     * Hands the broadcast intent to the service's work queue under job id 1; onHandleWork receives
     * it later.
     */
    public static void startWork(Context context, Intent intent) {
        enqueueWork(context, PhoneStateService.class, 1, intent);
    }

    /**
     * Sends CallScreenActivity a launch that asks it to close, then puts back the ringer settings
     * that onIncomingCall saved in the AudioHelper instance.
     */
    public final void restoreRinger(final String phoneNumber) {
        CallScreenActivity.launchAndFinish(this, phoneNumber);
        if (ringerMuted) {//恢复铃声
            try {
                // Waits 200 ms before touching the volumes; an interrupt only ends the wait early.
                Thread.sleep(200);
            } catch (InterruptedException e) {
            }
            AudioHelper audioHelper = AudioHelper.getInstance(this);
            try {
                if (audioHelper.audioManager != null) {
                    // maxVolume holds the alarm volume saved before muting, so the alarm stream
                    // gets its old level back first, then the ring volume and the ringer mode.
                    audioHelper.audioManager.setStreamVolume(AudioManager.STREAM_ALARM, audioHelper.maxVolume, 0);
                    audioHelper.audioManager.setStreamVolume(AudioManager.STREAM_RING, audioHelper.streamVolume, 0);
                    audioHelper.audioManager.setRingerMode(audioHelper.ringerMode);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared even when setting the volumes threw, so a later call can save and mute
            // again.
            ringerMuted = false;
        }
    }

    public void onCallAnswered(String phoneNumber) {
        restoreRinger(phoneNumber);
    }

    public void onOutgoingCall() {
    }

    /**
     * Runs on each new ringing state; always shows the call screen, and mutes the ringer only when
     * the voice switch is true and the ringer is not already muted.
     */
    public void onIncomingCall(String phoneNumber) {
        final Boolean audioSwitch = SettingsStore.getInstance(this).callFlashVoiceSwitch.getValue();
        if (audioSwitch != null && audioSwitch && !ringerMuted) {//开启静音
            AudioHelper audioHelper = AudioHelper.getInstance(this);
            try {
                if (audioHelper.audioManager != null) {
                    // The current ringer mode, ring volume and alarm volume are saved into the
                    // shared AudioHelper so restoreRinger can put them back.
                    audioHelper.ringerMode = audioHelper.audioManager.getRingerMode();
                    audioHelper.streamVolume = audioHelper.audioManager.getStreamVolume(AudioManager.STREAM_RING);
                    audioHelper.maxVolume = audioHelper.audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
                    // Set before changing any volume, so a failure part way still leads
                    // restoreRinger to restore the saved values.
                    ringerMuted = true;
                    // The alarm stream is set to the old ring volume and the ring stream to zero.
                    audioHelper.audioManager.setStreamVolume(AudioManager.STREAM_ALARM, audioHelper.streamVolume, 0);
                    audioHelper.audioManager.setStreamVolume(AudioManager.STREAM_RING, 0, 0);
                    // A ringer that was normal or vibrate becomes vibrate; a silent ringer stays
                    // silent.
                    audioHelper.audioManager.setRingerMode(audioHelper.ringerMode != AudioManager.RINGER_MODE_SILENT
                            ? AudioManager.RINGER_MODE_VIBRATE : AudioManager.RINGER_MODE_SILENT);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        CallScreenActivity.launchScreen(this, phoneNumber);
    }

    @Override
    public void onHandleWork(@NonNull Intent intent) {
        if (Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())) {
            // An outgoing-call broadcast only records the dialled number, which may be null if the
            // extra is missing; the later off-hook broadcast does the work.
            phoneNumber = intent.getExtras() == null ? "" : intent.getExtras().getString(Intent.EXTRA_PHONE_NUMBER);
            return;
        }
        // Missing extras give an empty state, and any unknown state string also falls through to
        // IDLE.
        String state = intent.getExtras() == null ? "" : intent.getExtras().getString(TelephonyManager.EXTRA_STATE, "");
        String number = intent.getExtras() == null ? "" : intent.getExtras().getString(TelephonyManager.EXTRA_INCOMING_NUMBER, "");
        int callState = TelephonyManager.CALL_STATE_IDLE;
        if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
            callState = TelephonyManager.CALL_STATE_IDLE;
        } else if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
            callState = TelephonyManager.CALL_STATE_OFFHOOK;
        } else if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
            callState = TelephonyManager.CALL_STATE_RINGING;
        }
        // Repeated broadcasts of the same state are ignored, so each transition is handled once.
        if (lastCallState != callState) {
            switch (callState) {
                case TelephonyManager.CALL_STATE_IDLE://电话空闲
                    // Going from ringing straight to idle means the call was never answered: the
                    // result shows a missed call and the ringer is restored.
                    if (lastCallState == TelephonyManager.CALL_STATE_RINGING) {//未接来电
                        final String num = PhoneStateService.phoneNumber;
                        CallResultActivity.startResult(this, CallResultActivity.MISSED_CALL, num, callStartTime, System.currentTimeMillis());
                        restoreRinger(num);
                    } else {
                        // Otherwise the call was off-hook; isIncoming picks incoming or outgoing,
                        // with the duration running from callStartTime to now.
                        if (isIncoming) {
                            CallResultActivity.startResult(this, CallResultActivity.INCOMING_CALL, PhoneStateService.phoneNumber, callStartTime, System.currentTimeMillis());
                        } else {
                            CallResultActivity.startResult(this, CallResultActivity.OUTGOING_CALL, PhoneStateService.phoneNumber, callStartTime, System.currentTimeMillis());
                        }
                    }
                    // Reset on every idle transition, along with the number, so the next call
                    // starts with no leftover state.
                    ringerMuted = false;
                    PhoneStateService.phoneNumber = "";
                    break;
                case TelephonyManager.CALL_STATE_RINGING://电话铃声响起
                    isIncoming = true;
                    callStartTime = System.currentTimeMillis();
                    PhoneStateService.phoneNumber = number;
                    try {
                        // Pauses 500 ms before muting and showing the call screen; an interrupt
                        // only ends the pause early.
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                    }
                    onIncomingCall(number);
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK://拨号中或通话中
                    // Off-hook not preceded by ringing is a call being dialled; after ringing it
                    // means the incoming call was answered, which closes the flash screen and
                    // restores the ringer.
                    if (lastCallState != TelephonyManager.CALL_STATE_RINGING) {
                        isIncoming = false;
                        callStartTime = System.currentTimeMillis();
                        onOutgoingCall();
                    } else {
                        isIncoming = true;
                        callStartTime = System.currentTimeMillis();
                        onCallAnswered(PhoneStateService.phoneNumber);
                    }
                    break;
            }
            lastCallState = callState;
        }
    }

}
