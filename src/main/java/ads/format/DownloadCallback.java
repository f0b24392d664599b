/*
 * OkHttp callback that streams one download to disk and reports on it by posting messages to
 * WallpaperDownloadManager's handler. The codes are 0 for failure, 1 for progress and 2 for
 * completion, and each message carries the url as obj. The body goes to destPath plus ".temp" and
 * is moved to destPath only after the whole stream has been read, so an interrupted download never
 * holds the final name.
 */
package ads.format;

import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.common.util.AppUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DownloadCallback implements Callback {

    public final String url;
    public final String destPath;
    public final boolean extract;
    public final WallpaperDownloadManager downloadManager;

    public DownloadCallback(WallpaperDownloadManager downloadManager, String url, String destPath, boolean extract) {
        this.downloadManager = downloadManager;
        this.url = url;
        this.destPath = destPath;
        this.extract = extract;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Message msg = Message.obtain();
        msg.what = 0;
        msg.obj = url;

        downloadManager.handler.sendMessage(msg);
    }

    @Override
    public void onResponse(Call call, Response response) {

        InputStream is = null;
        byte[] buf = new byte[2048];
        int len;
        FileOutputStream fos = null;

        try {
            is = response.body().byteStream();
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }

            long total = response.body().contentLength();
            File file = new File(destPath + ".temp");
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }

            fos = new FileOutputStream(file);
            long sum = 0;

            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;

                Message msg = Message.obtain();
                msg.what = 1;
                // Percent of the reported content length, for example 1,024 of 4,096 bytes gives
                // 25. One progress message is posted for each read of up to 2,048 bytes.
                msg.arg1 = (int) ((sum * 1.0f / total) * 100);
                msg.obj = url;

                downloadManager.handler.sendMessage(msg);
            }

            fos.flush();

            // The extract flag only chooses AppUtils.moveFile over File.renameTo for putting the
            // temp file at destPath.
            if (extract) {
                AppUtils.moveFile(file, new File(destPath));
            } else {
                file.renameTo(new File(destPath));
            }

            Message msg = Message.obtain();
            msg.what = 2;
            msg.obj = url;

            downloadManager.handler.sendMessage(msg);

        } catch (Exception e) {

            Message msg = Message.obtain();
            msg.what = 0;
            msg.obj = url;

            downloadManager.handler.sendMessage(msg);

        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {

                }
            }

            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {

                }
            }
        }
    }
}
