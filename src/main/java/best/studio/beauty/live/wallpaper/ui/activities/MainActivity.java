/*
 * Hosts the app's five-tab main screen. initViews builds a pager whose adapter makes one fragment
 * per position, gives each tab a custom icon-and-label view, opens on position 2 and logs
 * analytics on every tab selection, while sendPageStay reports how long each page stayed visible.
 * Startup may show a rating prompt and then a remotely configured update or recommendation dialog,
 * then posts ad setup followed by a banner load that falls back from AdMob to Facebook.
 * updateState, observed from the settings store, is used by onActivityResult and onResume to
 * confirm an applied wallpaper or offer the repair dialog.
 */
package best.studio.beauty.live.wallpaper.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;

import best.studio.beauty.live.wallpaper.R;
import best.studio.beauty.live.wallpaper.application.WallPaperApplication;
import app.common.util.AppUtils;
import app.store.SettingsStore;
import best.studio.beauty.live.wallpaper.databinding.ActivityMainBinding;
import best.studio.beauty.live.wallpaper.databinding.TabMainLayoutBinding;
import ads.config.AdConfig;
import ads.config.AdSettings;
import ads.nativead.RateUtils;
import app.update.AppUpdateHelper;
import app.wallpaper.model.WallpaperConfig;
import best.studio.beauty.live.wallpaper.ui.base.BaseActivity;
import best.studio.beauty.live.wallpaper.ui.dialog.AppRecommendDialog$Builder;
import best.studio.beauty.live.wallpaper.ui.dialog.AppUpdateDialog$Builder;
import best.studio.beauty.live.wallpaper.ui.dialog.WallPaperServiceRequireDialog$Builder;
import best.studio.beauty.live.wallpaper.ui.fragments.CallFlashFragment;
import best.studio.beauty.live.wallpaper.ui.fragments.HomeFragment;
import best.studio.beauty.live.wallpaper.ui.fragments.SettingFragment;
import best.studio.beauty.live.wallpaper.ui.fragments.VideoWallPaperFragment;
import best.studio.beauty.live.wallpaper.ui.fragments.Wallpaper4dFragment;
import ads.format.AppPaths;
import best.studio.beauty.live.wallpaper.views.XTabLayout;

import lib.analytics.sdk.Analytics;
import c.f.c.r.g_2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

public class MainActivity extends BaseActivity<ActivityMainBinding> {

    /**
     * Intent extra read only by onNewIntent; its value is a pager position, 1 from
     * createCallFlashIntent and 0 from createVideoIntent.
     */
    private static final String POSITION_KEY = "action_to_position";
    public MainTabAdapter tabAdapter;
    public WallPaperServiceRequireDialog$Builder repairDialog;
    /**
     * Latest config emitted by the settings store's primary entry; onActivityResult saves it back
     * on an OK result, and onResume checks it before offering the repair dialog.
     */
    public WallpaperConfig updateState;
    /**
     * True while a rating or update dialog is up; onResume does not show the repair dialog while
     * it is set.
     */
    public boolean dialogShowing;
    /**
     * Tag of the visible tab, used as the suffix of the page-stay event; it starts as FirstPage
     * rather than the Home tag.
     */
    public String currentPage;
    /**
     * Millisecond timestamp the current page-stay interval started from; reset after each report
     * and on resume.
     */
    public long pageStartTime;
    public AdView bannerAdView;
    public com.facebook.ads.AdView fbBannerAdView;
    /**
     * Set when the settings request returns anything but OK; onResume clears it and still opens
     * the result screen if a live wallpaper turns out to be active.
     */
    public boolean applyFailed;

    @Override
    public String getAdPlacement() {
        return "AppOpen_main";
    }

    /**
     * onNewIntent reads this position; initViews does not, so a fresh launch from this intent
     * still opens on position 2.
     */
    public static Intent createCallFlashIntent(Activity context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(POSITION_KEY, 1);
        return intent;
    }

