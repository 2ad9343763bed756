/*
 * Callbacks of an offline download: whether it started, its progress as an int, each stored dot as
 * a DotInfo, and whether it finished.
 */
package pen.comm2;

import pen.comm2.dot.DotInfo;

/** Follows a download of the dots the pen stored while it was not connected. */
public interface OfflineDownloadListener {
    void onProgressDownload(int progress);

    void onStartDownload(boolean started);

    void onFinishDownload(boolean finished);

    void onDataDownload(DotInfo dot);
}
