/*
 * Application class that, in the app's main process only, installs foreground tracking and hands
 * initAppServices to ApplicationInitService. That method wires up the rest of the app: it
 * registers the screen and home-key receivers held by the LockerScreenReceiver singleton, adds a
 * screen-off listener that can open LiveLockActivity, and observes the live-lock setting. It also
 * starts remote-config and instance-id requests, starts and binds SuspensionService, registers
 * BootReceiver, posts a SyncTask and initializes the ad SDKs before creating the app-open ad
 * manager. onTerminate undoes the receiver, listener and observer registration.
 */
package best.studio.beauty.live.wallpaper.application;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import ads.config.AdConfig;
import ads.config.AdHolder;
import ads.config.AdLogger;
import ads.config.AppOpenCallback;
import ads.config.AppOpenManager;
import ads.config.InterstitialAdManager;
import ads.config.NativeAdManager;
import ads.config.NativeAdSlot;
import ads.format.ForegroundTracker;
import ads.interstitial.FacebookInitListener;
import ads.interstitial.InterstitialSlot;

import app.common.util.AppUtils;
import app.observer.AdConfigListener;
import app.observer.ResultListener;
import app.observer.WallPaperStateObserver;
import app.store.SettingsStore;
import app.ui.dialog.base.MainThreadHandlerHolder;
import best.studio.beauty.live.wallpaper.R;
import service.keepalive.SyncTask;

import best.studio.beauty.live.wallpaper.keep.BootReceiver;
import best.studio.beauty.live.wallpaper.keep.SuspensionService;
import best.studio.beauty.live.wallpaper.keep.SyncaccountService;
import best.studio.beauty.live.wallpaper.ui.activities.LiveLockActivity;

import c.f.b.c.a.s.a_2;
import c.f.b.c.f.a.ag2;
import c.f.b.c.f.a.bb2;
import c.f.b.c.f.a.ga;
import c.f.b.c.f.a.hh2;
import c.f.b.c.f.a.ih2;
import c.f.b.c.f.a.jh2;
import c.f.b.c.f.a.m;
import c.f.b.c.f.a.pa;
import c.f.b.c.f.a.ta2;
import c.f.b.c.f.a.w;
import c.f.b.c.f.a.xe2;
import c.f.b.c.j.d0;
import c.f.c.l.u;
import c.f.c.r.f_2;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.internal.ads.zzaae;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import lib.analytics.sdk.Analytics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;

public class WallPaperApplication extends Application {

    /**
     * Loads native-lib when the class is first loaded, before any instance exists; without it, the
     * native getKey call would throw UnsatisfiedLinkError.
     */
    static
    {
        System.loadLibrary("native-lib");
    }

    /**
     * Gates the screen-off lock launch in initAppServices. It starts false, and nothing in this
     * class sets it.
     */
    public boolean screenLockEnabled;

    public final native String getKey(Context ctx, boolean debug);

    /**
     * Depends on instance, which onCreate sets, so calling this before onCreate throws
     * NullPointerException. It always passes false for the debug flag.
     */
    public static String getNativeKey()
    {
        return instance.getKey(instance, false);
    }

    public static AppOpenManager appOpenAdManager;

    /**
     * Does nothing until initAppServices has created appOpenAdManager, or when the "launch_adshow"
     * config flag is off. Otherwise it logs a "request_show" analytics event on every call, even
     * when no ad ends up shown.
     */
    public static void showAppOpenAd()
    {
        AppOpenManager manager = appOpenAdManager;
        if(manager != null){
            if (AdConfig.isEnabled("launch_adshow"))
            {
                HashMap<String, String> params = new HashMap<>();
                params.put("action", "request_show");
                Analytics.logEvent("app_open_ad", params);
                // The static isShowing check stops a second ad opening over one already on screen.
                // When no ad is cached, it fetches one instead, so a later call can show it.
                if (!AppOpenManager.isShowing && manager.isAdAvailable())
                {
                    AdLogger.log("AppOpenManager", "Will show ad.");
                    AppOpenCallback callback = new AppOpenCallback(manager);
                    a_2 appOpenAd = manager.appOpenAd;
                    Activity activity = manager.currentActivity;
                    bb2 ad = (bb2) appOpenAd;
                    try
                    {
                        ad.a.y6(new c.f.b.c.d.b_2<>(activity), new ta2(callback));
                    }
                    catch (RemoteException e)
                    {
                        c.f.b.c.c.j.o.a_2.x3("#007 Could not call remote method.", e);
                    }
                }
                else
                {
                    AdLogger.log("AppOpenManager", "Can not show ad.");
                    manager.fetchAd();
                }
            }
        }
    }

