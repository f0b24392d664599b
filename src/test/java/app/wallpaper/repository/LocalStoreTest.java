/*
 * Runs PlaylistRepository and WallpaperRepository against the Room database under Robolectric.
 * Each repository's LiveData is observed forever into an AtomicReference, writes are queued on the
 * write executor, and waitUntil pumps the paused main looper until the observed sizes match. ids
 * and names then reduce the lists to strings that can be compared with the expected order.
 */
package app.wallpaper.repository;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import best.studio.beauty.live.wallpaper.database.LiveWallpaperDatabase;
import best.studio.beauty.live.wallpaper.database.models.LocalWallpaper;
import best.studio.beauty.live.wallpaper.database.models.Playlist;

/**
 * Slideshow playlists and DIY images are written through their repositories on the database's
 * write executor, as the slideshow and DIY screens do; the observed lists come back from Room in the order
 * of their queries (playlists newest id first, images by name), and a deleted one of each is gone.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LocalStoreTest {

    @Test
    public void playlistsAndDiyImagesAreStoredListedAndDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PlaylistRepository playlists = PlaylistRepository.getInstance(app);
        WallpaperRepository images = WallpaperRepository.getInstance(app);
        AtomicReference<List<Playlist>> shownPlaylists = new AtomicReference<>();
        AtomicReference<List<LocalWallpaper>> shownImages = new AtomicReference<>();
        // observeForever keeps the LiveData active without a lifecycle owner, so each new query
        // result replaces the value held in the reference; neither observer is removed.
        playlists.playlists.observeForever(shownPlaylists::set);
        images.wallpapers.observeForever(shownImages::set);

        // Ids are strings, so newest first gives ["1700000000002", "1700000000001"]. The last
        // argument is the size that getSize later returns.
        Playlist older = new Playlist("1700000000001", "Playlist_1", Arrays.asList("/a.jpg", "/b.jpg"), new Date(), new Date(), 2);
        Playlist newer = new Playlist("1700000000002", "Playlist_2", Arrays.asList("/c.jpg", "/d.jpg", "/e.jpg"), new Date(), new Date(), 3);
        LiveWallpaperDatabase.databaseWriteExecutor.execute(() -> playlists.insertPlaylist(older));
        // Both inserts are queued on the same executor in this order; the test only checks the
        // order the query yields.
        LiveWallpaperDatabase.databaseWriteExecutor.execute(() -> playlists.insertPlaylist(newer));
        List<LocalWallpaper> imported = Arrays.asList(new LocalWallpaper("sea.jpg", "/diy/sea.jpg", "content://1"),
                new LocalWallpaper("hill.jpg", "/diy/hill.jpg", "content://2"));
        LiveWallpaperDatabase.databaseWriteExecutor.execute(() -> images.insertWallpapers(imported));
        // Both sizes are checked together because the two lists are emitted independently, and one
        // may arrive before the other.
        waitUntil(() -> size(shownPlaylists) == 2 && size(shownImages) == 2);
        assertEquals(Arrays.asList("1700000000002", "1700000000001"), ids(shownPlaylists.get()));
        // The first entry is the newer playlist, so its covers are its three paths and its size is
        // 3.
        assertEquals(Arrays.asList("/c.jpg", "/d.jpg", "/e.jpg"), shownPlaylists.get().get(0).getCover_urls());
        assertEquals(3, shownPlaylists.get().get(0).getSize());
        // Ordered by name, "hill.jpg" comes before "sea.jpg" even though it was inserted second.
        assertEquals(Arrays.asList("hill.jpg", "sea.jpg"), names(shownImages.get()));
        assertEquals("/diy/hill.jpg", shownImages.get().get(0).getLocalPath());

        // The confirm of each screen's delete dialog: the item as the list shows it.
        Playlist firstPlaylist = shownPlaylists.get().get(0);
        LocalWallpaper firstImage = shownImages.get().get(0);
        // The deletes get the objects exactly as Room returned them to the observers.
        LiveWallpaperDatabase.databaseWriteExecutor.execute(() -> playlists.deletePlaylist(firstPlaylist));
        LiveWallpaperDatabase.databaseWriteExecutor.execute(() -> images.deleteWallpaper(firstImage));
        // One of each is left: playlist "1700000000001" and image "sea.jpg".
        waitUntil(() -> size(shownPlaylists) == 1 && size(shownImages) == 1);
        assertEquals(Arrays.asList("1700000000001"), ids(shownPlaylists.get()));
        assertEquals(Arrays.asList("sea.jpg"), names(shownImages.get()));
    }

    private static int size(AtomicReference<? extends List<?>> list) {
        // -1 stands for no emission yet, which keeps it apart from an emitted empty list of size
        // 0.
        return list.get() == null ? -1 : list.get().size();
    }

    private static List<String> ids(List<Playlist> list) {
        return list.stream().map(Playlist::getPlaylistId).collect(Collectors.toList());
    }

    private static List<String> names(List<LocalWallpaper> list) {
        return list.stream().map(LocalWallpaper::getName).collect(Collectors.toList());
    }

    /** Runs the main thread while Room's threads write and query, until the condition holds (10 s at most). */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Ten seconds from now; once that passes, the assertion fails with "timed out".
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // In paused mode, idle runs whatever is queued on the main looper, which delivers the
            // LiveData updates; the sleep gives Room's background threads time to work.
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
