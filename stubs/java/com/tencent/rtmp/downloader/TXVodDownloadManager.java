/*
 * Stand-in for LiteAV's VOD downloader (com.tencent.rtmp.downloader.TXVodDownloadManager, LiteAVSDK_Player): the
 * served SDK downloads through native code that cannot load on a JVM. This one fetches the file over plain HTTP
 * (from the backend replacement) on a background thread into the download folder and reports start, progress,
 * stop, finish and error to the listener on the main thread, as the SDK does. It keeps no HLS or DRM logic.
 */
package com.tencent.rtmp.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class TXVodDownloadManager {
    /** The server has no such file. */
    public static final int DOWNLOAD_NO_FILE = -5003;
    /** The connection broke off during the transfer. */
    public static final int DOWNLOAD_DISCONNECT = -5005;

    private static final TXVodDownloadManager INSTANCE = new TXVodDownloadManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, TXVodDownloadMediaInfo> running = new HashMap<>();
    private String downloadPath;
    private ITXVodDownloadListener listener;

    public static TXVodDownloadManager getInstance() {
        return INSTANCE;
    }

    public void setDownloadPath(String path) {
        downloadPath = path;
    }

    public void setListener(ITXVodDownloadListener listener) {
        this.listener = listener;
    }

    /** Starts (or restarts from the beginning) the download of a URL; the file is named after the URL. */
    public TXVodDownloadMediaInfo startDownloadUrl(String url) {
        String name = Integer.toHexString(url.hashCode()) + "_" + url.substring(url.lastIndexOf('/') + 1).replaceAll("[^\\w.]", "");
        TXVodDownloadMediaInfo info = new TXVodDownloadMediaInfo(url, new File(downloadPath, name).getAbsolutePath());
        synchronized (running) {
            TXVodDownloadMediaInfo old = running.put(info.playPath, info);
            if (old != null) old.stopped = true;
        }
        Thread t = new Thread(() -> fetch(info), "vod-download");
        t.setDaemon(true);
        t.start();
        return info;
    }

    /** Stops a running download; the listener hears onDownloadStop once the transfer has ended. */
    public void stopDownload(TXVodDownloadMediaInfo info) {
        if (info != null) info.stopped = true;
    }

    /** Deletes a downloaded file; false while the file is still being downloaded. */
    public boolean deleteDownloadFile(String path) {
        if (path == null) return true;
        synchronized (running) {
            if (running.containsKey(path)) return false;
        }
        File f = new File(path);
        return !f.exists() || f.delete();
    }

    private void fetch(TXVodDownloadMediaInfo info) {
        HttpURLConnection c = null;
        boolean connected = false;
        try {
            c = (HttpURLConnection) new URL(info.url).openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(10000);
            if (c.getResponseCode() != 200) {
                end(info, () -> listener.onDownloadError(info, DOWNLOAD_NO_FILE, "no file"));
                return;
            }
            connected = true;
            long total = c.getContentLengthLong();
            File file = new File(info.playPath);
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            post(() -> listener.onDownloadStart(info));
            try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                long done = 0;
                int reported = -1;
                for (int n; (n = in.read(buf)) > 0; ) {
                    if (info.stopped) {
                        end(info, () -> listener.onDownloadStop(info));
                        return;
                    }
                    out.write(buf, 0, n);
                    done += n;
                    info.progress = total > 0 ? (float) done / total : 0f;
                    // reported once a percent, as the SDK does not report every packet
                    if ((int) (info.progress * 100) != reported) {
                        reported = (int) (info.progress * 100);
                        post(() -> listener.onDownloadProgress(info));
                    }
                }
            }
            info.progress = 1f;
            end(info, () -> listener.onDownloadFinish(info));
        } catch (IOException e) {
            boolean broke = connected;
            end(info, () -> listener.onDownloadError(info, broke ? DOWNLOAD_DISCONNECT : DOWNLOAD_NO_FILE, e.getMessage()));
        } finally {
            if (c != null) c.disconnect();
        }
    }

    /** Ends the download (its file may be deleted from now on), then reports on the main thread. */
    private void end(TXVodDownloadMediaInfo info, Runnable report) {
        synchronized (running) {
            if (running.get(info.playPath) == info) running.remove(info.playPath);
        }
        post(report);
    }

    private void post(Runnable report) {
        main.post(() -> {
            if (listener != null) report.run();
        });
    }
}
