/*
 * Opens the app from the launcher intent through AppStart.openFromLauncher, against the material
 * server that startServer brings up. It then inspects the fragment tree: the main pager's tab
 * count and current page, and for each catalogue fragment its XTabLayout labels and the contents
 * of its first list fragment's adapter. The static helpers fragment, tabTexts and names have
 * package access, and CatalogueRetryTest reuses them.
 */
package best.studio.beauty.live.wallpaper;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import materialserver.MaterialServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import app.wallpaper.model.DefaultMaterial;
import app.wallpaper.model.Material;
import best.studio.beauty.live.wallpaper.ui.activities.MainActivity;
import best.studio.beauty.live.wallpaper.ui.fragments.CallFlashFragment;
import best.studio.beauty.live.wallpaper.ui.fragments.CallFlashListFragment;
import best.studio.beauty.live.wallpaper.ui.fragments.HomeFragment;
import best.studio.beauty.live.wallpaper.ui.fragments.VideoWallPaperFragment;
import best.studio.beauty.live.wallpaper.ui.fragments.VideoWallPaperListFragment;
import best.studio.beauty.live.wallpaper.ui.fragments.WallPaper4dListFragment;
import best.studio.beauty.live.wallpaper.ui.fragments.WallPaperListFragment;
import best.studio.beauty.live.wallpaper.ui.fragments.Wallpaper4dFragment;
import best.studio.beauty.live.wallpaper.views.XTabLayout;

/**
 * From the launcher intent, the splash refreshes the four catalogues from the stand-in
 * server and MainActivity opens on Home with the live groups (DIY second) and the first group's grid; the
 * Video, Call flash and 4D tabs show their own catalogues' groups and items.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BrowseCataloguesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // AppStart.startServer starts the server and points the JVM's http proxy properties at its
        // port.
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        // Runs once after every test in the class has finished.
        MaterialServer.stop();
    }

    @Test
    public void launcherOpensHomeWithTheServersGroupsAndEachCatalogueTab() throws Exception {
        MainActivity main = AppStart.openFromLauncher();

        // The main pager has 5 tabs and opens on index 2.
        assertEquals(5, main.binding.tabLayout.getTabCount());
        assertEquals(2, main.binding.viewPager.getCurrentItem());

        HomeFragment home = fragment(main.getSupportFragmentManager(), HomeFragment.class);
        // Tab labels are read from each tab's custom view; "DIY" is expected at index 1, between
        // the server's groups.
        assertEquals(asList("Nature", "DIY", "Abstract", "Colours"), tabTexts(home.binding.tabLayout));
        WallPaperListFragment grid = fragment(home.getChildFragmentManager(), WallPaperListFragment.class);
        // fragment returns the first WallPaperListFragment in the child manager, so this is the
        // grid of group 0.
        assertEquals(0, grid.groupId);
        // names drops DefaultMaterial entries, so ad slots in the grid don't change this list.
        assertEquals(asList("Nature 1", "Nature 2", "Nature 3", "Nature 4", "Nature 5"),
                names(grid.adapter.listDiffer.getCurrentList()));

        // The test depends on the main pager having already created this page; if it hasn't,
        // fragment throws an AssertionError.
        VideoWallPaperFragment video = fragment(main.getSupportFragmentManager(), VideoWallPaperFragment.class);
        assertEquals(asList("Popular", "Calm"), tabTexts(video.binding.tabLayout));
        VideoWallPaperListFragment videos = fragment(video.getChildFragmentManager(), VideoWallPaperListFragment.class);
        // The video and 4D adapters expose their lists through differ, while the live and call
        // flash adapters use listDiffer.
        assertEquals(asList("Popular clip 1", "Popular clip 2", "Popular clip 3", "Popular clip 4", "Popular clip 5"),
                names(videos.adapter.differ.getCurrentList()));

        CallFlashFragment callFlash = fragment(main.getSupportFragmentManager(), CallFlashFragment.class);
        assertEquals(asList("Classic", "Neon"), tabTexts(callFlash.binding.tabLayout));
        CallFlashListFragment themes = fragment(callFlash.getChildFragmentManager(), CallFlashListFragment.class);
        assertEquals(asList("Classic theme 1", "Classic theme 2", "Classic theme 3", "Classic theme 4", "Classic theme 5"),
                names(themes.adapter.listDiffer.getCurrentList()));

        Wallpaper4dFragment wallpaper4d = fragment(main.getSupportFragmentManager(), Wallpaper4dFragment.class);
        assertEquals(asList("Depth", "Layers"), tabTexts(wallpaper4d.binding.tabLayout));
        WallPaper4dListFragment layers = fragment(wallpaper4d.getChildFragmentManager(), WallPaper4dListFragment.class);
        // The 4D grid for "Depth" holds four items, not five.
        assertEquals(asList("Depth 1", "Depth 2", "Depth 3", "Depth 4"), names(layers.adapter.differ.getCurrentList()));
    }

    /** The first page of that class (the pagers create their pages in order). */
    static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        // getFragments is walked in the manager's order, and the first instance of the type is the
        // one returned.
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // The message lists the fragments that were found, to help when a page hasn't been
        // created.
        throw new AssertionError("no " + type.getSimpleName() + " in " + manager.getFragments());
    }

    /** The label that each tab's view shows. */
    static List<String> tabTexts(XTabLayout tabs) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // getTabAt must return a tab for every index below getTabCount; a custom view with no
            // TextView adds null.
            texts.add(firstText(tabs.getTabAt(i).customView));
        }
        return texts;
    }

    private static String firstText(View view) {
        // Depth first, in tree order: the first TextView wins, even if its text is empty.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        // Null for a view that isn't a TextView and has no TextView among its descendants.
        return null;
    }

    /** The names of the materials in a grid, without its ad slots. */
    static List<String> names(List<? extends Material> items) {
        List<String> names = new ArrayList<>();
        for (Material item : items) {
            if (!(item instanceof DefaultMaterial)) {
                // Other Material types are kept in adapter order by their item name.
                names.add(item.getItem_name());
            }
        }
        return names;
    }
}