    public static Intent createVideoIntent(Activity from) {
        Intent intent = new Intent(from, MainActivity.class);
        intent.putExtra(POSITION_KEY, 0);
        return intent;
    }

    @Override
    public void loadWallpaper() {
        // Keeps updateState in step with the stored primary wallpaper for as long as this
        // activity's lifecycle is active.
        SettingsStore.getInstance(this).primaryEntry.observe(this, new Observer<WallpaperConfig>() {
            @Override
            public void onChanged(WallpaperConfig config) {
                updateState = config;
            }
        });
    }

    @Override
    public void initViews() {
        // Walks the divider's context chain to find its hosting activity; the visited list ends
        // the loop if the wrapper chain ever cycles back on itself.
        Context context = binding.dividerBottom.getContext();
        Activity ancestor = null;
        if (context != null) {
            ArrayList<Context> visited = new ArrayList<>();
            do {
                // A context that is not a wrapper cannot be unwrapped further, so the search ends
                // with no activity.
                if (!(context instanceof ContextWrapper)) {
                    break;
                }
                if (context instanceof Activity) {
                    ancestor = (Activity) context;
                    break;
                }
                // A DecorContext only holds a weak reference to its activity
                if (context.getClass().getName().equals("com.android.internal.policy.DecorContext")) {
                    try {
                        Field field = context.getClass().getDeclaredField("mActivityContext");
                        field.setAccessible(true);
                        // Read by reflection; any failure, or a cleared reference, leaves ancestor
                        // null and the walk moves on to the base context.
                        ancestor = (Activity) ((WeakReference<?>) field.get(context)).get();
                    } catch (Exception e) {
                        ancestor = null;
                    }
                }
                if (ancestor != null) {
                    break;
                }
                visited.add(context);
                context = ((ContextWrapper) context).getBaseContext();
            } while (context != null && !visited.contains(context));
        }
        // With a valid activity the status bar goes transparent and the divider's layout params
        // are set to full width and status-bar height, so content sits below the bar.
        Activity activity = AppUtils.isActivityValid(ancestor) ? ancestor : null;
        if (activity != null) {
            AppUtils.setStatusBarColor(activity, Color.TRANSPARENT);
            binding.dividerBottom.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = binding.dividerBottom.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = AppUtils.getStatusBarHeight();
            binding.dividerBottom.setBackgroundColor(Color.TRANSPARENT);
        }
        // Built once here and reused by onResume; its button runs onRepairClicked.
        repairDialog = new WallPaperServiceRequireDialog$Builder(this);
        repairDialog.setListener(this::onRepairClicked);
        tabAdapter = new MainTabAdapter(this, getSupportFragmentManager());
        // A limit of 5 keeps all five adapter pages attached, so moving between tabs does not
        // recreate their fragments.
        binding.viewPager.setOffscreenPageLimit(5);
        binding.viewPager.setAdapter(tabAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // Each tab's custom view is tagged Video, CallFlash, Home, wallpaper_4d or Setting, and
        // that tag is the page name logged on selection; the order must match
        // MainTabAdapter.getItem.
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            XTabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            TabMainLayoutBinding tabBinding = TabMainLayoutBinding.inflate(LayoutInflater.from(tabAdapter.context), binding.tabLayout, false);
            if (i == 0) {
                tabBinding.tabIconArtstation.setImageResource(R.drawable.tab_video);
                tabBinding.tabText.setText(R.string.text_video);
                tabBinding.rootView.setTag("Video");
            } else if (i == 1) {
                tabBinding.tabIconArtstation.setImageResource(R.drawable.tab_call_flash);
                tabBinding.tabText.setText(R.string.text_call_flash);
                tabBinding.rootView.setTag("CallFlash");
            } else if (i == 2) {
                // The Home tab only makes its own icon visible and sets no text.
                tabBinding.tabIconWallhaven.setVisibility(View.VISIBLE);
                tabBinding.rootView.setTag("Home");
            } else if (i == 3) {
                tabBinding.tabIconArtstation.setImageResource(R.drawable.tab_4dwallpaper);
                tabBinding.tabText.setText(R.string.item_live_wallpaper);
                tabBinding.rootView.setTag("wallpaper_4d");
            } else {
                tabBinding.tabIconArtstation.setImageResource(R.drawable.tab_setting);
                tabBinding.tabText.setText(R.string.text_setting);
                tabBinding.rootView.setTag("Setting");
            }
            // The binding is stored in the adapter's sparse array, keyed by tab position.
            tabAdapter.tabBindings.put(i, tabBinding);
            ConstraintLayout root = tabBinding.rootView;
            // If the tab layout has no tab at this index, a new one is created and added, passing
            // whether the tab list was still empty.
            if (tab == null) {
                tab = binding.tabLayout.newTab();
                binding.tabLayout.addTab(tab, binding.tabLayout.tabs.isEmpty());
            }
            tab.customView = root;
            tab.updateView();
        }
        // Opens on the middle Home page; this happens before the selection listener is added, so
        // the start is logged only as the FirstPage event below.
        binding.viewPager.setCurrentItem(2);
        currentPage = "FirstPage";
        pageStartTime = System.currentTimeMillis();
        HashMap<String, String> map = new HashMap<>();
        map.put("select", currentPage);
        Analytics.logEvent("main_page", map);
        binding.tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                View customView = tab.customView;
                if (customView != null) {
                    Object tag = customView.getTag();
                    if (tag instanceof String) {
                        HashMap<String, String> eventMap = new HashMap<>();
                        String selected = (String) tag;
                        eventMap.put("select", selected);
                        Analytics.logEvent("main_page", eventMap);
                        // Reports the stay time of the page being left before currentPage switches
                        // to the new tag.
                        sendPageStay(false);
                        currentPage = selected;
                    }
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
            }
        });
        try {
            // Only at rating position 2 is the counter bumped and the rate dialog tried; the
            // update check runs only when no rating dialog was shown, so the two do not stack.
            // Exceptions from either are swallowed.
            if (RateUtils.getRatePosition(this) == 2) {
                RateUtils.incrementRateCount(this);
                // The returned flag marks whether a dialog is up; the dismiss callback clears it
                // again.
                dialogShowing = AppUtils.showRateDialog(this, dialog -> dialogShowing = false);
                if (!dialogShowing) {
                    loadUpdateConfig();
                }
            }
        } catch (Exception e) {
        }
        // Ad units, the banner and interstitial setup and the remote ad settings run in a posted
        // task after initViews returns, and the banner load comes last in that same task.
        mainHandler.post(() -> {
            if (getApplication() != null && getApplication() instanceof WallPaperApplication) {
                WallPaperApplication application = (WallPaperApplication) getApplication();
                if (application != null) {
                    application.initAdUnits();
                    application.initAdMobBanner();
                    application.initInterstitialAd();
                }
                AdSettings.loadSettings(MainActivity.this);
            }
            loadAdMobBanner();
        });
    }

    /**
     * Logs the time since pageStartTime as a bucketed range from AppPaths, then restarts the
     * timer. The event name joins an optional pause_ prefix and the page tag, e.g.
     * main_page_fm_pause_Home when called from onPause on the Home tab.
     */
    public final void sendPageStay(boolean paused) {
        String range = AppPaths.getDurationRange(System.currentTimeMillis() - pageStartTime);
        pageStartTime = System.currentTimeMillis();
        HashMap<String, String> map = new HashMap<>();
        map.put("time", range);
        Analytics.logEvent("main_page_fm_" + (paused ? "pause_" : "") + currentPage, map);
    }

    /**
     * Copies the update_json remote config into AppUpdateHelper's static fields, then may show a
     * dialog. Both steps swallow exceptions, so on an empty or malformed string, fields read
     * before the failure keep their new values and the rest keep the old ones.
     */
    public final void loadUpdateConfig() {
        String config = "";
        try {
            config = g_2.b().c("update_json");
        } catch (Exception e) {}
        try {
            JSONObject json = JSON.parseObject(config);
            AppUpdateHelper.savedVersionCode = json.getInteger("versioncode");
            AppUpdateHelper.defaultUrl = json.getString("packagename");
            AppUpdateHelper.defaultPath = json.getString("imageurl");
            AppUpdateHelper.defaultLabel = json.getString("description");
            AppUpdateHelper.defaultToken = json.getString("title");
            AppUpdateHelper.defaultName = json.getString("action");
            AppUpdateHelper.updateInterval = json.getInteger("interval");
            AppUpdateHelper.lastUpdateCount = json.getInteger("firstShowInAppCount");
            AppUpdateHelper.checkCount = json.getInteger("isupdate");
        } catch (Exception e) {}

        // isupdate picks the mode: 0 or less shows nothing, 1 shows the update dialog, and any
        // other positive value shows the recommend dialog with a remote image, each only when
        // isUpdateRequired agrees.
        if (AppUpdateHelper.checkCount > 0) {
            SharedPreferences prefs = getSharedPreferences("updatesys", MODE_PRIVATE);
            int count = prefs.getInt("update_count", 0);
            SharedPreferences.Editor editor = getSharedPreferences("updatesys", MODE_PRIVATE).edit();
            editor.putInt("update_count", count + 1);
            // The stored counter rises on every call with a positive mode, whether or not a dialog
            // follows.
            editor.commit();
            if (AppUpdateHelper.checkCount == 1) {
                if (AppUpdateHelper.isUpdateRequired(this)) {
                    dialogShowing = true;
                    AppUpdateDialog$Builder builder = new AppUpdateDialog$Builder(this);
                    builder.binding.title.setText(AppUpdateHelper.defaultToken);
                    builder.binding.description.setText(AppUpdateHelper.defaultLabel);
                    builder.binding.bubbleClockTime.setText(AppUpdateHelper.defaultName);
                    builder.setListener(() -> {
                        try {
                            HashMap<String, String> eventMap = new HashMap<>();
                            eventMap.put("update", "update_click");
                            Analytics.logEvent("update", eventMap);
                            // Opens the store page for the configured package; if no activity
                            // handles the market URI, the error is printed and a toast shown
                            // instead.
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + AppUpdateHelper.defaultUrl)));
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort(R.string.toast_open_app_failed);
                        }
                    });
                    builder.show();
                    HashMap<String, String> eventMap = new HashMap<>();
                    eventMap.put("update", "update_show");
                    Analytics.logEvent("update", eventMap);
                }
            } else if (AppUpdateHelper.isUpdateRequired(this)) {
                dialogShowing = true;
                AppRecommendDialog$Builder builder = new AppRecommendDialog$Builder(this);
                builder.binding.downloadText.setText(AppUpdateHelper.defaultToken);
                builder.binding.description.setText(AppUpdateHelper.defaultLabel);
                builder.binding.bubbleClockTime.setText(AppUpdateHelper.defaultName);
                // Loads the remote imageurl value into the recommend dialog's icon.
                Glide.with(builder.binding.downloadIcon).load(AppUpdateHelper.defaultPath).into(builder.binding.downloadIcon);
                builder.setListener(() -> {
                    try {
                        HashMap<String, String> eventMap = new HashMap<>();
                        eventMap.put("recommend", "update_click");
                        Analytics.logEvent("recommend", eventMap);
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + AppUpdateHelper.defaultUrl)));
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showShort(R.string.toast_open_app_failed);
                    }
                });
                builder.show();
                HashMap<String, String> eventMap = new HashMap<>();
                eventMap.put("recommend", "update_show");
                Analytics.logEvent("recommend", eventMap);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // OK from the settings screen saves the observed config as the primary entry and shows the
        // result screen; any other result sets applyFailed for onResume to recheck.
        if (requestCode == AppUtils.REQUEST_CODE_SETTINGS) {
            if (resultCode == RESULT_OK) {
                applyFailed = false;
                SettingsStore.getInstance(this).setPrimaryEntry(updateState);
                startActivity(new Intent(this, ApplyResultActivity.class));
            } else {
                applyFailed = true;
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // -1 means the intent carried no position, so the current page is left as it is.
        int position = intent.getIntExtra(POSITION_KEY, -1);
        if (position != -1) {
            binding.viewPager.setCurrentItem(position, true);
        }
    }

    @Override
    public void onDestroy() {
        if (bannerAdView != null) {
            bannerAdView.destroy();
            bannerAdView = null;
        }
        if (fbBannerAdView != null) {
            fbBannerAdView.destroy();
            fbBannerAdView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the current page's stay interval under the pause_ prefix; onResume restarts the
        // timer.
        sendPageStay(true);
    }

    @Override
    public void onResume() {
        // Reset before super.onResume, so time spent paused is not counted toward the next report.
        pageStartTime = System.currentTimeMillis();
        super.onResume();
        // The repair dialog needs the application's initialized flag, no dialog already up, and a
        // stored wallpaper that is not the active live wallpaper. The flag is cleared right after,
        // so later resumes skip this check until it is set again.
        if (WallPaperApplication.initialized && !dialogShowing && updateState != null) {
            if (updateState.hasWallpaper() && !AppUtils.isLiveWallpaperActive()) {
                repairDialog.show();
                HashMap<String, String> eventMap = new HashMap<>();
                eventMap.put("action", "show");
                Analytics.logEvent("repair_dialog", eventMap);
            }
        }
        WallPaperApplication.initialized = false;
        if (applyFailed) {
            applyFailed = false;
            // A failed result may still have left the live wallpaper active, so the live state is
            // checked again here.
            if (AppUtils.isLiveWallpaperActive()) {
                startActivity(new Intent(this, ApplyResultActivity.class));
            }
        }
    }

    public void loadAdMobBanner() {
        // Without the banner_adshow rollout, the Facebook banner is tried instead.
        if (!AdConfig.isInRollout("banner_adshow")) {
            loadFacebookBanner();
            return;
        }
        final String bannerId = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
        logAdEvent(bannerId);
        int noClickSeconds = AdConfig.getConfigInt("banner_noclick_seconds");
        // banner_noclick_seconds sets how long the top divider stays visible after a banner is
        // shown; e.g. 3 hides it after 3000 ms.
        logAdEvent("banner_noclick_" + noClickSeconds);
        // Any previous banner is destroyed before being replaced, because this method runs again
        // after every click.
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        bannerAdView = new AdView(this);
        bannerAdView.setAdUnitId(bannerId);
        AdRequest request = new AdRequest.Builder().build();
        bannerAdView.setAdSize(com.google.android.gms.ads.AdSize.f);
        bannerAdView.loadAd(request);
        bannerAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // On a failed load the container is hidden and the Facebook banner tried; if its
                // rollout is off, no banner shows.
                binding.container.setVisibility(View.GONE);
                loadFacebookBanner();
            }

            // Shows the container with this banner as its only child, counts the show, and reveals
            // the top divider until the no-click delay runs out.
            @Override
            public void h() {
                binding.container.setVisibility(View.VISIBLE);
                binding.contentFrame.removeAllViews();
                binding.contentFrame.addView(bannerAdView);
                logAdEvent("banner_show");
                AdConfig.countEvent(getApplicationContext(), "banner_ad_show");
                binding.dividerTop.setVisibility(View.VISIBLE);
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.dividerTop.setVisibility(View.GONE);
                    }
                }, noClickSeconds * 1000);
            }

            @Override
            public void i() {
                AdConfig.countEvent(getApplicationContext(), "banner_ad_click");
                logAdEvent("banner_click");
                binding.container.setVisibility(View.GONE);
                binding.contentFrame.removeAllViews();
                loadAdMobBanner();
            }
        });
    }

    /**
     * Second banner source, gated by fb_banner_adshow; errors are ignored, leaving the container
     * hidden if an AdMob failure already hid it.
     */
    public final void loadFacebookBanner() {
        if (!AdConfig.isInRollout("fb_banner_adshow")) {
            return;
        }
        String fbAppId = "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";
        int noClickSeconds = AdConfig.getConfigInt("banner_noclick_seconds");
        logAdEvent("fb_banner_noclick_" + noClickSeconds);
        if (fbBannerAdView != null) {
            fbBannerAdView.destroy();
        }
        fbBannerAdView = new com.facebook.ads.AdView(this, fbAppId, AdSize.BANNER_HEIGHT_50);
        AdListener listener = new AdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                binding.container.setVisibility(View.VISIBLE);
                binding.contentFrame.removeAllViews();
                binding.contentFrame.addView(fbBannerAdView);
                logAdEvent("fb_banner_show");
                AdConfig.countEvent(getApplicationContext(), "banner_ad_show");
                binding.dividerTop.setVisibility(View.VISIBLE);
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.dividerTop.setVisibility(View.GONE);
                    }
                }, noClickSeconds * 1000);
            }

            @Override
            public void onAdClicked(Ad ad) {
                AdConfig.countEvent(getApplicationContext(), "banner_ad_click");
                logAdEvent("fb_banner_click");
                binding.container.setVisibility(View.GONE);
                binding.contentFrame.removeAllViews();
                // A click on the Facebook banner restarts the cycle from AdMob, not from Facebook.
                loadAdMobBanner();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        // The listener is attached through the load config built here, not set on the view.
        com.facebook.ads.AdView.AdViewLoadConfig config = fbBannerAdView.buildLoadAdConfig().withAdListener(listener).build();
        fbBannerAdView.loadAd(config);
    }

    /**
     * Runs from the repair dialog's button: opens the live wallpaper picker and logs the click.
     */
    public void onRepairClicked() {
        AppUtils.startLiveWallpaperPicker(this);
        HashMap<String, String> eventMap = new HashMap<>();
        eventMap.put("action", "click_repair");
        Analytics.logEvent("repair_dialog", eventMap);
    }

    /**
     * All banner analytics go under one ad_banner_info event, with the detail string as its only
     * parameter.
     */
    public final void logAdEvent(String adUnit) {
        HashMap<String, String> map = new HashMap<>();
        map.put("ad_banner_info", adUnit);
        Analytics.logEvent("ad_banner_info", map);
    }

    /**
     * Pager adapter for the five main pages; BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only
     * the visible fragment, and the others stay started.
     */
    public static class MainTabAdapter extends FragmentPagerAdapter {

        public MainTabAdapter(Context context, FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.context = context;
            tabBindings = new SparseArray<>();
        }

        public Context context;
        public Object primaryItem;
        public final SparseArray<TabMainLayoutBinding> tabBindings;

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.setPrimaryItem(container, position, object);
            // Remembers the object the pager last made primary, which is the visible page's
            // fragment.
            primaryItem = object;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Positions must match the tab order in initViews; any position from 4 up gives the
            // settings page.
            if (position == 0) {
                return VideoWallPaperFragment.newInstance();
            } else if (position == 1) {
                return CallFlashFragment.newInstance();
            } else if (position == 2) {
                return HomeFragment.newInstance();
            } else if (position == 3) {
                return Wallpaper4dFragment.newInstance();
            } else {
                return SettingFragment.newInstance();
            }
        }

        @Override
        public int getCount() {
            // Fixed at 5, matching the tab views built in initViews and the offscreen page limit.
            return 5;
        }
    }
}
