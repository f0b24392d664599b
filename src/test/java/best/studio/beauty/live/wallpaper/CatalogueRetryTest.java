package best.studio.beauty.live.wallpaper;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.view.View;

import java.net.ServerSocket;

import materialserver.MaterialServer;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import best.studio.beauty.live.wallpaper.ui.activities.MainActivity;
import best.studio.beauty.live.wallpaper.ui.fragments.HomeFragment;
import best.studio.beauty.live.wallpaper.ui.fragments.WallPaperListFragment;

/**
 * The empty state of Home: while the catalogue server doesn't answer, Home shows "no content" with a
 * retry button; once it answers, a tap on retry loads the live groups (DIY second) and the first group's
 * grid, which the next start keeps within the day although the server is gone again.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CatalogueRetryTest {

    @AfterClass
    public static void stopServer() {
        MaterialServer.stop();
    }

    @Test
    public void homeShowsRetryWhileTheServerIsDownAndLoadsAfterRetry() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(closedPort));

        MainActivity main = AppStart.openFromLauncher();
        HomeFragment home = BrowseCataloguesTest.fragment(main.getSupportFragmentManager(), HomeFragment.class);
        assertEquals(View.VISIBLE, home.binding.titleText.getVisibility());
        assertEquals(main.getString(R.string.no_content), home.binding.subtitleText.getText().toString());
        assertEquals(0, home.binding.tabLayout.getTabCount());

        AppStart.startServer();
        home.binding.titleText.performClick();
        assertEquals(main.getString(R.string.loading), home.binding.subtitleText.getText().toString());
        AppStart.waitForCatalogues();

        assertEquals(View.GONE, home.binding.titleText.getVisibility());
        assertEquals(asList("Nature", "DIY", "Abstract", "Colours"), BrowseCataloguesTest.tabTexts(home.binding.tabLayout));
        WallPaperListFragment grid = BrowseCataloguesTest.fragment(home.getChildFragmentManager(), WallPaperListFragment.class);
        assertEquals(asList("Nature 1", "Nature 2", "Nature 3", "Nature 4", "Nature 5"),
                BrowseCataloguesTest.names(grid.adapter.listDiffer.getCurrentList()));

        // Opened again with the server gone, the app keeps the catalogue that it loaded today.
        MaterialServer.stop();
        MainActivity again = AppStart.openFromLauncher();
        AppStart.waitForCatalogues();
        HomeFragment homeAgain = BrowseCataloguesTest.fragment(again.getSupportFragmentManager(), HomeFragment.class);
        assertEquals(asList("Nature", "DIY", "Abstract", "Colours"), BrowseCataloguesTest.tabTexts(homeAgain.binding.tabLayout));
    }
}
