/*
 * Dialog asking the user to grant notification access, logging an event for show, cancel and
 * request. The request button opens the system notification-listener settings, falling back to an
 * explicit Settings component. About 500 ms later it starts CallPermissionGuideActivity on top of
 * them, and the dialog is dismissed. The activity is kept in a field because
 * openNotificationSettings needs it after construction.
 */
package best.studio.beauty.live.wallpaper.ui.dialog;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import app.common.util.AppUtils;

import best.studio.beauty.live.wallpaper.callflash.ui.CallPermissionGuideActivity;
import best.studio.beauty.live.wallpaper.databinding.DialogRequestNotificationPermissionBinding;
import best.studio.beauty.live.wallpaper.ui.base.BaseDialog;

public final class NotificationPermissionDialog$Builder extends BaseDialog.Builder<NotificationPermissionDialog$Builder> {

    public final FragmentActivity activity;
    public final DialogRequestNotificationPermissionBinding binding;

    public NotificationPermissionDialog$Builder(FragmentActivity activity) {
        super(activity);

        this.activity = activity;

        binding = DialogRequestNotificationPermissionBinding.inflate(
                LayoutInflater.from(activity), new FrameLayout(activity), false);
        setContentView(binding.rootView);

        binding.dialogLiveSetRequestPermissionBackIv.setOnClickListener(view -> {
            AppUtils.logEvent("notification_dialog_btn_cancel");
            dismiss();
        });
        binding.dialogLiveSetRequestPermission.setOnClickListener(view -> {
            AppUtils.logEvent("notification_dialog_btn_require");

            openNotificationSettings();
            dismiss();
        });
    }

    @Override
    public BaseDialog build() {
        // The event is logged each time build is called, so building twice records two shows.
        AppUtils.logEvent("notification_dialog_show");
        return super.build();
    }


    /**
     * First tries the ACTION_NOTIFICATION_LISTENER_SETTINGS action. If no activity resolves it,
     * the Settings app's NotificationAccessSettingsActivity is targeted directly with a fragment
     * extra, and any failure there is printed and swallowed. Results return to the activity with
     * request code 151.
     */
    public void openNotificationSettings() {
        try {
            Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            activity.startActivityForResult(intent,151);
        } catch (ActivityNotFoundException notFoundException) {
            try {
                Intent intent = new Intent();
                ComponentName cn = new ComponentName("com.android.settings",
                        "com.android.settings.Settings$NotificationAccessSettingsActivity");
                intent.setComponent(cn);
                intent.putExtra(":settings:show_fragment", "NotificationAccessSettings");
                activity.startActivityForResult(intent,151);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        // The guide is scheduled whether or not either settings launch succeeded. The no-argument
        // Handler binds to the calling thread's Looper, which is the main thread when this runs
        // from the click handler.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, CallPermissionGuideActivity.class);
                activity.startActivity(intent);
            }
        }, 500);

    }
}
