/*
 * Stand-in for LiteAV's VOD download media info (com.tencent.rtmp.downloader, LiteAVSDK_Player): one download, its
 * URL, the local file it is written to and its progress (0..1). See TXVodDownloadManager.
 */
package com.tencent.rtmp.downloader;

public class TXVodDownloadMediaInfo {
    final String url;
    final String playPath;
    volatile float progress;
    volatile boolean stopped;

    TXVodDownloadMediaInfo(String url, String playPath) {
        this.url = url;
        this.playPath = playPath;
    }

    public String getUrl() {
        return url;
    }

    public String getPlayPath() {
        return playPath;
    }

    public float getProgress() {
        return progress;
    }
}
