package app.common.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * Size of the whole screen in pixels, including the system bars, read from the default display.
 */
public class ScreenUtils {

    public static Point getScreenSize() {
        WindowManager windowManager = (WindowManager) AppUtils.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        windowManager.getDefaultDisplay().getRealSize(size);
        return size;
    }

    public static int getScreenWidth() {
        return getScreenSize().x;
    }

    public static int getScreenHeight() {
        return getScreenSize().y;
    }
}
