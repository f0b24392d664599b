package best.studio.beauty.live.wallpaper.callflash;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.text.format.DateUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import materialserver.MaterialServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import ads.format.AppPaths;
import app.store.SettingsStore;
import best.studio.beauty.live.wallpaper.AppStart;
import best.studio.beauty.live.wallpaper.callflash.service.PhoneStateService;
import best.studio.beauty.live.wallpaper.callflash.ui.CallResultActivity;
import best.studio.beauty.live.wallpaper.callflash.ui.CallScreenActivity;

/**
 * With a call-flash theme applied (its video with sound, the LED switch on) and a contact for the
 * number, a ringing phone shows the theme's video with the caller, flashes the torch and mutes the ringer;
 * the end of the call opens the result screen, whose Dial button opens the dialer for that number.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class IncomingCallTest {

    static final String NUMBER = "5550123";

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        MaterialServer.stop();
    }

    @Test
    public void ringingShowsTheThemeAndTheCallerThenIdleShowsTheResult() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // What applying a theme as call flash with its sound stores, and the LED switch on.
        SettingsStore store = SettingsStore.getInstance(app);
        String video = AppPaths.callFlashDir + "classic-1";
        store.setCallFlashVideoPath(video);
        store.setCallFlashVoiceSwitch(true);
        store.callFlashLedSwitch.setValue(true);

        // The system's side: the permissions, a contact, a back camera with a flash, a ringer at 5.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        ContentValues contact = new ContentValues();
        contact.put(ContactsContract.PhoneLookup.DISPLAY_NAME, "Ada Lovelace");
        contact.put(ContactsContract.PhoneLookup.NUMBER, NUMBER);
        app.getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, contact);
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        CameraManager cameras = app.getSystemService(CameraManager.class);
        shadowOf(cameras).addCamera("0", back);
        AtomicBoolean torchWasOn = new AtomicBoolean();
        cameras.registerTorchCallback(new CameraManager.TorchCallback() {
            @Override
            public void onTorchModeChanged(String cameraId, boolean enabled) {
                if (enabled) {
                    torchWasOn.set(true);
                }
            }
        }, null);
        AudioManager audio = app.getSystemService(AudioManager.class);
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        audio.setStreamVolume(AudioManager.STREAM_RING, 5, 0);

        // The phone rings: PHONE_STATE reaches PhoneStateReceiver, which queues the work for PhoneStateService.
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, NUMBER);
        Intent ringing = phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        deliver(app, ringing);
        JobScheduler jobs = app.getSystemService(JobScheduler.class);
        assertEquals(PhoneStateService.class.getName(), jobs.getPendingJob(1).getService().getClassName());
        // Robolectric's JobScheduler keeps the job without running it: run its work as the system would.
        PhoneStateService service = Robolectric.setupService(PhoneStateService.class);
        service.onHandleWork(ringing);

        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_RING));
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        Intent toScreen = shadowOf(app).getNextStartedActivity();
        assertEquals(CallScreenActivity.class.getName(), toScreen.getComponent().getClassName());
        ActivityController<CallScreenActivity> screenController = Robolectric.buildActivity(CallScreenActivity.class, toScreen).setup();
        CallScreenActivity screen = screenController.get();
        waitFor(() -> "Ada Lovelace".contentEquals(screen.binding.nameText.getText()));
        assertEquals(NUMBER, screen.binding.statusText.getText().toString());
        assertEquals(video, screen.binding.videoTexture.playerConfig.path);
        assertTrue(screen.binding.videoTexture.playerConfig.enabled);
        waitFor(torchWasOn::get);

        // The caller gives up: IDLE closes the call screen, restores the ringer and opens the result.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        Intent idle = phoneState(TelephonyManager.EXTRA_STATE_IDLE);
        deliver(app, idle);
        service.onHandleWork(idle);
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_RING));
        Intent closeScreen = shadowOf(app).getNextStartedActivity(); // the latest first
        screenController.newIntent(closeScreen);
        assertTrue(screen.isFinishing());
        Intent toResult = shadowOf(app).getNextStartedActivity();
        assertEquals(CallResultActivity.class.getName(), toResult.getComponent().getClassName());

        CallResultActivity result = Robolectric.buildActivity(CallResultActivity.class, toResult).setup().get();
        assertEquals(NUMBER, result.binding.titleText.getText().toString());
        assertEquals("Missed call", result.binding.subtitleText.getText().toString());
        assertEquals(DateUtils.formatDateTime(app, toResult.getLongExtra("call_start", 0), DateUtils.FORMAT_SHOW_TIME),
                result.binding.messageText.getText().toString());
        result.binding.buttonLayoutOne.performClick();
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:" + NUMBER), dial.getData());

        // One recommended material from the catalogues (a random one).
        AppStart.waitForCatalogues();
        assertEquals(View.VISIBLE, result.binding.buttonLayoutThree.getVisibility());
        assertNotNull(result.recommendedMaterial);
    }

    /** A call answered before the app hears of it still closes the call screen, which watches the call state. */
    @Test
    public void theCallScreenClosesOnceThePhoneStopsRinging() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, NUMBER);
        PhoneStateService service = Robolectric.setupService(PhoneStateService.class);
        service.onHandleWork(phoneState(TelephonyManager.EXTRA_STATE_RINGING));
        Intent toScreen = shadowOf(app).getNextStartedActivity();
        CallScreenActivity screen = Robolectric.buildActivity(CallScreenActivity.class, toScreen).setup().get();

        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK, NUMBER);
        waitFor(screen::isFinishing);
        // The call ends, as the service hears it.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        service.onHandleWork(phoneState(TelephonyManager.EXTRA_STATE_IDLE));
    }

    /**
     * Hands a broadcast to the receivers that the app's manifest declares for it, as the system does
     * (Robolectric registers no receivers from this app's packaged manifest).
     */
    static void deliver(Application app, Intent intent) throws Exception {
        for (ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            Class<?> type = Class.forName(receiver.activityInfo.name);
            ((BroadcastReceiver) type.getDeclaredConstructor().newInstance()).onReceive(app, intent);
        }
    }

    static Intent phoneState(String state) {
        return new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, NUMBER);
    }

    /** Runs the main thread until the condition holds (the contact lookup and the torch run on threads). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The system's contacts, as far as a phone lookup asks them: the rows inserted, found by number. */
    public static class Contacts extends ContentProvider {
        final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            return uri;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : rows) {
                if (uri.getLastPathSegment().equals(row.getAsString(ContactsContract.PhoneLookup.NUMBER))) {
                    Object[] values = new Object[projection.length];
                    for (int i = 0; i < projection.length; i++) {
                        values[i] = row.get(projection[i]);
                    }
                    cursor.addRow(values);
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
