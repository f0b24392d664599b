/*
 * Holds three tests plus the static helpers that the other test classes import. The main test
 * follows one remote item from the home grid through download, applying to home, the result screen
 * and applying to lock, reusing one detail activity throughout so later steps see the file saved
 * in the first. The other two tests call MaterialDownloadHelper and ApplyResultViewModel directly,
 * with no screen. The helpers suit Robolectric's paused looper: posted main-thread work runs only
 * when a helper idles it, and started activities are only recorded, so each screen must be built
 * from its intent with open.
 */
package best.studio.beauty.live.wallpaper;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.DefaultTaskExecutor;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import materialserver.MaterialServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import ads.format.WallpaperDownloadManager;
import ads.nativead.RateDialog;
import app.wallpaper.download.MaterialDownloadHelper;
import app.wallpaper.model.Material;
import app.wallpaper.model.WallpaperConfig;
import best.studio.beauty.live.wallpaper.remote.callflash.RemoteCallFlashMaterial;
import best.studio.beauty.live.wallpaper.remote.live.RemoteLiveWallPaperGroup;
import best.studio.beauty.live.wallpaper.remote.live.RemoteLiveWallPaperMaterial;
import best.studio.beauty.live.wallpaper.remote.video.RemoteVideoWallPaperMaterial;
import best.studio.beauty.live.wallpaper.ui.activities.ApplyResultActivity;
import best.studio.beauty.live.wallpaper.ui.activities.CallFlashDetailVActivity;
import best.studio.beauty.live.wallpaper.ui.activities.LiveWallpaperSettingActivity;
import best.studio.beauty.live.wallpaper.ui.activities.MainActivity;
import best.studio.beauty.live.wallpaper.ui.activities.VideoWallpaperDetailVActivity;
import best.studio.beauty.live.wallpaper.ui.activities.Wallpaper4dDetailVActivity;
import best.studio.beauty.live.wallpaper.ui.activities.WallpaperDetailVActivity;
import best.studio.beauty.live.wallpaper.ui.activities.WallpaperDownloadActivity;
import best.studio.beauty.live.wallpaper.ui.fragments.HomeFragment;
import best.studio.beauty.live.wallpaper.ui.fragments.WallPaperListFragment;
import best.studio.beauty.live.wallpaper.viewmodel.ApplyResultViewModel;