    public KeyguardManager keyguardManager;

    /**
     * Starts the service and then binds to it with BIND_AUTO_CREATE and an empty connection, which
     * the bind keeps alive. Each step swallows its own failure, so a start that throws still goes
     * on to the bind attempt.
     */
    public static void startServiceAndBind(Context context, Class<? extends Service> service) {
        Intent i = new Intent(context, service);
        try {
            context.startService(i);
        } catch (Throwable ignored) {

        }
        try {
            context.bindService(i, new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {

                }

                @Override
                public void onServiceDisconnected(ComponentName name) {

                }
            }, Context.BIND_AUTO_CREATE);
        } catch (Throwable ignored) {

        }
    }

    public static WallPaperApplication instance;
    /**
     * Set true in onCreate and again each time an activity enters the foreground.
     */
    public static boolean initialized = false;
    public static boolean adsEnabled = false;
    /**
     * EventBus built with no-subscriber logging and NoSubscriberEvent posting turned off, so
     * events nobody listens for are dropped silently.
     */
    public static EventBus logger;
    public BootReceiver bootReceiver;
    public Observer<Boolean> unlockObserver;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else so that static helpers such as getNativeKey work during the
        // rest of startup.
        WallPaperApplication.instance = this;
        initialized = true;
        com.blankj.utilcode.util.LogUtils.getConfig().setLogSwitch(false);
        AdLogger.debug = false;//不允许记录广告日志打印
        EventBusBuilder builde = EventBus.builder();
        builde.logNoSubscriberMessages(false);
        builde.sendNoSubscriberEvent(false);
        logger = builde.build();
        String processName = null;
        try
        {
            // The process name comes from /proc/<pid>/cmdline, which ends in a NUL byte.
            // String.trim strips characters at or below space, so "pkg\0" becomes "pkg". An empty
            // file makes readLine return null, which throws; the catch then leaves processName
            // null and setup is skipped.
            File cmdline = new File("/proc/" + android.os.Process.myPid() + "/cmdline");
            BufferedReader reader = new BufferedReader(new FileReader(cmdline));
            processName = reader.readLine().trim();
            reader.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            processName = null;
        }
        if (!TextUtils.isEmpty(processName))
        {
            // Only the process whose name equals the package name runs tracking and service setup;
            // any other process of the app skips all of it.
            if (processName.equals(getPackageName()))
            {
                if (ForegroundTracker.instance == null)
                {
                    ForegroundTracker.instance = new ForegroundTracker();
                    registerActivityLifecycleCallbacks(ForegroundTracker.instance);
                }
                if (ForegroundTracker.instance == null)
                {
                    ForegroundTracker.instance = new ForegroundTracker();
                    registerActivityLifecycleCallbacks(ForegroundTracker.instance);
                }
                // A listener is appended to the tracker's list, and each foreground entry re-sets
                // initialized to true.
                ForegroundTracker.instance.activityListeners.add(new ForegroundTracker.ForegroundListener()
                {
                    @Override
                    public void onEnterForeground(Activity activity)
                    {
                        initialized = true;
                    }

                    @Override
                    public void onEnterBackground()
                    {

                    }
                });
                // Setup does not run inline in onCreate; it is queued as job work, with
                // ApplicationInitService falling back to a direct call.
                ApplicationInitService.startWork(this, new Intent());
            }
        }
    }

    /**
     * Runs from ApplicationInitService, either on the job's thread or directly on the caller's
     * thread. It can run more than once, so each receiver registration first unregisters the
     * previous one.
     */
    public void initAppServices()
    {
        SettingsStore settingsStore = SettingsStore.getInstance(this);
        unlockObserver = new WallPaperStateObserver(this);
        // Observer registration is posted to the main handler, not done on the current thread,
        // which may be the job's worker thread.
        MainThreadHandlerHolder.mainHandler.post(() -> observeDataSource(settingsStore));
    
        LockerScreenReceiver lockerScreenReceiver = LockerScreenReceiver.getInstance();
        Object[] logContents = {"LockerScreenReceiver", "-----LockerScreenReceiver registerReceiver-----"};
        com.blankj.utilcode.util.LogUtils.e(logContents);
        // Unregistering the old receiver before registering a new one keeps a re-run from leaving
        // two receivers that both deliver each screen broadcast.
        LockerScreenReceiver.ScreenStateReceiver oldScreenStateReceiver = lockerScreenReceiver.screenStateReceiver;
        if (oldScreenStateReceiver != null)
        {
            try
            {
                unregisterReceiver(oldScreenStateReceiver);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        try
        {
            IntentFilter screenFilter = new IntentFilter();
            screenFilter.addAction(Intent.ACTION_SCREEN_ON);
            screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
            // The assignment inside the call stores the new receiver on the singleton, so later
            // runs and onTerminate can unregister it.
            registerReceiver(lockerScreenReceiver.screenStateReceiver = lockerScreenReceiver.new ScreenStateReceiver(), screenFilter);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        LockerScreenReceiver.HomeKeyEventBroadcastReceiver oldHomeKeyReceiver = lockerScreenReceiver.homeKeyReceiver;
        if (oldHomeKeyReceiver != null)
        {
            try
            {
                unregisterReceiver(oldHomeKeyReceiver);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        try
        {
            IntentFilter homeKeyFilter = new IntentFilter();
            homeKeyFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            registerReceiver(lockerScreenReceiver.homeKeyReceiver = lockerScreenReceiver.new HomeKeyEventBroadcastReceiver(), homeKeyFilter);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    
        // Must be assigned before the screen-off listener below can fire, because the listener
        // dereferences it.
        keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        //ScreenState监听
        LockerScreenReceiver.ScreenStateListener screenStateListener = new LockerScreenReceiver.ScreenStateListener()
        {
            @Override
            public void onScreenOff(Context context)
            {
                // Launches the lock activity only when all of these hold: screenLockEnabled is
                // true, the keyguard is restricting input (the device is locked), and either the
                // lock screen is enabled in AppUtils or the secondary entry has a wallpaper. For
                // example, a locked device with the flag true but no lock-screen setting and a
                // null secondary entry launches nothing.
                if (screenLockEnabled && keyguardManager.inKeyguardRestrictedInputMode() && (AppUtils.isLockScreenEnabled() || (settingsStore.secondaryEntry.getValue() != null && settingsStore.secondaryEntry.getValue().hasWallpaper())))
                {
                    try
                    {
                        Intent lockIntent = new Intent(WallPaperApplication.this.getApplicationContext(), LiveLockActivity.class);
                        // NEW_TASK is needed to start an activity from the application context.
                        // The other two flags keep the lock activity out of recents and let it
                        // open in its own task.
                        lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        lockIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        lockIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        WallPaperApplication.this.startActivity(lockIntent);
                    }
                    catch (Exception ignored)
                    {

                    }
                }
            }
        
            @Override
            public void onScreenOn(Context context)
            {

            }
        };
        // getInstance above has already created the singleton, so this is non-null unless
        // onTerminate cleared it in between. Each run of this method appends another listener.
        LockerScreenReceiver currentReceiver = LockerScreenReceiver.instance;
        if (currentReceiver != null)
        {
            currentReceiver.screenStateListeners.add(screenStateListener);
        }
    
        // Remote-config setup and the instance-id request hand their results to AdConfigListener
        // and ResultListener, both built with this application. Any exception in this block is
        // swallowed, so the steps after it still run.
        try
        {
            c.f.c.r.g_2 remoteConfig = c.f.c.r.g_2.b();
            c.f.c.r.h_2.b_2 settingsBuilder = new c.f.c.r.h_2.b_2();
            settingsBuilder.c_4 = 3600L;
            c.f.c.r.h_2 remoteConfigSettings = new c.f.c.r.h_2(settingsBuilder, null);
            c.f.b.c.c.j.o.a_2.e(remoteConfig.c_4, new f_2(remoteConfig, remoteConfigSettings));
            remoteConfig.d(R.xml.xml_7f120002);
            c.f.b.c.j.g_2<Boolean> activateTask = remoteConfig.a();
            ((d0) activateTask).b(c.f.b.c.j.i_2.a, new AdConfigListener(this));
    
            c.f.b.c.j.g_2<u> instanceIdTask = FirebaseInstanceId.g().h();
            ((d0) instanceIdTask).b(c.f.b.c.j.i_2.a, new ResultListener(this));
        }
        catch (Exception e)
        {
    
        }
    
        // Uses the application context so the bind is not tied to an activity's lifetime.
        WallPaperApplication.startServiceAndBind(WallPaperApplication.this.getApplicationContext(), SuspensionService.class);
    
        //BootReceiver 监听广播
        if (bootReceiver != null)
        {
            unregisterReceiver(bootReceiver);
        }
        bootReceiver = new BootReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        intentFilter.addAction(Intent.ACTION_BOOT_COMPLETED);
        intentFilter.addAction(Intent.ACTION_DATE_CHANGED);
        intentFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        intentFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        intentFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        registerReceiver(bootReceiver, intentFilter);
    
        // Posts the SyncTask to SyncaccountService's main handler after a 20 ms delay, not inline.
        SyncaccountService.mainHandler.postDelayed(new SyncTask(this), 20);

        // Google Mobile Ads initialization
        ih2 mobileAdsSettings = ih2.c();
        // The whole Mobile Ads setup runs while holding this lock, so concurrent calls pass
        // through it one at a time. Failures are logged with a message and swallowed.
        synchronized (mobileAdsSettings.b)
        {
            if (!mobileAdsSettings.d && !mobileAdsSettings.e)
            {
                mobileAdsSettings.d = true;
                try
                {
                    if (ga.b == null)
                    {
                        ga.b = new ga();
                    }
                    ga.b.b(this, null);
                    mobileAdsSettings.b(this);
                    mobileAdsSettings.c_4.I0(new pa());
                    mobileAdsSettings.c_4.initialize();
                    ag2 adsManager = mobileAdsSettings.c_4;
                    hh2 initCallback = new hh2(mobileAdsSettings, this);
                    adsManager.W3(null, new c.f.b.c.d.b_2<>(initCallback));
                    if (mobileAdsSettings.g.a != -1 || mobileAdsSettings.g.b != -1)
                    {
                        c.f.b.c.a.o requestConfiguration = mobileAdsSettings.g;
                        try
                        {
                            mobileAdsSettings.c_4.Y0(new zzaae(requestConfiguration));
                        }
                        catch (RemoteException e)
                        {
                            c.f.b.c.c.j.o.a_2.l3("Unable to set request configuration parcel.", e);
                        }
                    }
                    w.a(this);
                    m<Boolean> initFlag = w.y2;
                    if (!xe2.j.f.a(initFlag).booleanValue() && !mobileAdsSettings.a().endsWith("0"))
                    {
                        c.f.b.c.c.j.o.a_2.J3("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        mobileAdsSettings.h = new jh2(mobileAdsSettings);
                    }
                }
                catch (RemoteException e)
                {
                    c.f.b.c.c.j.o.a_2.r3("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
        // Initializes Audience Network only when it is not already initialized, reporting
        // completion to FacebookInitListener.
        if (!AudienceNetworkAds.isInitialized(this))
        {
            AudienceNetworkAds.buildInitSettings(this).withInitListener(new FacebookInitListener(this)).initialize();
        }
        
        // Each run replaces the manager, and showAppOpenAd reads this static field. Before this
        // line has run, showAppOpenAd does nothing.
        appOpenAdManager = new AppOpenManager(this, "ADMOB_APP_OPEN_UNIT_ID");
    }

    /**
     * Points the AdMob native manager at the application context. It replaces the slot only when
     * the stored tag differs from the unit id, so repeat calls keep the existing slot, then it
     * loads an ad.
     */
    public void initAdMobBanner()
    {
        NativeAdManager.getInstance().context = getApplicationContext();
        NativeAdManager nativeAdManager = NativeAdManager.getInstance();
        String currentTag = nativeAdManager.tag;
        if (currentTag == null || !currentTag.equals("ADMOB_NATIVE_UNIT_ID"))
        {
            nativeAdManager.tag = "ADMOB_NATIVE_UNIT_ID";
            nativeAdManager.mainSlot = new NativeAdSlot("ADMOB_NATIVE_UNIT_ID", null);
        }
        NativeAdManager.getInstance().loadAd();
    }
    
    public void initAdUnits()
    {
        List<String> adIds = new ArrayList<>();
        // The id string is split on commas. A value with two comma-separated ids yields two
        // entries, and a holder is added for each.
        adIds.addAll(Arrays.asList("ADMOB_INTERSTITIAL_UNIT_ID".split(",")));
        InterstitialAdManager.getInstance().context = getApplicationContext();
        InterstitialAdManager listManager = InterstitialAdManager.getInstance();
        List<String> currentIds = listManager.adIds;
        // List equality compares the entries in order, so slots are rebuilt only when the id list
        // actually changes. Unchanged ids leave the existing holders in place.
        if (currentIds == null || !currentIds.equals(adIds))
        {
            listManager.adIds = adIds;
            if (listManager.slots == null)
            {
                listManager.slots = new ArrayList<>();
            }
            for (String adId : adIds)
            {
                listManager.slots.add(new AdHolder(adId, new c.f.b.c.a.k_2(listManager.context)));
            }
        }
        // The tag slot follows the same rule: a new holder is created only when the stored tag
        // differs. showAd then runs on every call.
        InterstitialAdManager tagManager = InterstitialAdManager.getInstance();
        String currentTag = tagManager.tag;
        if (currentTag == null || !currentTag.equals("ADMOB_INTERSTITIAL_TAG_UNIT_ID"))
        {
            tagManager.tag = "ADMOB_INTERSTITIAL_TAG_UNIT_ID";
            tagManager.tagSlot = new AdHolder("ADMOB_INTERSTITIAL_TAG_UNIT_ID", new c.f.b.c.a.k_2(tagManager.context));
        }
        InterstitialAdManager.getInstance().showAd();
    }
    
    /**
     * Configures the Audience Network native manager, not an interstitial. It sets a new primary
     * slot only when the placement changes, then preloads it.
     */
    public void initInterstitialAd()
    {
        ads.interstitial.NativeAdManager.getInstance().context = getApplicationContext();
        ads.interstitial.NativeAdManager nativeAdManager = ads.interstitial.NativeAdManager.getInstance();
        String currentPlacement = nativeAdManager.placement;
        if (currentPlacement == null || !currentPlacement.equals("FACEBOOK_NATIVE_PLACEMENT_ID"))
        {
            nativeAdManager.placement = "FACEBOOK_NATIVE_PLACEMENT_ID";
            nativeAdManager.primarySlot = new ads.interstitial.NativeAdSlot("FACEBOOK_NATIVE_PLACEMENT_ID", null);
        }
        ads.interstitial.NativeAdManager.getInstance().preloadPrimary();
    }
    
    /**
     * Configures the Audience Network interstitial as the backup slot, creating it only when the
     * placement id changes, then loads it.
     */
    public void initBannerAd()
    {
        //补充facebook源
        ads.interstitial.InterstitialAdManager.getInstance().context = getApplicationContext();
        ads.interstitial.InterstitialAdManager interstitialAdManager = ads.interstitial.InterstitialAdManager.getInstance();
        String currentPlacement = interstitialAdManager.placementId;
        if (currentPlacement == null || !currentPlacement.equals("FACEBOOK_INTERSTITIAL_PLACEMENT_ID"))
        {
            interstitialAdManager.placementId = "FACEBOOK_INTERSTITIAL_PLACEMENT_ID";
            interstitialAdManager.backupSlot = new InterstitialSlot("FACEBOOK_INTERSTITIAL_PLACEMENT_ID",
                    new InterstitialAd(interstitialAdManager.context, "FACEBOOK_INTERSTITIAL_PLACEMENT_ID"));
        }
        ads.interstitial.InterstitialAdManager.getInstance().loadAd();
    }

    /**
     * observeForever has no lifecycle owner, so the observer stays attached until onTerminate
     * removes it explicitly.
     */
    public void observeDataSource(SettingsStore settingsStore) {
        settingsStore.liveLockSwitch.observeForever(unlockObserver);
    }

    @Override
    public void onTerminate() {
        LockerScreenReceiver lockerScreenReceiver = LockerScreenReceiver.getInstance();
        Object[] logContents = {"LockerScreenReceiver", "-----LockerScreenReceiver unregisterReceiver-----"};
        com.blankj.utilcode.util.LogUtils.e(logContents);
        LockerScreenReceiver.ScreenStateReceiver screenStateReceiver = lockerScreenReceiver.screenStateReceiver;
        if (screenStateReceiver != null)
        {
            try
            {
                unregisterReceiver(screenStateReceiver);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        LockerScreenReceiver.HomeKeyEventBroadcastReceiver homeKeyReceiver = lockerScreenReceiver.homeKeyReceiver;
        if (homeKeyReceiver != null)
        {
            try
            {
                unregisterReceiver(homeKeyReceiver);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        lockerScreenReceiver.screenStateReceiver = null;
        lockerScreenReceiver.homeKeyReceiver = null;
        // Nulling the singleton makes the next getInstance build a fresh object with new listener
        // lists. The lists are cleared first, so any code still holding the old lists sees them
        // empty.
        LockerScreenReceiver.instance = null;
        lockerScreenReceiver.screenStateListeners.clear();
        lockerScreenReceiver.screenStateListeners = null;
        lockerScreenReceiver.homeKeyListeners.clear();
        lockerScreenReceiver.homeKeyListeners = null;

        SettingsStore settingsStore = SettingsStore.getInstance(this);
        // Removes the observer that observeDataSource added. If initAppServices never ran,
        // unlockObserver is still null here.
        settingsStore.liveLockSwitch.removeObserver(unlockObserver);

        super.onTerminate();
    }

}
