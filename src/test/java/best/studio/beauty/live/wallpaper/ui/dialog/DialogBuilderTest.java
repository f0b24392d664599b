package best.studio.beauty.live.wallpaper.ui.dialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import best.studio.beauty.live.wallpaper.R;
import best.studio.beauty.live.wallpaper.ui.activities.SlideShowActivity;

/**
 * The delete-confirmation builder, shown from a screen as the slideshow and DIY lists show it, closes
 * on a tap on its message without calling the listener, shows the same dialog again, and its confirm reaches
 * the listener and closes it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DialogBuilderTest {

    @Test
    public void onlyConfirmReachesTheListenerAndEitherTapCloses() {
        SlideShowActivity activity = Robolectric.buildActivity(SlideShowActivity.class).setup().get();
        AtomicInteger confirmed = new AtomicInteger();
        DeleteConfirmDialog$Builder builder = new DeleteConfirmDialog$Builder(activity);
        builder.listener = confirmed::incrementAndGet;

        builder.show();
        shadowOf(getMainLooper()).idle();
        assertTrue(builder.dialog.isShowing());
        builder.contentView.findViewById(R.id.description).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(builder.dialog.isShowing());
        assertEquals(0, confirmed.get());

        builder.show();
        shadowOf(getMainLooper()).idle();
        assertTrue(builder.dialog.isShowing());
        builder.contentView.findViewById(R.id.confirm_text).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, confirmed.get());
        assertFalse(builder.dialog.isShowing());
    }
}
