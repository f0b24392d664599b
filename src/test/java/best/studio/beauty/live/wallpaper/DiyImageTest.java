/*
 * Drives the DIY group end to end under Robolectric's paused looper, against the material server
 * that the class hooks start once and stop after all tests. The single test moves in a fixed order
 * (guide, import, delete, reopen) because each step relies on what the previous one left in the
 * grid, the database, the diy_guide1 preference and the files folder. openDiyGroup finds and binds
 * the DIY fragment, images reads what the grid currently lists, and stored reads the table with
 * raw SQL, so every step is checked once on screen and once in storage. The polling and layout
 * helpers are shared from LiveImageApplyTest.
 */
package best.studio.beauty.live.wallpaper;

import static android.os.Looper.getMainLooper;
import static best.studio.beauty.live.wallpaper.LiveImageApplyTest.itemView;
import static best.studio.beauty.live.wallpaper.LiveImageApplyTest.layOut;
import static best.studio.beauty.live.wallpaper.LiveImageApplyTest.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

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

import app.common.util.AppUtils;
import app.wallpaper.model.Material;
import best.studio.beauty.live.wallpaper.database.LiveWallpaperDatabase;
import best.studio.beauty.live.wallpaper.database.models.LocalWallpaper;
import best.studio.beauty.live.wallpaper.ui.activities.MainActivity;
import best.studio.beauty.live.wallpaper.ui.fragments.HomeFragment;
import best.studio.beauty.live.wallpaper.ui.fragments.WallPaperListFragment;

