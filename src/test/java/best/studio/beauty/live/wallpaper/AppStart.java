package best.studio.beauty.live.wallpaper;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import materialserver.MaterialServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import app.remote.wallpaper4d.Wallpaper4dRepository;
import app.wallpaper.repository.callflash.CallFlashRepository;
import app.wallpaper.repository.live.LiveWallPaperRepository;
import app.wallpaper.repository.video.VideoWallPaperRepository;
import best.studio.beauty.live.wallpaper.application.ApplicationInitService;
import best.studio.beauty.live.wallpaper.ui.activities.MainActivity;

/**
 * The start (README): the host's part of opening the app. It starts the stand-in material server, lets
 * Robolectric create WallPaperApplication from the manifest, runs its init job, opens the launcher activity, lets the splash
 * hand over to MainActivity, then prints the texts the screen shows and saves it as target/start-screen.png.
 * Run with: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStart {

    @BeforeClass
    public static void startServer() throws Exception {
        int port = MaterialServer.start();
        // The app's *.example URLs reach the stand-in server through the JVM's proxy setting.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    @AfterClass
    public static void stopServer() {
        MaterialServer.stop();
    }

    @Test
    public void start() throws Exception {
        MainActivity main = openFromLauncher();

        View decor = main.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);

        System.out.println("== The screen: " + main.getClass().getSimpleName());
        printTexts(decor);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== Saved " + png.getPath());
    }

    /**
     * Opens the activity that the manifest names for the launcher (LaunchActivity), lets its 1.6 s splash
     * pass, opens the activity it hands over to (MainActivity) and waits until the catalogues have answered.
     */
    public static MainActivity openFromLauncher() throws Exception {
        // The app's own process starts its init job (ApplicationInitService); Robolectric's process name
        // doesn't pass WallPaperApplication's check, so the host runs the job as the system would.
        Robolectric.buildService(ApplicationInitService.class).create().get().onHandleWork(new Intent());
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcherActivity = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity launch = Robolectric.buildActivity(launcherActivity, launcher).setup().get();

        // The splash waits 1.6 s; the catalogue answers arrive on OkHttp's threads meanwhile.
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(launch).getNextStartedActivity();
        long deadline = System.currentTimeMillis() + 20_000;
        while (next == null && System.currentTimeMillis() < deadline) {
            settleOnce();
            next = shadowOf(launch).getNextStartedActivity();
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitForCatalogues();
        return main;
    }

    /** Runs what is due on the main thread, then gives the network and image threads a moment. */
    private static void settleOnce() throws InterruptedException {
        shadowOf(getMainLooper()).idle();
        Thread.sleep(50);
    }

    /** Until the four catalogues have answered and the main thread has stayed idle for a second. */
    public static void waitForCatalogues() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        int quiet = 0;
        while (quiet < 20 && System.currentTimeMillis() < deadline) {
            settleOnce();
            boolean loading = LiveWallPaperRepository.instance.loading || VideoWallPaperRepository.instance.loading
                    || CallFlashRepository.instance.loading || Wallpaper4dRepository.instance.loading;
            quiet = !loading && shadowOf(getMainLooper()).isIdle() ? quiet + 1 : 0;
        }
        shadowOf(getMainLooper()).idle();
    }

    /** The texts of the text views that are visible inside the window, in the order of the view tree. */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println("  " + text);
            }
        }
        if (view instanceof RecyclerView) {
            System.out.println("  [a list showing " + ((RecyclerView) view).getChildCount() + " items]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
