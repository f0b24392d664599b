/*
 * Process-wide holder for the HTTP client, the list of in-flight urls and the download listeners.
 * DownloadCallback posts messages to the main-looper handler, which passes each one to every
 * listener on the main thread.
 */
package ads.format;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

public class WallpaperDownloadManager {

    public static volatile WallpaperDownloadManager instance;
    /**
     * A url is removed when its download fails or completes; progress messages leave the list
     * unchanged.
     */
    public List<String> pendingUrls = new ArrayList<>();
    public List<DownloadListener> listeners = new ArrayList<>();

    public OkHttpClient httpClient = new OkHttpClient();

    // what: 0 = failed, 1 = progress (arg1 in percent), 2 = complete; obj is the url
    public Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            // Any what code other than 0, 1 or 2 falls through the switch and is ignored.
            switch (msg.what) {
                case 0:

                    String url = (String) msg.obj;
                    pendingUrls.remove(url);


                    for (DownloadListener l : listeners) {
                        l.onDownloadFailed(url);
                    }

                    break;

                case 1:
                    url = (String) msg.obj;


                    for (DownloadListener l : listeners) {
                        l.onDownloadProgress(url, msg.arg1);
                    }

                    break;

                case 2:
                    url = (String) msg.obj;
                    pendingUrls.remove(url);


                    for (DownloadListener l : listeners) {
                        l.onDownloadComplete(url);
                    }

                    break;

            }
        }
    };

    /**
     * Double-checked locking. The volatile field lets the unsynchronized first check see a fully
     * built instance, and the second check under the lock stops two threads from each creating
     * one.
     */
    public static WallpaperDownloadManager getInstance() {
        if (instance == null) {
            synchronized (WallpaperDownloadManager.class) {
                if (instance == null) {
                    instance = new WallpaperDownloadManager();
                }
            }
        }
        return instance;
    }


    public interface DownloadListener {
        void onDownloadComplete(String url);

        void onDownloadProgress(String url, int progress);

        void onDownloadFailed(String url);
    }
}