/**
 * Home → the DIY group: its guide points at the import button once; import answers the picker
 * with a PNG, which is copied under files/diy_wallpaper/, stored and shown in the grid; a long press and
 * the delete button ask first, and confirming removes it from the grid, the database and the folder.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DiyImageTest {

    /**
     * One server for the whole class means every test here shares it; JUnit runs the AfterClass
     * hook even when a test fails, so the server is always stopped.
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
    public void importShowAndDeleteAnImage() throws Exception {
        MainActivity main = AppStart.openFromLauncher();
        WallPaperListFragment diy = openDiyGroup(main);
        // images() keeps only LocalWallpaper entries, so the grid can hold other items, such as
        // the import entry that openDiyGroup waited for, while this count is still zero.
        assertEquals(0, images(diy).size());

        // The first guide shows over the grid; a tap on it closes it for good.
        assertTrue(diy.guide1Lighter.delegate.showing);
        // Checking that the guide's background view hangs off the fragment's root view shows the
        // overlay is really in the layout, not only flagged as showing.
        assertEquals(diy.binding.rootView, diy.guide1Lighter.delegate.backgroundView.getParent());
        diy.guide1Lighter.delegate.backgroundView.performClick();
        assertFalse(diy.guide1Lighter.delegate.showing);
        // The dismissal is persisted under diy_guide1, and the last step relies on it when a fresh
        // activity opens the group and expects no guide at all.
        assertTrue(AppUtils.getBoolean("diy_guide1"));

        // Import: the grid's import button asks the picker for an image; its answer is a real PNG.
        itemView(diy.binding.recyclerView, 0).performClick();
        // With the paused looper the picker request is only recorded by the shadow; nothing
        // launches, so the test answers it itself with receiveResult below.
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());
        // A 4x4 bitmap filled with one colour and compressed at quality 100 gives a small but
        // valid PNG in the cache dir, whose bytes are later compared with the app's copy.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // receiveResult finds the pending request by matching picker.intent, and the data Uri
        // points at the PNG; the import finishes later, so the grid is polled until it lists
        // exactly one image.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        waitUntil(() -> images(diy).size() == 1);
        LocalWallpaper image = images(diy).get(0);
        File copy = new File(image.getLocalPath());
        // Comparing parent directories, not path prefixes, also rules out the copy landing in a
        // subfolder of diy_wallpaper.
        assertEquals(new File(RuntimeEnvironment.getApplication().getFilesDir(), "diy_wallpaper"), copy.getParentFile());
        assertArrayEquals(Files.readAllBytes(png.toPath()), Files.readAllBytes(copy.toPath()));
        assertEquals(1, stored().size());
        // The stored row holds the copy's path, not the picked file's Uri, so the table and the
        // grid point at the same file.
        assertEquals(copy.getPath(), stored().get(0));

        // Delete: a long press shows the delete buttons; the dialog asks; confirming removes it.
        layOut(main);
        itemView(diy.binding.recyclerView, 0).performLongClick();
        // Idling runs the work posted by the long press before the adapter's expanded flag is
        // checked and before the holder's image1 button is clicked.
        shadowOf(getMainLooper()).idle();
        assertTrue(diy.adapter.expanded);
        ((best.studio.beauty.live.wallpaper.adapters.WallPaperListAdapter.MyViewHolder)
                diy.binding.recyclerView.findViewHolderForAdapterPosition(0)).binding.image1.performClick();
        // The delete button only opens the confirmation dialog; nothing is removed until its ok
        // button is clicked.
        assertTrue(diy.deleteDialog.dialog.isShowing());
        diy.deleteDialog.binding.ok.performClick();
        // Grid and table are awaited in one condition because the two removals can finish at
        // different moments.
        waitUntil(() -> images(diy).isEmpty() && stored().isEmpty());
        // The file is checked only after the wait, once the confirmed delete has gone through the
        // grid and the table.
        assertFalse(copy.exists());

        // Opened again, the DIY group shows no first guide.
        WallPaperListFragment again = openDiyGroup(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertNull(again.guide1Lighter);
    }

    /** Home's DIY tab (the second group), laid out so its grid binds. */
    private static WallPaperListFragment openDiyGroup(MainActivity main) throws Exception {
        // The home adapter gets its pages only after the server answers, so it must hold more than
        // one page before the pager can be moved to index 1.
        HomeFragment home = BrowseCataloguesTest.fragment(main.getSupportFragmentManager(), HomeFragment.class);
        waitUntil(() -> home.adapter.getCount() > 1);
        home.binding.viewPager.setCurrentItem(1);
        shadowOf(getMainLooper()).idle();
        WallPaperListFragment diy = null;
        // The pager can keep neighbouring pages alive as child fragments too, so the DIY one is
        // picked by groupId 1; if several matched, the last one found would win.
        for (Fragment fragment : home.getChildFragmentManager().getFragments()) {
            if (fragment instanceof WallPaperListFragment && ((WallPaperListFragment) fragment).groupId == 1) {
                diy = (WallPaperListFragment) fragment;
            }
        }
        assertNotNull(diy);
        // grid is an effectively final copy of diy so that the lambda below can capture it.
        WallPaperListFragment grid = diy;
        // diyGroup shows the fragment has taken the DIY role, and a nonzero count shows its list
        // arrived; only then does layOut bind the holders that callers click.
        waitUntil(() -> grid.diyGroup && grid.adapter.getItemCount() > 0);
        layOut(main);
        return grid;
    }

    /**
     * Reads the AsyncListDiffer's current list, the one already applied to the grid, so a list
     * still being diffed is not counted.
     */
    private static List<LocalWallpaper> images(WallPaperListFragment grid) {
        List<LocalWallpaper> images = new ArrayList<>();
        for (Material item : grid.adapter.listDiffer.getCurrentList()) {
            if (item instanceof LocalWallpaper) {
                images.add((LocalWallpaper) item);
            }
        }
        return images;
    }

    /** The paths that the DIY table holds. */
    private static List<String> stored() {
        List<String> paths = new ArrayList<>();
        // Going through the open helper with raw SQL reads the rows straight from the database,
        // with no DAO or cached LiveData in between; try-with-resources closes the cursor even if
        // a read throws.
        try (Cursor rows = LiveWallpaperDatabase.getDatabase(RuntimeEnvironment.getApplication()).getOpenHelper()
                .getReadableDatabase().query("SELECT localPath FROM LocalWallpaper")) {
            while (rows.moveToNext()) {
                paths.add(rows.getString(0));
            }
        }
        return paths;
    }
}
