/*
 * Background task that copies images handed over in an intent into the DIY wallpaper directory and
 * collects a LocalWallpaper for each. The intent's data Uri is imported first, then each ClipData
 * item in order. An IOException from any import ends doInBackground early and leads to the onFail
 * cleanup. The class is abstract, leaving the handling of the returned list to subclasses.
 */
package ads.format;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import best.studio.beauty.live.wallpaper.database.models.LocalWallpaper;

import com.blankj.utilcode.util.ThreadUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * doInBackground() imports every Uri of the intent. onFail(...) deletes the files of wallpapers
 * imported before a failure.
 */
public abstract class WallpaperImportTask extends ThreadUtils.SimpleTask<Object> {

    public Intent intent;
    public Context context;

    /**
     * Filled in import order and returned as the task result; onFail reads the same list to clean
     * up.
     */
    public final List<LocalWallpaper> wallpapers;

    public WallpaperImportTask(Intent intent, Context context) {
        this.intent = intent;
        this.context = context;
        wallpapers = new ArrayList<>();
    }

    @Override
    public Object doInBackground() throws IOException {

        // Data and ClipData are checked independently, so an intent that carries both contributes
        // entries from each.
        if (intent.getData() != null) {
            LocalWallpaper wallpaper = importUri(intent.getData());
            wallpapers.add(wallpaper);
        }

        if (intent.getClipData() != null) {
            ClipData clipData = intent.getClipData();
            for (int i = 0; i < clipData.getItemCount(); i++) {
                ClipData.Item item = clipData.getItemAt(i);

                LocalWallpaper wallpaper = importUri(item.getUri());
                wallpapers.add(wallpaper);
            }
        }

        return wallpapers;
    }

    @Override
    public void onFail(Throwable throwable) {
        Log.e("ThreadUtils", "onFail: ", throwable);
        // Only wallpapers added before the failure are listed here. Entries for which
        // FileUtils.getFileByPath returns null are skipped, and directories go to FileUtils.delete.
        for (LocalWallpaper wallpaper : wallpapers) {

            File file = com.blankj.utilcode.util.FileUtils.getFileByPath(wallpaper.getBig_image_url());
            if (file == null) {
                continue;
            }

            if (file.isDirectory()) {
                com.blankj.utilcode.util.FileUtils.delete(file);
            } else if (file.exists() && file.isFile()) {
                file.delete();
            }
        }
    }

    /**
     * Copies the Uri's content to a new file named "wallpaper_" plus the current time in
     * milliseconds plus ".png". An error while opening the stream is printed and swallowed here.
     * The returned LocalWallpaper records the file name, the full path and the source Uri as text.
     */
    public final LocalWallpaper importUri(Uri uri) throws IOException {
        InputStream inputStream = null;

        try {
            if (uri != null) {
                inputStream = context.getContentResolver().openInputStream(uri);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String fileName = "wallpaper_" + System.currentTimeMillis() + ".png";
        String path = AppPaths.diyWallpaperDir + fileName;
        File fp = new File(path);
        // Creates the diy_wallpaper directory on first use, so that the FileOutputStream can open
        // the file.
        if (!fp.getParentFile().exists()) {
            fp.getParentFile().mkdirs();
        }

        LocalWallpaper wallpaper = new LocalWallpaper(fileName, path, String.valueOf(uri));

        // Copies 1,024 bytes at a time until read returns zero or less. The nested finally blocks
        // close the output stream before the input stream, on both success and failure.
        try {
            FileOutputStream outputStream = new FileOutputStream(fp);
            try {
                byte[] buffer = new byte[1024];

                int bytesRead;
                while ((bytesRead = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, bytesRead);
                }

                outputStream.flush();
            } finally {
                outputStream.close();
            }
        } finally {
            inputStream.close();
        }
        return wallpaper;
    }
}
