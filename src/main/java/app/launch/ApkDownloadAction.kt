/*
 * Starts the update download while a progress dialog stays on screen. The dialog is built with the
 * inflated progress view, and ApkDownloadCallback receives that view, the dialog and the target
 * path.
 */
package app.launch

import android.view.ViewGroup
import app.dialog.AlertDialogBuilder
import app.download.FileDownloader
import app.util2.StorageUtils
import com.renterio.study.data.dto.VersionInfoDTO
import com.renterio.study.module.welcome.WelcomeActivity
import com.pijiang.edu.R
import java.io.File

internal class ApkDownloadAction(private val activity: WelcomeActivity, private val versionInfo: VersionInfoDTO) : () -> Boolean {
    override fun invoke(): Boolean {
        val downloader = FileDownloader()
        val progressView = activity.layoutInflater.inflate(R.layout.downloading_process_lay, null) as ViewGroup
        val dialog = AlertDialogBuilder(null)
        // The user cannot dismiss the dialog during the download.
        dialog.cancelable = false
        dialog.message = "正在下载..."
        // DisposeAction receives the downloader for when the dialog is cancelled.
        dialog.onCancel = DisposeAction(downloader)
        dialog.customView = progressView
        dialog.show(activity.getSupportFragmentManager(), "download-apk")

        val cacheDir = StorageUtils.getCacheDirectory(activity)
        // The download always targets update.apk under Download in the cache directory.
        val apkPath = "${cacheDir.absolutePath}/Download/update.apk"
        val absolutePath = File(apkPath).absolutePath
        val url = versionInfo.androidAppDownloadUrl

        downloader.download(url, absolutePath, ApkDownloadCallback(activity, dialog, absolutePath, progressView))
        // Always reports true.
        return true
    }
}
