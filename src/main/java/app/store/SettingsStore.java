/*
 * Holds app settings as LiveData seeded from the default SharedPreferences, plus the two
 * WallpaperConfig entries. The switches default to true and the video path to empty. Setters
 * update the LiveData first, then write the same key through one shared editor with apply, which
 * persists asynchronously. The entry setters publish only after the config's own save succeeds.
 * setValue requires the main thread, so setters must be called there.
 */
package app.store;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;
import androidx.preference.PreferenceManager;

import app.common.util.AppUtils;
import app.wallpaper.model.WallpaperConfig;

import java.util.Objects;

public class SettingsStore {
    public MutableLiveData<Boolean> liveLockSwitch;
    public MutableLiveData<WallpaperConfig> primaryEntry;
    public MutableLiveData<WallpaperConfig> secondaryEntry;

    public MutableLiveData<Boolean> show3dGuide;

    public MutableLiveData<Boolean> callFlashSwitch;
    public MutableLiveData<String> callFlashVideoPath;
    public MutableLiveData<Boolean> callFlashLedSwitch;
    public MutableLiveData<Boolean> callFlashVoiceSwitch;

    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;


    public SettingsStore(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();

        // This value is read from AppUtils's preferences rather than this store's, and no setter
        // here writes it back.
        show3dGuide = new MutableLiveData<>(
                AppUtils.getInstance().preferences.getBoolean("show_3d_guide", true)
        );

        liveLockSwitch = new MutableLiveData<>(
                preferences.getBoolean("live_lock_switch", true)
        );

        callFlashSwitch = new MutableLiveData<>(
                preferences.getBoolean("callflash_switch", true)
        );

        callFlashVideoPath = new MutableLiveData<>(
                preferences.getString("callflash_video_path", "")
        );

        callFlashLedSwitch = new MutableLiveData<>(
                preferences.getBoolean("callflash_led_switch", true)
        );

        callFlashVoiceSwitch = new MutableLiveData<>(
                preferences.getBoolean("callflash_video_voice_switch", true)
        );

        primaryEntry = new MutableLiveData<>(
                WallpaperConfig.getInstance()
        );

        secondaryEntry = new MutableLiveData<>(
                WallpaperConfig.getLockInstance()
        );
    }

    public volatile static SettingsStore instance;

    public static SettingsStore getInstance(Context context) {
        if (instance == null) {
            synchronized (SettingsStore.class) {
                if (instance == null) {
                    instance = new SettingsStore(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Objects.equals boxes the boolean, so an unchanged value returns early without notifying
     * observers or writing; a null current value counts as changed.
     */
    public void setCallFlashSwitch(boolean value) {
        if (Objects.equals(value, callFlashSwitch.getValue())) return;
        callFlashSwitch.setValue(value);
        editor.putBoolean("callflash_switch", value);
        editor.apply();
    }

    public void setCallFlashVoiceSwitch(boolean value) {
        if (Objects.equals(value, callFlashVoiceSwitch.getValue())) return;
        callFlashVoiceSwitch.setValue(value);
        editor.putBoolean("callflash_video_voice_switch", value);
        editor.apply();
    }

    /**
     * With no equality check, every call notifies observers and writes, even when the value is the
     * same.
     */
    public void setLiveLockSwitch(boolean value) {
        liveLockSwitch.setValue(value);
        editor.putBoolean("live_lock_switch", value);
        editor.apply();
    }

    /**
     * Same early return as the switches; null is compared like any other value, and putString with
     * null removes the key from SharedPreferences.
     */
    public void setCallFlashVideoPath(String callFlashVideoPath) {
        if (Objects.equals(callFlashVideoPath, this.callFlashVideoPath.getValue())) return;
        this.callFlashVideoPath.setValue(callFlashVideoPath);
        editor.putString("callflash_video_path", callFlashVideoPath);
        editor.apply();
    }

    /**
     * When save returns false, this returns false and leaves primaryEntry unchanged, so observers
     * never see an unsaved config; setSecondaryEntry works the same way.
     */
    public boolean setPrimaryEntry(WallpaperConfig newValue) {
        if (newValue.save()) {
            primaryEntry.setValue(newValue);
            return true;
        }
        return false;
    }

    public boolean setSecondaryEntry(WallpaperConfig newValue) {
        if (newValue.save()) {
            secondaryEntry.setValue(newValue);
            return true;
        }
        return false;
    }
}
