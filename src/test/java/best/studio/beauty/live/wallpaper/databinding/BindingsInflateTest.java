/*
 * Checks that the view-binding classes inflate under Robolectric with the app theme. One test
 * inflates the top bar binding and checks three of its views; the other scans the binding source
 * folder, loads each class ending in Binding, and calls its static inflate into a detached
 * FrameLayout. It collects every failure before asserting none and at least 68 successes.
 */
package best.studio.beauty.live.wallpaper.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import best.studio.beauty.live.wallpaper.R;

/** Every binding's inflate() finds its views in its layout: R, public.xml, the layouts and Robolectric's resources are joined. */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    /**
     * A fresh inflater over AppTheme, so theme attributes the layouts use can resolve.
     */
    private LayoutInflater inflater() {
        return LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    @Test
    public void topBarFindsViewsByNumberAndLibraryIds() {
        LayoutTopBarBinding binding = LayoutTopBarBinding.inflate(inflater());
        assertNotNull(binding.btnLeft);
        assertNotNull(binding.rightIcon);
        assertNotNull(binding.title);
    }

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // The path is relative to the working directory, so the test must run from the module
        // root.
        File[] classes = new File("src/main/java/best/studio/beauty/live/wallpaper/databinding").listFiles();
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (File file : classes) {
            String name = file.getName();
            if (!name.endsWith("Binding.java")) continue;
            Class<?> type = Class.forName("best.studio.beauty.live.wallpaper.databinding." + name.replace(".java", ""));
            Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            ViewGroup parent = new FrameLayout(RuntimeEnvironment.getApplication());
            try {
                // With attachToParent false, the parent only supplies layout params.
                ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater(), parent, false);
                assertNotNull(binding.getRoot());
                count++;
            } catch (Exception e) {
                // Method.invoke wraps the binding's exception, so the cause is reported.
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                failures.add(type.getSimpleName() + ": " + cause);
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
        // A floor, so a scan that matches few files cannot pass with zero failures.
        assertTrue(count >= 68);
    }
}
