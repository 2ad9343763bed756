/*
 * Stand-in for LiteAV's VOD download listener (com.tencent.rtmp.downloader, LiteAVSDK_Player): the served SDK's
 * downloader is native code that cannot load on a JVM. See TXVodDownloadManager.
 */
package com.tencent.rtmp.downloader;

public interface ITXVodDownloadListener {
    void onDownloadStart(TXVodDownloadMediaInfo info);

    void onDownloadProgress(TXVodDownloadMediaInfo info);

    void onDownloadStop(TXVodDownloadMediaInfo info);

    void onDownloadFinish(TXVodDownloadMediaInfo info);

    void onDownloadError(TXVodDownloadMediaInfo info, int error, String reason);

    int hlsKeyVerify(TXVodDownloadMediaInfo info, String url, byte[] data);
}
