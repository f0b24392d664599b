/*
 * Generic activity base that inflates a ViewBinding by reflection, runs the subclass's initViews
 * and then loadWallpaper, and routes closing and app-open ads through shared flags. finish() may
 * show a native ad instead of closing. finishActivity closes directly, and onActivityResult closes
 * once that ad returns. onStart and onResume read static WallPaperApplication flags to decide
 * whether an app-open ad is shown on the next resume.
 */
package best.studio.beauty.live.wallpaper.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;

import android.view.WindowManager;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import ads.config.AdConfig;
import ads.interstitial.NativeAdManager;
import app.common.util.AppUtils;
import app.ui.dialog.base.ActivityUtils;
import app.ui.dialog.base.ContextHost;

import best.studio.beauty.live.wallpaper.application.WallPaperApplication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity implements ContextHost {
    public Handler mainHandler;
    public T binding;
    /**
     * True while finish() has handed control to a native ad; onActivityResult clears it.
     */
    public boolean adShowing = false;
    /**
     * Set in onStart and used up by the following onResume.
     */
    public boolean pendingAd;
    public boolean resumed;
    /**
     * Class simple name, used as the prefix of analytics event names.
     */
    public String tag;

    public BaseActivity() {
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @CallSuper
    public void finishActivity() {
        // Calls the platform finish directly, skipping the ad logic in the override below.
        super.finish();
    }

    @Override
    @CallSuper
    public void finish() {
        this.adShowing = false;
        try {
            final String interstitialAdPlacement = this.getInterstitialPlacement();
            boolean showAd = false;
            // An ad is tried only inside this rollout. If no ad is shown, or anything throws, the
            // activity closes at once.
            if (AdConfig.isInRollout("fb_inter_native_adshow")) {
                this.adShowing = true;
                showAd = NativeAdManager.getInstance().showInActivity(this, null, interstitialAdPlacement);
            }
            if (!showAd) {
                this.finishActivity();
            }
        } catch (Exception e) {
            this.finishActivity();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result sets adsEnabled, which the next onStart reads and resets.
        WallPaperApplication.adsEnabled = true;

        // While an ad is pending, request code 34 closes the activity; any other code only clears
        // the flag.
        if (this.adShowing) {
            if (requestCode == 34) {
                this.finishActivity();
            }
            this.adShowing = false;
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.tag = this.getClass().getSimpleName();
        // FLAG_SECURE blocks screenshots and screen recording.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // Reads T from the direct superclass and calls its static inflate(LayoutInflater), for
        // example ActivityWallpaperDetailDownloadBinding.inflate for WallpaperDownloadActivity. A
        // subclass that does not extend BaseActivity with a concrete type argument fails the cast
        // here.
        final Type genType = this.getClass().getGenericSuperclass();
        final Type[] parameterizedType = ((ParameterizedType) genType).getActualTypeArguments();
        final Class<?> mClass = (Class<?>) parameterizedType[0];
        try {
            final Method targetMethod = mClass.getDeclaredMethod("inflate", LayoutInflater.class);
            this.binding = (T) targetMethod.invoke(null, this.getLayoutInflater());
            this.setContentView(this.binding.getRoot());
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            // Any reflection failure becomes an IllegalStateException, so a binding class without
            // inflate(LayoutInflater) stops onCreate.
            throw new IllegalStateException("Cannot inflate " + mClass.getName(), e);
        }
        // initViews runs before loadWallpaper, so fields set up there are ready when loadWallpaper
        // runs.
        this.initViews();
        this.loadWallpaper();
        AppUtils.logEvent("create_" + this.tag);
    }


    @Override
    public void onPause() {
        // Exceptions from super.onPause are ignored, so resumed is still updated.
        try {
            super.onPause();
        } catch (Exception ex) {
        }
        this.resumed = false;
    }


    @Override
    public void onResume() {
        try {
            super.onResume();
        } catch (Exception ex) {
        }
        this.resumed = true;
        // Shows the app-open ad only when onStart flagged it and the subclass placement is not
        // empty; failures are ignored.
        if (this.pendingAd) {
            this.pendingAd = false;
            if (!TextUtils.isEmpty(this.getAdPlacement())) {
                try {
                    WallPaperApplication.showAppOpenAd();
                } catch (Exception ex2) {
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // If adsEnabled is set, initialized is cleared; otherwise an initialized state marks the
        // ad as pending. For example, adsEnabled false with initialized true sets pendingAd, and
        // the onResume that follows shows the ad. adsEnabled is reset to false on every start.
        if (WallPaperApplication.adsEnabled) {
            WallPaperApplication.initialized = false;
        } else if (WallPaperApplication.initialized) {
            this.pendingAd = true;
        }
        WallPaperApplication.adsEnabled = false;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public abstract void loadWallpaper();

    public abstract void initViews();

    @Override
    public Activity getActivity() {
        return ActivityUtils.findActivity(this);
    }

    public String getAdPlacement() {
        return "";
    }

    public String getInterstitialPlacement() {
        return "";
    }

    @Override
    public Context getContext() {
        return this;
    }
}
