/*
 * Connects a ConfigSelectDialog$Builder list of call-flash items to two follow-up dialogs. When
 * the selection changes, the previously selected index decides whether the video wallpaper dialog
 * or the call-flash dialog opens. Both dialogs send their choices to the single ConfigHost passed
 * in.
 */
package app.ui.dialog.chooser;

import androidx.fragment.app.FragmentActivity;

import best.studio.beauty.live.wallpaper.R;
import best.studio.beauty.live.wallpaper.ui.dialog.ConfigSelectDialog$Builder;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class WallpaperConfigDialog {

    public final FragmentActivity activity;
    public final ConfigSelectDialog$Builder configBuilder;
    public VideoWallpaperSettingDialog videoWallpaperDialog;
    public CallFlashSettingDialog callFlashDialog;
    public ConfigHost listener;

    public WallpaperConfigDialog(final FragmentActivity activity, boolean rightToLeft, ConfigHost listener) {
        this.activity = activity;
        this.listener = listener;
        configBuilder = new ConfigSelectDialog$Builder(this.activity);
        // Arrays.asList returns a fixed-size view, which Collections.reverse can still reorder in
        // place because it only swaps elements.
        List<String> items = Arrays.asList(activity.getResources().getStringArray(R.array.items_callflash_list));
        if (rightToLeft) {
            Collections.reverse(items);
        }
        configBuilder.adapter.differ.submitList(items);
        configBuilder.listener = new ItemSelectListener() {
            @Override
            public void onItemSelected(int index) {

            }

            @Override
            public void onItemChanged(int index, int old) {
                // The item treated as first is index 0, or index 1 when rightToLeft is set. For
                // example, with rightToLeft false and old 0, the video dialog opens; any other old
                // value opens the call-flash dialog.
                if (old == (rightToLeft ? 1 : 0)) {
                    // Each dialog is created the first time it is needed and then reused, keeping
                    // its listener.
                    if (videoWallpaperDialog == null) {
                        videoWallpaperDialog = new VideoWallpaperSettingDialog(activity);
                        videoWallpaperDialog.setListener(WallpaperConfigDialog.this.listener);
                    }
                    videoWallpaperDialog.show();
                } else {
                    if (callFlashDialog == null) {
                        callFlashDialog = new CallFlashSettingDialog(activity);
                        callFlashDialog.setListener(WallpaperConfigDialog.this.listener);
                    }
                    callFlashDialog.show();
                }
            }
        };
    }

    /**
     * Combines both listener interfaces, so one object can serve either follow-up dialog.
     */
    public static abstract class ConfigHost implements CallFlashSettingListener, VideoWallpaperSettingListener {

    }
}
