/*
 * Starts wallpaper material downloads through the shared WallpaperDownloadManager, reports whether
 * a material was queued or its file exists, and opens the settings screen for the current
 * wallpaper type. Each helper registers a ListenerProxy with the manager, which relays every
 * download callback to the helper's own listeners. download() and isDownloaded() share the
 * manager's pendingUrls set. getMaterialKey() supplies the path that is passed to the download
 * callback and checked by isCached().
 */
package app.wallpaper.download;

import android.content.Intent;
import android.text.TextUtils;

import ads.format.AppPaths;
import ads.format.DownloadCallback;
import ads.format.WallpaperDownloadManager;

import app.ui.dialog.base.ContextHost;
import app.wallpaper.model.Material;
import app.wallpaper.model.WallpaperConfig;

import best.studio.beauty.live.wallpaper.remote.callflash.RemoteCallFlashMaterial;
import best.studio.beauty.live.wallpaper.remote.live.RemoteLiveWallPaperMaterial;
import best.studio.beauty.live.wallpaper.remote.video.RemoteVideoWallPaperMaterial;
import best.studio.beauty.live.wallpaper.remote.wall4d.RemoteLiveWallPaper4dMaterial;
import best.studio.beauty.live.wallpaper.ui.activities.LiveWallpaperSettingActivity;
import best.studio.beauty.live.wallpaper.ui.activities.VideoWallpaperSettingActivity;
import best.studio.beauty.live.wallpaper.ui.activities.Wallpaper4dSettingActivity;

import com.blankj.utilcode.util.FileUtils;

import com.blankj.utilcode.util.ToastUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Request;

public class MaterialDownloadHelper {

    public volatile static MaterialDownloadHelper instance;
    public final ListenerProxy proxyListener;

    /**
     * Listeners that the proxy forwards to; the copy-on-write list lets callers add or remove
     * listeners while a callback is iterating it.
     */
    public List<WallpaperDownloadManager.DownloadListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Lazily creates the shared helper with double-checked locking; the volatile field makes the
     * fully constructed instance visible to other threads.
     */
    public static MaterialDownloadHelper getInstance() {
        if (instance == null) {
            synchronized (MaterialDownloadHelper.class) {
                if (instance == null) {
                    instance = new MaterialDownloadHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Picks the screen from the home or lock WallpaperConfig's type: video type 1 opens the video
     * screen, type 4 the 4d screen, and anything else the live wallpaper screen.
     * show_sys_wallpaper is added only for the home screen.
     */
    public static void openSettings(ContextHost contextHost, boolean isHomeScreen) {
        Intent intent = null;
        int wallpaperType = (isHomeScreen ? WallpaperConfig.getInstance() : WallpaperConfig.getLockInstance()).wallpaperType;
        switch (wallpaperType) {
            case WallpaperConfig.TYPE_VIDEO_WALLPAPER:
                intent = new Intent(contextHost.getContext(), VideoWallpaperSettingActivity.class);
                break;
            case 4:
                intent = new Intent(contextHost.getContext(), Wallpaper4dSettingActivity.class);
                break;
            default:
                intent = new Intent(contextHost.getContext(), LiveWallpaperSettingActivity.class);
                break;
        }
        intent.putExtra("intent_wallpaper_type_home", isHomeScreen);
        if (isHomeScreen) {
            intent.putExtra("show_sys_wallpaper", true);
        }
        contextHost.startActivity(intent);
    }

    /**
     * True once download() has added the URL to pendingUrls. This alone does not show that the
     * file has finished downloading.
     */
    public static boolean isDownloaded(Material material) {
        if (material == null) return false;

        WallpaperDownloadManager downloadManager = WallpaperDownloadManager.getInstance();
        String url = material.getMaterialDataUrl();
        return downloadManager.pendingUrls.contains(url);
    }

    public static boolean isCached(Material material) {
        if (material == null) {
            return false;
        }
        String materialKey = getMaterialKey(material);
        return FileUtils.isFileExists(materialKey);
    }

    /**
     * Builds the local path as a type-specific directory plus the material's uniqid. Other
     * Material types fall back to callFlashDir plus the big image URL, and null gives an empty
     * string; a DefaultMaterial, whose big image URL is empty, maps to callFlashDir itself.
     */
    public static String getMaterialKey(Material material) {
        //build key;
        String materialKey = "";
        if (material instanceof RemoteLiveWallPaperMaterial) {
            materialKey = AppPaths.remoteWallpaperDir + ((RemoteLiveWallPaperMaterial) material).getUniqid();
        } else if (material instanceof RemoteLiveWallPaper4dMaterial) {
            materialKey = AppPaths.remote4dWallpaperDir + ((RemoteLiveWallPaper4dMaterial) material).getUniqid();
        } else if (material instanceof RemoteVideoWallPaperMaterial) {
            materialKey = AppPaths.videoWallpaperDir + ((RemoteVideoWallPaperMaterial) material).getUniqid();
        } else if (material instanceof RemoteCallFlashMaterial) {
            materialKey = AppPaths.callFlashDir + ((RemoteCallFlashMaterial) material).getUniqid();
        } else if (material != null) {
            materialKey = AppPaths.callFlashDir + material.getBig_image_url();
        }
        return materialKey;
    }

    /**
     * Queues a download of the material's data URL. The material must be non-null, since its URL
     * is read before any check; an empty URL shows a toast and queues nothing.
     */
    public static void download(Material material) {
        String url = material.getMaterialDataUrl();
        String materialKey = getMaterialKey(material);
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(url)) {
            WallpaperDownloadManager downloadManager = WallpaperDownloadManager.getInstance();
            boolean is4dWallpaper = material instanceof RemoteLiveWallPaper4dMaterial;
            // Each url is requested only once
            if (!downloadManager.pendingUrls.contains(url)) {
                // Adding the URL before enqueueing makes a repeat call for the same URL skip the
                // request, and isDownloaded() turns true as soon as the call is queued.
                downloadManager.pendingUrls.add(url);
                Request request = new Request.Builder().url(url).build();
                // The callback receives the manager, the URL, the key path and whether the
                // material is a 4d wallpaper.
                downloadManager.httpClient.newCall(request).enqueue(new DownloadCallback(downloadManager, url, materialKey, is4dWallpaper));
            }
        } else {
            ToastUtils.showShort("Data Error, Url is empty");
        }
    }


    /**
     * Registers this helper's proxy with the manager so the manager's callbacks reach this
     * helper's listeners.
     */
    public MaterialDownloadHelper() {
        proxyListener = new ListenerProxy();
        WallpaperDownloadManager downloadManager = WallpaperDownloadManager.getInstance();
        if (!downloadManager.listeners.contains(proxyListener)) {
            downloadManager.listeners.add(proxyListener);
        }
    }

    /**
     * Fans each manager callback out to every listener in the enclosing helper's list, in list
     * order.
     */
    public class ListenerProxy implements WallpaperDownloadManager.DownloadListener {

        @Override
        public void onDownloadComplete(String url) {
            for (WallpaperDownloadManager.DownloadListener listener : MaterialDownloadHelper.this.listeners) {
                listener.onDownloadComplete(url);
            }
        }

        @Override
        public void onDownloadProgress(String url, int progress) {
            for (WallpaperDownloadManager.DownloadListener listener : MaterialDownloadHelper.this.listeners) {
                listener.onDownloadProgress(url, progress);
            }
        }

        @Override
        public void onDownloadFailed(String url) {
            for (WallpaperDownloadManager.DownloadListener listener : MaterialDownloadHelper.this.listeners) {
                listener.onDownloadFailed(url);
            }
        }
    }
}
