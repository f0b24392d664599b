package app.common.util;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.BlurMaskFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import ads.format.JsonRequestCallback;
import ads.format.JsonResponseListener;
import ads.format.LiveDataChangeObserver;
import ads.nativead.RateDialog;

import app.store.SettingsStore;

import best.studio.beauty.live.wallpaper.application.WallPaperApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lib.analytics.sdk.Analytics;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * App-wide static helpers: preferences, the catalogue response cache, the catalogue POST, the
 * live wallpaper and permission pages, status bar, sizes, colours, GL and events. Everything that
 * needs a context uses the application instance.
 */
public class AppUtils {
    /** Request code of the live wallpaper picker and the overlay settings page; callers' onActivityResult checks it. */
    public static final int REQUEST_CODE_SETTINGS = 153;
    public static final String WALLPAPER_SERVICE = "best.studio.beauty.live.wallpaper.service.LiveWallpaperService";

    public static volatile AppUtils instance;
    public static OkHttpClient client;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final SharedPreferences preferences;

    public AppUtils(Context context) {
        preferences = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static AppUtils getInstance() {
        if (instance == null) {
            synchronized (AppUtils.class) {
                if (instance == null) {
                    instance = new AppUtils(getAppContext());
                }
            }
        }
        return instance;
    }

    public static Context getAppContext() {
        return WallPaperApplication.instance;
    }

    // ---- preferences by key

    /** Unset keys read as false. */
    public static boolean getBoolean(String key) {
        return getInstance().preferences.getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        getInstance().preferences.edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return getInstance().preferences.getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        getInstance().preferences.edit().putInt(key, value).apply();
    }

    /** Reads a string from the named preferences file; null when unset. */
    public static String getPref(Context context, String file, String key) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void saveString(Context context, String file, String key, String value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    // ---- per-URL response cache and the time it was stored

    public static SharedPreferences cachePreferences() {
        return getAppContext().getSharedPreferences("remote_cache", Context.MODE_PRIVATE);
    }

    public static boolean hasCache(String url) {
        return !TextUtils.isEmpty(getCache(url));
    }

    public static String getCache(String url) {
        return cachePreferences().getString(url, null);
    }

    public static void putCache(String url, String response) {
        cachePreferences().edit().putString(url, response).apply();
    }

    /** 0 when nothing was stored for the url. */
    public static long getCacheTime(String url) {
        return cachePreferences().getLong(url + "_time", 0L);
    }

    public static void putCacheTime(String url, long time) {
        cachePreferences().edit().putLong(url + "_time", time).apply();
    }

    // ---- catalogue requests

    /**
     * AES/ECB/PKCS5Padding with the key's UTF-8 bytes, Base64 without line breaks. The catalogue
     * server decrypts it with the same key.
     */
    public static String encrypt(String text, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static OkHttpClient getClient() {
        if (client == null) {
            synchronized (AppUtils.class) {
                if (client == null) {
                    client = new OkHttpClient();
                }
            }
        }
        return client;
    }

    /**
     * Form POST of params. The body or the error reaches the listener on the main thread; an
     * exception thrown by onSuccess is reported through onError, as JsonRequestCallback does.
     */
    public static void post(String url, Map<String, String> params, final JsonResponseListener listener) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                form.add(entry.getKey(), entry.getValue());
            }
        }
        final Request request = new Request.Builder().url(url).post(form.build()).build();
        JsonResponseListener onMainThread = new JsonResponseListener() {
            @Override
            public void onSuccess(final String data) {
                mainHandler.post(() -> {
                    try {
                        listener.onSuccess(data);
                    } catch (Exception e) {
                        listener.onError(request, e);
                    }
                });
            }

            @Override
            public void onError(final Request failed, final Exception e) {
                mainHandler.post(() -> listener.onError(failed, e));
            }
        };
        getClient().newCall(request).enqueue(new JsonRequestCallback(request, onMainThread));
    }

    // ---- live wallpaper

    public static ComponentName getWallpaperComponent(Context context) {
        return new ComponentName(context.getPackageName(), WALLPAPER_SERVICE);
    }

