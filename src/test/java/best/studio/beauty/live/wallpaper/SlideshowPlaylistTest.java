/*
 * Drives the slideshow feature end to end under Robolectric with a paused main looper, against the
 * local material server started once for the class. Control passes through separately built
 * activities: the slideshow list, the select screen, and for each of two picked items the
 * single-image screen and its download screen. Each of those last two is started for a result, and
 * the test forwards each result by hand with receiveResult. The saved playlist is then previewed,
 * applied and deleted from the same list row. The screen helpers are shared with
 * LiveImageApplyTest; pageOfGroup, nextForResult and doubleTap are local.
 */
package best.studio.beauty.live.wallpaper;

import static android.os.Looper.getMainLooper;
import static best.studio.beauty.live.wallpaper.LiveImageApplyTest.itemView;
import static best.studio.beauty.live.wallpaper.LiveImageApplyTest.layOut;
import static best.studio.beauty.live.wallpaper.LiveImageApplyTest.next;
import static best.studio.beauty.live.wallpaper.LiveImageApplyTest.open;
import static best.studio.beauty.live.wallpaper.LiveImageApplyTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import materialserver.MaterialServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

import app.wallpaper.download.MaterialDownloadHelper;
import app.wallpaper.model.WallpaperConfig;
import best.studio.beauty.live.wallpaper.adapters.SlideShowAdapter;
import best.studio.beauty.live.wallpaper.database.models.Playlist;
import best.studio.beauty.live.wallpaper.remote.live.RemoteLiveWallPaperMaterial;
import best.studio.beauty.live.wallpaper.ui.activities.SlideShowActivity;
import best.studio.beauty.live.wallpaper.ui.activities.SlideShowPreviewActivity;
import best.studio.beauty.live.wallpaper.ui.activities.SlideShowSelectActivity;
import best.studio.beauty.live.wallpaper.ui.activities.WallpaperDetailSingleActivity;
import best.studio.beauty.live.wallpaper.ui.activities.WallpaperDownloadActivity;
import best.studio.beauty.live.wallpaper.ui.fragments.SlideShowFragment;
import best.studio.beauty.live.wallpaper.ui.fragments.WallPaperListSelectFragment;

