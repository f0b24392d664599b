package app.wallpaper.repository.callflash;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import materialserver.MaterialServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import app.common.util.AppUtils;
import best.studio.beauty.live.wallpaper.remote.callflash.RemoteCallFlashGroup;

/**
 * CallFlashRepository posts its encrypted request through AppUtils to the stand-in material server
 * (reached through the JVM's proxy setting), gets the server's groups in sort order and caches the answer;
 * a new repository within the day serves the same groups from the cache with the server gone.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CatalogueRepositoryTest {
    private static final String URL = "http://s2.material.example/Material_library/public/V2/SuperWallPaper/getGroupCallFlashes";

    @After
    public void stopServer() {
        MaterialServer.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void groupsComeFromTheServerThenFromTheDayCache() throws Exception {
        int port = MaterialServer.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        Application app = RuntimeEnvironment.getApplication();
        AppUtils.cachePreferences().edit().clear().commit();

        CallFlashRepository.instance = null;
        List<RemoteCallFlashGroup> fromServer = loaded(CallFlashRepository.getInstance(app));
        // stubs/material-server/data/callflash.json: "Neon" (sort 2) and "Classic" (sort 1).
        assertEquals(Arrays.asList("Classic", "Neon"), names(fromServer));
        assertEquals("callflash301", fromServer.get(1).getMaterial().get(0).getUniqid());
        assertTrue(AppUtils.hasCache(URL));

        MaterialServer.stop();
        CallFlashRepository.instance = null;
        List<RemoteCallFlashGroup> fromCache = loaded(CallFlashRepository.getInstance(app));
        assertEquals(names(fromServer), names(fromCache));
        assertEquals("callflash301", fromCache.get(1).getMaterial().get(0).getUniqid());
    }

    /** Runs the main thread and lets the network and IO threads work until the repository has its groups. */
    private static List<RemoteCallFlashGroup> loaded(CallFlashRepository repository) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (repository.loading && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(getMainLooper()).idle();
        return repository.groupsLiveData.getValue();
    }

    private static List<String> names(List<RemoteCallFlashGroup> groups) {
        return groups.stream().map(RemoteCallFlashGroup::getName).collect(Collectors.toList());
    }
}