    /** True when the system's current live wallpaper is this app's service. */
    public static boolean isLiveWallpaperActive() {
        Context context = getAppContext();
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        return info != null && getWallpaperComponent(context).equals(info.getComponent());
    }

    /** Opens the system picker preset to this app's wallpaper service, for result 153. */
    public static void startLiveWallpaperPicker(Activity activity) {
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, getWallpaperComponent(activity));
        activity.startActivityForResult(intent, REQUEST_CODE_SETTINGS);
    }

    /** The lock screen shows the app's wallpaper while the live lock switch is on. */
    public static boolean isLockScreenEnabled() {
        return Boolean.TRUE.equals(SettingsStore.getInstance(getAppContext()).liveLockSwitch.getValue());
    }

    // ---- overlay permission

    public static boolean isOverlayPermissionGranted() {
        return isOverlayPermissionGranted(getAppContext());
    }

    public static boolean isOverlayPermissionGranted(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /** Opens the overlay settings page of this app, for result 153. */
    public static void requestOverlayPermission(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, REQUEST_CODE_SETTINGS);
    }

    // ---- rating (state kept by RateUtils and RateDialog in "rate_prefs")

    public static boolean isAppRated(Context context) {
        return context.getSharedPreferences("rate_prefs", Context.MODE_PRIVATE).getBoolean("rate_or_feedback", false);
    }

    public static boolean showRateDialog(Activity activity) {
        return showRateDialog(activity, null);
    }

    /**
     * Shows the rate dialog once the rate point was counted and while the app is neither rated nor
     * given feedback. Returns whether it is shown; the listener hears its dismissal.
     */
    public static boolean showRateDialog(Activity activity, DialogInterface.OnDismissListener listener) {
        SharedPreferences prefs = activity.getSharedPreferences("rate_prefs", Context.MODE_PRIVATE);
        if (prefs.getBoolean("rate_or_feedback", false) || prefs.getInt("rate_in_count", 0) <= 0 || !isActivityValid(activity)) {
            return false;
        }
        RateDialog dialog = new RateDialog(activity);
        dialog.setOnDismissListener(listener);
        dialog.show();
        return true;
    }

    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    // ---- share

    public static void shareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        Intent chooser = Intent.createChooser(intent, null);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    // ---- status bar

    /** Lets the content draw under the status bar and colours the bar; 0 makes it transparent. */
    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(color);
    }

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** Moves the view's content below the status bar; a fixed height grows by the bar's height. */
    public static void addStatusBarPadding(View view) {
        int statusBarHeight = getStatusBarHeight();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            view.setLayoutParams(params);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    // ---- sizes and colours

    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int spToPx(float sp) {
        return (int) (sp * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /** The colour with its alpha scaled by factor, e.g. 0.5 halves it. */
    public static int adjustAlpha(int color, float factor) {
        int alpha = Math.round(Color.alpha(color) * factor);
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    public static Drawable createGradientStrokeDrawable(float radius, float strokeWidth, float width, int startColor, int endColor) {
        return createGradientStrokeDrawable(radius, strokeWidth, width, startColor, endColor, Color.TRANSPARENT);
    }

    /**
     * Rounded rectangle filled with fillColor and outlined with a horizontal gradient from
     * startColor to endColor across width pixels.
     */
    public static Drawable createGradientStrokeDrawable(final float radius, final float strokeWidth, final float width,
                                                        final int startColor, final int endColor, final int fillColor) {
        return new Drawable() {
            final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            final RectF rect = new RectF();

            @Override
            public void draw(Canvas canvas) {
                Rect bounds = getBounds();
                float inset = strokeWidth / 2f;
                rect.set(bounds.left + inset, bounds.top + inset, bounds.right - inset, bounds.bottom - inset);
                paint.setShader(null);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(fillColor);
                canvas.drawRoundRect(rect, radius, radius, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
                paint.setShader(new LinearGradient(bounds.left, 0f, bounds.left + width, 0f, startColor, endColor, Shader.TileMode.CLAMP));
                canvas.drawRoundRect(rect, radius, radius, paint);
            }

            @Override
            public void setAlpha(int alpha) {
                paint.setAlpha(alpha);
            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {
                paint.setColorFilter(colorFilter);
            }

            @Override
            public int getOpacity() {
                return PixelFormat.TRANSLUCENT;
            }
        };
    }

    /** Colour of the shadow drawn around a highlighted view in the guides. */
    public static int getGuideShadowColor() {
        return 0x66000000;
    }

    public static Paint createGuidePaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getGuideShadowColor());
        paint.setMaskFilter(new BlurMaskFilter(dpToPx(10), BlurMaskFilter.Blur.NORMAL));
        return paint;
    }

    // ---- GL

    /** Compiled shader id, or 0 when compiling fails. */
    public static int compileShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    /** Linked program id, or 0 when linking fails; attributes, when given, are bound by index. */
    public static int createProgram(int vertexShader, int fragmentShader, String[] attributes) {
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        if (attributes != null) {
            for (int i = 0; i < attributes.length; i++) {
                GLES20.glBindAttribLocation(program, i, attributes[i]);
            }
        }
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] == 0) {
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    public static FloatBuffer createFloatBuffer(int length) {
        return ByteBuffer.allocateDirect(length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    /** Uploads the bitmap into a new 2D texture and returns its id; the bitmap stays the caller's. */
    public static int uploadTexture(Bitmap bitmap) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        return textures[0];
    }

    // ---- files

    /**
     * Unpacks the downloaded 4D material (a zip of 1.jpg, 2.png–4.png and config.json) into the
     * folder dest, then deletes the zip. Entries land flat in dest, so dest appears only complete.
     */
    public static void moveFile(File zip, File dest) throws IOException {
        File unpacking = new File(dest.getPath() + ".unzip");
        deleteRecursively(unpacking);
        unpacking.mkdirs();
        byte[] buffer = new byte[8192];
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                if (entry.isDirectory()) {
                    continue;
                }
                File out = new File(unpacking, new File(entry.getName()).getName());
                try (OutputStream os = new FileOutputStream(out)) {
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        os.write(buffer, 0, len);
                    }
                }
            }
        }
        deleteRecursively(dest);
        if (!unpacking.renameTo(dest)) {
            throw new IOException("cannot move " + unpacking + " to " + dest);
        }
        zip.delete();
    }

    public static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    // ---- events (through the analytics service)

    public static void logEvent(String event) {
        Analytics.logEvent(event, new HashMap<String, String>());
    }

    public static void logEvent(String event, Map<String, ?> params) {
        Analytics.logEvent(event, params);
    }

    public static void logSwitchEvent(String event, boolean checked) {
        HashMap<String, String> params = new HashMap<>();
        params.put("checked", checked ? "true" : "false");
        Analytics.logEvent(event, params);
    }

    public static HashMap<String, String> buildAnswerParams(Context context) {
        return buildCallParams(context, "answer");
    }

    public static HashMap<String, String> buildHangUpParams(Context context) {
        return buildCallParams(context, "hang_up");
    }

    /** The action and the call-flash theme in use (its video file name and whether its sound plays). */
    public static HashMap<String, String> buildCallParams(Context context, String action) {
        SettingsStore settings = SettingsStore.getInstance(context);
        String videoPath = settings.callFlashVideoPath.getValue();
        HashMap<String, String> params = new HashMap<>();
        params.put("action", action);
        params.put("theme", TextUtils.isEmpty(videoPath) ? "none" : new File(videoPath).getName());
        params.put("voice", String.valueOf(Boolean.TRUE.equals(settings.callFlashVoiceSwitch.getValue())));
        return params;
    }

    // ---- misc

    /** Emits the source's values to its observers only when they differ from the last one. */
    public static <T> LiveData<T> wrapLiveData(LiveData<T> source) {
        MediatorLiveData<T> result = new MediatorLiveData<>();
        result.addSource(source, new LiveDataChangeObserver(result));
        return result;
    }

    public static <T> T requireNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