/**
 * Home → a group → an item → Download saves the server's bytes under files/remote_wallpaper/;
 * parallax for home saves a type-0 home config and asks the system picker for the app's service; its
 * RESULT_OK opens the result screen with its message and six items, one of which opens its detail screen;
 * static for lock saves the lock config without scrolling.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LiveImageApplyTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        MaterialServer.stop();
    }

    @Test
    public void itemDownloadsAppliesAndShowsTheResult() throws Exception {
        MainActivity main = AppStart.openFromLauncher();
        HomeFragment home = BrowseCataloguesTest.fragment(main.getSupportFragmentManager(), HomeFragment.class);
        WallPaperListFragment grid = BrowseCataloguesTest.fragment(home.getChildFragmentManager(), WallPaperListFragment.class);
        // layOut forces a 1080x1920 measure and layout pass so the grid binds the holder that
        // itemView looks up.
        layOut(main);
        itemView(grid.binding.recyclerView, 0).performClick();
        // next passes over any other activities that main started on the way, and open builds the
        // detail screen from the matching intent.
        WallpaperDetailVActivity detail = open(WallpaperDetailVActivity.class, next(main, WallpaperDetailVActivity.class));
        // The shown item is the one at the pager's current position; its name comes from the
        // server's data.
        RemoteLiveWallPaperMaterial item = (RemoteLiveWallPaperMaterial) detail.adapter.getItem(detail.binding.budVideo.getCurrentItem());
        assertEquals("Nature 1", item.getItem_name());

        // Download: the detail screen opens the download screen, which fetches the image.
        detail.binding.ySetWallpaperLayout.rootView.performClick();
        // The download screen is started for a result, so it sits in the shadow's for-result queue
        // rather than the one next() drains; its intent is kept to answer the request later.
        ShadowActivity.IntentForResult toDownload = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(WallpaperDownloadActivity.class.getName(), toDownload.intent.getComponent().getClassName());
        WallpaperDownloadActivity download = open(WallpaperDownloadActivity.class, toDownload.intent);
        // waitUntil keeps idling the main looper and sleeping, so download callbacks get to run
        // until isCached reports the file.
        waitUntil(() -> MaterialDownloadHelper.isCached(item));
        File saved = new File(MaterialDownloadHelper.getMaterialKey(item));
        assertEquals(new File(RuntimeEnvironment.getApplication().getFilesDir(), "remote_wallpaper/live101"), saved);
        // Comparing with the file the server itself serves shows the bytes arrive unchanged.
        assertArrayEquals(Files.readAllBytes(new File("stubs/material-server/data/media/img/big-red.jpg").toPath()),
                Files.readAllBytes(saved.toPath()));
        download.binding.downloadButton.rootView.performClick();
        // The download screen only sets its result; the shadow doesn't route it back, so the test
        // hands RESULT_OK to the detail screen under the original intent and idles so it reacts.
        assertEquals(Activity.RESULT_OK, shadowOf(download).getResultCode());
        shadowOf(detail).receiveResult(toDownload.intent, Activity.RESULT_OK, null);
        shadowOf(getMainLooper()).idle();

        // Parallax for home: the home config is saved and the system picker is asked for the app's service.
        detail.settingChooser.binding.tbScale.setChecked(true);
        detail.settingChooser.binding.rtvApplyToHs.performClick();
        // A new WallpaperConfig with a null name reads the home config back from storage, so the
        // asserts check what was saved; the lock config is read the same way under "lock_config".
        WallpaperConfig homeConfig = new WallpaperConfig(RuntimeEnvironment.getApplication(), null);
        assertEquals(0, homeConfig.wallpaperType);
        assertEquals(saved.getPath(), homeConfig.wallpaperPath);
        assertTrue(homeConfig.scrollEnabled.getValue());
        ShadowActivity.IntentForResult picker = shadowOf(detail).getNextStartedActivityForResult();
        // receiveResult below finds this request by its intent, which is why picker.intent,
        // carrying request code 153, is passed back.
        assertEquals(153, picker.requestCode);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.intent.getAction());
        ComponentName service = picker.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        // The service is compared by class name as a string, since its class is not referenced in
        // this test.
        assertEquals("best.studio.beauty.live.wallpaper.service.LiveWallpaperService", service.getClassName());

        // The picker's RESULT_OK leads to the result screen (here through the rate point; ads never fill).
        shadowOf(detail).receiveResult(picker.intent, Activity.RESULT_OK, null);
        shadowOf(getMainLooper()).idle();
        // Other activities started before the result screen are skipped by next.
        ApplyResultActivity result = open(ApplyResultActivity.class, next(detail, ApplyResultActivity.class));
        assertEquals(result.getString(R.string.apply_success_msg_static), result.binding.statusText.getText().toString());
        // The rate dialog comes first; once it closes, the overlay-permission dialog follows.
        Dialog rate = ShadowDialog.getLatestDialog();
        // The result screen's first dialog must be the rate dialog; only after it is dismissed and
        // the looper idled does a different dialog, holding a description view, take the top.
        assertTrue(rate instanceof RateDialog && rate.isShowing());
        rate.dismiss();
        shadowOf(getMainLooper()).idle();
        Dialog overlay = ShadowDialog.getLatestDialog();
        assertTrue(overlay != rate && overlay.isShowing());
        assertNotNull(overlay.findViewById(R.id.description));
        // The six recommendations load later, so the count is polled before layOut binds holder 0.
        waitUntil(() -> result.adapter.getItemCount() == 6);
        layOut(result);
        Material recommended = result.adapter.listDiffer.getCurrentList().get(0);
        itemView(result.binding.resultList, 0).performClick();
        // Which detail screen opens depends on the recommendation's type, mapped by
        // detailScreenOf; only a live item is opened further, to check its uniqid lands on screen.
        Intent toDetail = next(result, detailScreenOf(recommended));
        if (recommended instanceof RemoteLiveWallPaperMaterial) {
            WallpaperDetailVActivity other = open(WallpaperDetailVActivity.class, toDetail);
            assertEquals(recommended.getUniqid(), other.adapter.getItem(other.binding.budVideo.getCurrentItem()).getUniqid());
        }

        // "Set now" opens the settings of the applied home wallpaper.
        result.binding.subtitleText.performClick();
        // The flag is read with a false default, so a missing extra fails the assertion.
        assertTrue(next(result, LiveWallpaperSettingActivity.class).getBooleanExtra("intent_wallpaper_type_home", false));

        // Static for lock: the lock config keeps the live image (type 0) without scrolling.
        detail.binding.ySetWallpaperLayout.rootView.performClick();
        detail.settingChooser.binding.tbScale.setChecked(false);
        detail.settingChooser.binding.rtvApplyToLs.performClick();
        WallpaperConfig lockConfig = new WallpaperConfig(RuntimeEnvironment.getApplication(), "lock_config");
        assertEquals(0, lockConfig.wallpaperType);
        assertEquals(saved.getPath(), lockConfig.wallpaperPath);
        assertFalse(lockConfig.scrollEnabled.getValue());
        // The default of -1 makes a missing extra fail; the lock apply must pass 1.
        assertEquals(1, next(detail, ApplyResultActivity.class).getIntExtra("intent_apply_type", -1));
    }

    /** A file that the server doesn't have fails its download instead of leaving the server's error page as the image. */
    @Test
    public void aFileMissingOnTheServerFailsItsDownload() throws Exception {
        // A material built by hand, with a uniqid and a big-image URL that the server has no file
        // for.
        RemoteLiveWallPaperMaterial missing = new RemoteLiveWallPaperMaterial();
        missing.setUniqid("live-missing");
        missing.setBig_image_url("http://media.material.example/img/missing.jpg");
        // onDownloadFailed can be called from a download thread while waitUntil reads the list on
        // the test thread, so a copy-on-write list keeps both sides consistent.
        List<String> failed = new CopyOnWriteArrayList<>();
        WallpaperDownloadManager.DownloadListener listener = new WallpaperDownloadManager.DownloadListener() {
            @Override
            public void onDownloadComplete(String url) {
            }

            @Override
            public void onDownloadProgress(String url, int progress) {
            }

            @Override
            public void onDownloadFailed(String url) {
                failed.add(url);
            }
        };
        // The listener goes on the helper's shared instance, so the finally block removes it
        // whether or not the wait times out, leaving later tests unaffected.
        MaterialDownloadHelper.getInstance().listeners.add(listener);
        try {
            MaterialDownloadHelper.download(missing);
            // The failure is reported under the material's data URL, so that is the value awaited.
            waitUntil(() -> failed.contains(missing.getMaterialDataUrl()));
        } finally {
            MaterialDownloadHelper.getInstance().listeners.remove(listener);
        }
        // After the failure nothing counts as cached for the material, so a failed response is not
        // kept as its image.
        assertFalse(MaterialDownloadHelper.isCached(missing));
    }

    /** The six recommendations count each material once, so a material in two groups doesn't stall the pick. */
    @Test
    public void recommendationsEndWhenAMaterialStandsInTwoGroups() throws Exception {
        ApplyResultViewModel viewModel = new ApplyResultViewModel(RuntimeEnvironment.getApplication());
        // One material sits in both groups, so a pick that wants six distinct materials can find
        // only one and must still end.
        RemoteLiveWallPaperMaterial shared = new RemoteLiveWallPaperMaterial();
        shared.setUniqid("live101");
        RemoteLiveWallPaperGroup first = new RemoteLiveWallPaperGroup();
        first.setMaterial(singletonList(shared));
        RemoteLiveWallPaperGroup second = new RemoteLiveWallPaperGroup();
        second.setMaterial(singletonList(shared));

        // The pick runs on a thread of its own that LiveData takes for the main one, so a stalled pick
        // leaves the test able to fail.
        ArchTaskExecutor.getInstance().setDelegate(new DefaultTaskExecutor() {
            @Override
            public boolean isMainThread() {
                return true;
            }
        });
        try {
            // onChanged is invoked directly with both groups on a daemon thread, so a pick that
            // never ends cannot keep the JVM from exiting.
            Thread pick = new Thread(() -> viewModel.materialsObserver.onChanged(asList(first, second)));
            pick.setDaemon(true);
            pick.start();
            // join gives the pick at most 10 s; a thread still alive afterwards means the pick
            // stalled.
            pick.join(10_000);
            assertFalse("the pick never ends", pick.isAlive());
        } finally {
            // Resetting the delegate to null restores the default executor for the rest of the
            // JVM's tests.
            ArchTaskExecutor.getInstance().setDelegate(null);
        }
        // The shared material appears once, not once per group.
        assertEquals(singletonList(shared), viewModel.materials.getValue());
    }

    private static Class<? extends Activity> detailScreenOf(Material material) {
        // Any material type not listed falls back to the 4D detail screen.
        if (material instanceof RemoteLiveWallPaperMaterial) return WallpaperDetailVActivity.class;
        if (material instanceof RemoteVideoWallPaperMaterial) return VideoWallpaperDetailVActivity.class;
        if (material instanceof RemoteCallFlashMaterial) return CallFlashDetailVActivity.class;
        return Wallpaper4dDetailVActivity.class;
    }

    /** The next activity that this one started of that class (others started on the way are passed over). */
    static Intent next(Activity from, Class<? extends Activity> type) {
        Intent intent;
        // Each getNextStartedActivity call removes one intent from the shadow's queue, so intents
        // passed over here are gone for later calls; null means the queue is empty.
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            // Implicit intents have no component and are skipped, as are activities of other
            // classes.
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " started");
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) throws InterruptedException {
        // setup drives the activity through create, start, resume and visible; the idle then runs
        // whatever those callbacks posted.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    static void layOut(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Both sizes EXACTLY pin the window to 1080x1920, so lists lay out the same on every run.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        shadowOf(getMainLooper()).idle();
    }

    static View itemView(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // findViewHolderForAdapterPosition returns null for a position that has no bound holder,
        // for example before a layout pass.
        assertNotNull("no item at " + position, holder);
        return holder.itemView;
    }

    /** Lets the main thread and the network threads run until the condition holds (20 s at most). */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            // The deadline is checked before each round, so a condition that never holds fails
            // after roughly 20 s, about 400 rounds of a 50 ms sleep plus an idle.
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(getMainLooper()).idle();
            // The sleep gives background threads time to progress between idles of the main
            // looper.
            Thread.sleep(50);
        }
        // One more idle runs callbacks posted just as the condition turned true, before the caller
        // asserts.
        shadowOf(getMainLooper()).idle();
    }
}