/**
 * The slideshow screen → add → two images of the first live group, each fetched first through the
 * single-image screen and its download screen → saved: the list shows the playlist; preview shows its
 * images and a double tap moves on; set as wallpaper saves a type-2 home config naming it and asks the
 * system picker for the app's service; delete asks and removes it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SlideshowPlaylistTest {

    /**
     * The server runs for the whole class, so every screen's catalogue and download requests reach
     * it; it is stopped after all tests.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        MaterialServer.stop();
    }

    @Test
    public void createPreviewApplyAndDeleteAPlaylist() throws Exception {
        AppStart.openFromLauncher();
        SlideShowActivity slideshow = open(SlideShowActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SlideShowActivity.class));
        SlideShowFragment list = (SlideShowFragment) slideshow.getSupportFragmentManager().findFragmentById(R.id.slideshow_frame);
        // The list starts empty, and the delete step at the end brings it back to zero rows.
        assertEquals(0, list.adapter.getItemCount());

        // Add: the select screen shows the live groups; two images of the first are picked.
        list.binding.rightIcon.performClick();
        SlideShowSelectActivity select = open(SlideShowSelectActivity.class, next(slideshow, SlideShowSelectActivity.class));
        // pageOfGroup is called twice because it returns null until the pager has created the
        // first group's page with its adapter; polling continues until that page holds at least
        // two items.
        waitUntil(() -> select.wallPaperAdapter.getCount() > 0 && pageOfGroup(select, 0) != null
                && pageOfGroup(select, 0).adapter.getItemCount() >= 2);
        WallPaperListSelectFragment nature = pageOfGroup(select, 0);
        List<String> keys = new ArrayList<>();
        for (int position = 0; position < 2; position++) {
            // The list is laid out again before each pick so that itemView finds a bound row at
            // that position.
            layOut(select);
            // The item is taken from the differ's current list so its cache state and material key
            // can be checked later.
            RemoteLiveWallPaperMaterial item = (RemoteLiveWallPaperMaterial) nature.adapter.listDiffer.getCurrentList().get(position);
            itemView(nature.binding.recyclerView, position).performClick();
            ShadowActivity.IntentForResult toSingle = nextForResult(select, WallpaperDetailSingleActivity.class.getName());
            WallpaperDetailSingleActivity single = open(WallpaperDetailSingleActivity.class, toSingle.intent);
            single.binding.downloadButton.rootView.performClick();
            ShadowActivity.IntentForResult toDownload = nextForResult(single, WallpaperDownloadActivity.class.getName());
            WallpaperDownloadActivity download = open(WallpaperDownloadActivity.class, toDownload.intent);
            // The download screen fetches on its own; its button is pressed only once the item is
            // cached, after which it finishes with a result code.
            waitUntil(() -> MaterialDownloadHelper.isCached(item));
            download.binding.downloadButton.rootView.performClick();
            // The download result is passed to the single-image screen by hand; idling the looper
            // runs its handling, after which it must report RESULT_OK and be finishing.
            shadowOf(single).receiveResult(toDownload.intent, shadowOf(download).getResultCode(), null);
            shadowOf(getMainLooper()).idle();
            assertEquals(Activity.RESULT_OK, shadowOf(single).getResultCode());
            assertTrue(single.isFinishing());
            // Delivering RESULT_OK to the select screen adds the item; waiting for selectedUrls to
            // reach keys.size() keeps each pick in step, so the keys stay in pick order.
            shadowOf(select).receiveResult(toSingle.intent, Activity.RESULT_OK, null);
            keys.add(MaterialDownloadHelper.getMaterialKey(item));
            waitUntil(() -> select.viewModel.selectedUrls.size() == keys.size());
        }
        // List equality checks both content and order, first pick first.
        assertEquals(keys, select.viewModel.selectedUrls);
        select.binding.selectPanel.textView7.performClick();
        assertTrue(select.isFinishing());

        // The list shows the stored playlist.
        waitUntil(() -> list.adapter.getItemCount() == 1);
        Playlist playlist = list.adapter.listDiffer.getCurrentList().get(0);
        assertEquals(keys, playlist.getCover_urls());

        // Preview: its images, and a double tap shows the next one.
        layOut(slideshow);
        itemView(list.binding.recyclerView, 0).performClick();
        SlideShowPreviewActivity preview = open(SlideShowPreviewActivity.class, next(slideshow, SlideShowPreviewActivity.class));
        // wallpaperPaths stays null until the preview has loaded the playlist.
        waitUntil(() -> preview.wallpaperPaths != null);
        assertEquals(keys, preview.wallpaperPaths);
        assertEquals(keys.get(0), preview.binding.textureView.wallpaperPath);
        // Before the double tap the texture view shows the first key; after it, the second.
        doubleTap(preview.binding.textureView);
        assertEquals(keys.get(1), preview.binding.textureView.wallpaperPath);

        // Set as wallpaper: a type-2 home config naming the playlist, then the system picker.
        SlideShowAdapter.MyViewHolder row = (SlideShowAdapter.MyViewHolder) list.binding.recyclerView.findViewHolderForAdapterPosition(0);
        row.binding.captionText.performClick();
        // A new WallpaperConfig is built after the click so it reads what the click stored.
        WallpaperConfig home = new WallpaperConfig(RuntimeEnvironment.getApplication(), null);
        assertEquals(2, home.wallpaperType);
        assertEquals(playlist.getPlaylistId(), home.playlistName);
        // With a null class name, the first started-for-result intent that carries an action is
        // taken, which here is the system picker.
        ShadowActivity.IntentForResult picker = nextForResult(slideshow, null);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.intent.getAction());
        ComponentName service = picker.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals("best.studio.beauty.live.wallpaper.service.LiveWallpaperService", service.getClassName());

        // Delete asks first; confirming removes the playlist.
        row.binding.thumbImage1.performClick();
        assertTrue(list.deleteDialog.dialog.isShowing());
        list.deleteDialog.binding.ok.performClick();
        // The removal is asynchronous; once the list is empty, contentGroup is expected visible.
        waitUntil(() -> list.adapter.getItemCount() == 0);
        assertEquals(View.VISIBLE, list.binding.contentGroup.getVisibility());
    }

    /** The select screen's page for that group index, once the pager has made it. */
    private static WallPaperListSelectFragment pageOfGroup(SlideShowSelectActivity select, int groupId) {
        for (Fragment fragment : select.getSupportFragmentManager().getFragments()) {
            // A page only counts once its adapter is set; the first match is returned.
            if (fragment instanceof WallPaperListSelectFragment && ((WallPaperListSelectFragment) fragment).groupId == groupId
                    && ((WallPaperListSelectFragment) fragment).adapter != null) {
                return (WallPaperListSelectFragment) fragment;
            }
        }
        // Returning null lets waitUntil keep polling until the pager has made the page.
        return null;
    }

    /** The next activity started for a result: of that class, or (className null) with an action. */
    private static ShadowActivity.IntentForResult nextForResult(Activity from, String className) {
        ShadowActivity.IntentForResult started;
        // Each call consumes queued intents, so non-matching ones skipped here are gone for later
        // calls.
        while ((started = shadowOf(from).getNextStartedActivityForResult()) != null) {
            if (className == null ? started.intent.getAction() != null
                    : started.intent.getComponent() != null && className.equals(started.intent.getComponent().getClassName())) {
                return started;
            }
        }
        // The queue ran out without a match.
        throw new AssertionError("nothing started for a result: " + className);
    }

    /** Two taps 100 ms apart at one point, as the touch screen reports them. */
    private static void doubleTap(View view) {
        // Each array holds {downTime, eventTime, action}.
        long t = SystemClock.uptimeMillis();
        // With t = 1000: down at 1000, up at 1050, then a new gesture down at 1100 and up at 1150.
        for (long[] event : Arrays.asList(new long[]{t, t, MotionEvent.ACTION_DOWN}, new long[]{t, t + 50, MotionEvent.ACTION_UP},
                new long[]{t + 100, t + 100, MotionEvent.ACTION_DOWN}, new long[]{t + 100, t + 150, MotionEvent.ACTION_UP})) {
            // Every event lands at (20, 20) with no meta state.
            MotionEvent motion = MotionEvent.obtain(event[0], event[1], (int) event[2], 20, 20, 0);
            view.dispatchTouchEvent(motion);
            motion.recycle();
        }
    }
}
