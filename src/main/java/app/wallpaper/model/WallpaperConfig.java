/*
 * Holds one screen's wallpaper settings in SharedPreferences, and
 * MaterialDownloadHelper.openSettings picks between two shared configs. getInstance() uses the
 * default preferences, used for the home screen, and getLockInstance() uses a file named
 * lock_config, used for the lock screen; each is created once. The constructor loads the type, a
 * path chosen by type, the playlist name, and toggles and numbers wrapped in LiveData. save()
 * writes back the fields for the current wallpaperType and commits synchronously.
 */
package app.wallpaper.model;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.preference.PreferenceManager;

import best.studio.beauty.live.wallpaper.application.WallPaperApplication;

import java.util.concurrent.ConcurrentHashMap;

public class WallpaperConfig {
    public static final int TYPE_VIDEO_WALLPAPER = 1;
    public static final int TYPE_PLAYLIST_WALLPAPER = 2;
    public static final int TYPE_STATIC_WALLPAPER = 3;
    private static final String wallpaper_type_key = "type";
    private static final String video_wallpaper_key = "video_wallpaper_path";
    private static final String static_wallpaper_key = "static_wallpaper_path";
    private static final String local_wallpaper_key = "local_wallpaper_path";
    private static final String default_wallpaper_key = "default_wallpaper";
    private static final String playlist_name_key = "current_playlist";
    private static final String slide_show_on_off_key = "slideshow";
    private static final String slideshow_timer_key = "slideshow_timer";
    private static final String slide_show_range_key = "range";
    private static final String scrollable_wallpaper_key = "scroll";
    private static final String double_tap_key = "double_tap";
    private static final String live_wallpaper_touch_delay_key = "delay";
    private static final String live_wallpaper_power_saver_on_off_key = "power_saver";
    private static final String live_wallpaper_refresh_key = "refresh_wallpaper";

    private static final String video_home_switch = "video_home_switch";
    private static final String video_home_volume = "video_home_volume";

    /**
     * 900,000 ms; the product fits in an int before it widens to long.
     */
    public static final long DEFAULT_SLIDESHOW_TIMER = 1000 * 60 * 15; // 15 minutes
    public static final int DEFAULT_SLIDESHOW_RANGE = 20;
    public static final int DEFAULT_SLIDESHOW_DELAY = 20;

    /**
     * Holds named configs; only the lock_config entry is created here.
     */
    public static final ConcurrentHashMap<String, WallpaperConfig> instances = new ConcurrentHashMap<>();

    public static volatile WallpaperConfig defaultInstance = null;

    /**
     * Creates the home config from WallPaperApplication.instance on first use, under
     * double-checked locking.
     */
    public static WallpaperConfig getInstance() {
        if (defaultInstance == null) {
            synchronized (WallpaperConfig.class) {
                if (defaultInstance == null) {
                    defaultInstance = new WallpaperConfig(WallPaperApplication.instance, null);
                }
            }
        }
        return defaultInstance;
    }

    /**
     * The map key doubles as the preferences file name. The second lookup inside the lock stops
     * two threads from each creating an instance.
     */
    public static WallpaperConfig getLockInstance() {
        String key = "lock_config";
        WallpaperConfig wallpaperConfig = instances.get(key);
        if (wallpaperConfig == null) {
            synchronized (WallpaperConfig.class) {
                wallpaperConfig = instances.get(key);
                if (wallpaperConfig == null) {
                    wallpaperConfig = new WallpaperConfig(WallPaperApplication.instance, key);
                    instances.put(key, wallpaperConfig);
                }
            }
        }
        return wallpaperConfig;
    }


    /**
     * prefsEditor is created once and reused by every save().
     */
    public final SharedPreferences prefs;
    public final SharedPreferences.Editor prefsEditor;
    public int wallpaperType = 0;
    public String wallpaperPath = "none";
    public String playlistName = "none";

    public MutableLiveData<Boolean> scrollEnabled;
    public MutableLiveData<Boolean> slideshowEnabled;
    public MutableLiveData<Boolean> doubleTapEnabled;
    public MutableLiveData<Boolean> powerSaverEnabled;
    public MutableLiveData<Integer> range;
    public MutableLiveData<Integer> delay;
    public MutableLiveData<Long> slideshowTimer;

    public MutableLiveData<Boolean> videoHomeSwitch;
    public MutableLiveData<Integer> videoHomeVolume;


    /**
     * A null or empty name selects the app's default preferences, and any other name a private
     * file of that name. Missing keys fall back to type 0, path and playlist none, and every
     * toggle true except videoHomeSwitch. Volume falls back to 100, range and touch delay to 20,
     * and the slideshow timer to 15 minutes.
     */
    public WallpaperConfig(Application application, String name) {
        if (TextUtils.isEmpty(name)) {
            prefs = PreferenceManager.getDefaultSharedPreferences(application);
        } else {
            prefs = application.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
        prefsEditor = prefs.edit();
        wallpaperType = prefs.getInt(wallpaper_type_key, 0);

        // Types 0 and 4 read the local path key, type 3 the static key and type 1 the video key;
        // any other type, including 2, keeps wallpaperPath at none.
        if (wallpaperType == TYPE_STATIC_WALLPAPER) {
            wallpaperPath = prefs.getString(static_wallpaper_key, "none");
        } else if (wallpaperType == 0) {
            wallpaperPath = prefs.getString(local_wallpaper_key, "none");
        } else if (wallpaperType == 4) {
            wallpaperPath = prefs.getString(local_wallpaper_key, "none");
        } else if (wallpaperType == TYPE_VIDEO_WALLPAPER) {
            wallpaperPath = prefs.getString(video_wallpaper_key, "none");
        }

        playlistName = prefs.getString(playlist_name_key, "none");

        scrollEnabled = new MutableLiveData<>(prefs.getBoolean(scrollable_wallpaper_key, true));

        slideshowEnabled = new MutableLiveData<>(prefs.getBoolean(slide_show_on_off_key, true));

        doubleTapEnabled = new MutableLiveData<>(prefs.getBoolean(double_tap_key, true));

        powerSaverEnabled = new MutableLiveData<>(prefs.getBoolean(live_wallpaper_power_saver_on_off_key, true));

        range = new MutableLiveData<>(prefs.getInt(slide_show_range_key, DEFAULT_SLIDESHOW_RANGE));

        delay = new MutableLiveData<>(prefs.getInt(live_wallpaper_touch_delay_key, DEFAULT_SLIDESHOW_DELAY));

        slideshowTimer = new MutableLiveData<>(prefs.getLong(slideshow_timer_key, DEFAULT_SLIDESHOW_TIMER));

        videoHomeSwitch = new MutableLiveData<>(prefs.getBoolean(video_home_switch, false));

        videoHomeVolume = new MutableLiveData<>(prefs.getInt(video_home_volume, 100));
    }

    /**
     * Writes only the keys for the current wallpaperType and returns the result of commit(), which
     * is synchronous; for a type outside 0 to 4 nothing new is written, but commit() still runs.
     * Of the LiveData fields only scrollEnabled is saved, and its value must be non-null because
     * it is unboxed.
     */
    public boolean save() {
        if (wallpaperType == 0) {
            // The slideshow flag is rewritten from what is already stored, defaulting to false,
            // not from slideshowEnabled.
            this.prefsEditor.putBoolean(slide_show_on_off_key, prefs.getBoolean(slide_show_on_off_key, false));
            this.prefsEditor.putInt(wallpaper_type_key, 0);
            this.prefsEditor.putString(playlist_name_key, "none");
            this.prefsEditor.putBoolean(default_wallpaper_key, false);
            this.prefsEditor.putString(local_wallpaper_key, wallpaperPath);
            this.prefsEditor.putBoolean(scrollable_wallpaper_key, scrollEnabled.getValue());

            // Storing the current time makes the refresh value differ on every save, so the stored
            // value changes even when the path is unchanged.
            this.prefsEditor.putString(live_wallpaper_refresh_key, String.valueOf(System.currentTimeMillis()));

        } else if (wallpaperType == TYPE_PLAYLIST_WALLPAPER) {
            this.prefsEditor.putInt(wallpaper_type_key, TYPE_PLAYLIST_WALLPAPER);
            this.prefsEditor.putString(local_wallpaper_key, wallpaperPath);
            // Double tap is likewise copied from storage, with a default of true.
            this.prefsEditor.putBoolean(double_tap_key, prefs.getBoolean(double_tap_key, true));
            this.prefsEditor.putString(playlist_name_key, playlistName);
            this.prefsEditor.putBoolean(scrollable_wallpaper_key, scrollEnabled.getValue());
            this.prefsEditor.putBoolean(slide_show_on_off_key, prefs.getBoolean(slide_show_on_off_key, false));
        } else if (wallpaperType == TYPE_VIDEO_WALLPAPER) {
            this.prefsEditor.putInt(wallpaper_type_key, TYPE_VIDEO_WALLPAPER);
            this.prefsEditor.putString(video_wallpaper_key, wallpaperPath);
        } else if (wallpaperType == TYPE_STATIC_WALLPAPER) {
            this.prefsEditor.putInt(wallpaper_type_key, TYPE_STATIC_WALLPAPER);
            this.prefsEditor.putString(static_wallpaper_key, wallpaperPath);
        } else if (wallpaperType == 4) {
            this.prefsEditor.putInt(wallpaper_type_key, 4);
            this.prefsEditor.putString(local_wallpaper_key, wallpaperPath);
            this.prefsEditor.putString(live_wallpaper_refresh_key, String.valueOf(System.currentTimeMillis()));
        }

        return this.prefsEditor.commit();
    }

    /**
     * True when either the path or the playlist name holds something other than none; a fresh
     * config with neither stored returns false.
     */
    public boolean hasWallpaper() {
        return !"none".equals(wallpaperPath) || !"none".equals(playlistName);
    }
}
