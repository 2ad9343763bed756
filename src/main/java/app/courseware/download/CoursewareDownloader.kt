/*
 * Downloads one courseware file at a time into a downloads folder and keeps the state in this
 * singleton, where registered listeners can observe it. startDownload picks the target file, sets
 * downloadState to 1 and gives a DownloadCallback to a new FileDownloader. That callback resets
 * the state, notifies listeners and, on success, offers a WeChat share dialog. The homework
 * dialog's dismiss handler cancels through these same fields.
 */
package app.courseware.download

import android.Manifest
import android.content.pm.PackageManager
import android.os.Environment
import androidx.fragment.app.FragmentActivity
import app.base3.AppContext
import app.dialog.AlertDialogBuilder
import app.download.FileDownloader
import app.res.AppUtils
import com.renterio.study.data.dto.CoursewareDTO
import com.pijiang.edu.R
import java.io.File
import java.lang.ref.WeakReference

object CoursewareDownloader {

    //下载课件
    var downloader: FileDownloader? = null

    //1：下载中
    var downloadState = 0

    /**
     * Assigned before downloadState becomes 1, so reads guarded by that state never reach the
     * uninitialized lateinit.
     */
    lateinit var currentDto: CoursewareDTO

    /**
     * Callbacks loop over this list directly, so a listener must not add or remove entries from
     * inside its own callback.
     */
    val listeners = ArrayList<DownloadListener>()

    /**
     * A cancel sets this so that a late success does not show the share dialog; each new start
     * clears it.
     */
    var suppressResultDialog = false

    fun startDownload(activity: FragmentActivity, dto: CoursewareDTO) {
        if (downloadState == 1) {
            // A second request while busy is rejected: listeners get onError for the download
            // already running, and that download continues.
            for (l in listeners) l.onError(currentDto)
            return
        }
        downloadState = 0

        currentDto = dto

        suppressResultDialog = false

        // A pdf courseware gets the pdf extension and other types use docExt; with no docName the
        // file is named from the URL hash, such as 12345.pdf.
        val type = if (dto.coursewareType == "pdf") "pdf" else dto.docExt
        val name = if (dto.docName.isNullOrEmpty()) dto.docUrl.hashCode().toString() + "." + type else dto.docName

        //download
        var dir: File? = null
        val context = AppContext.getContext()
        // Uses the app's external downloads folder only when write permission is granted;
        // otherwise, or when that folder is unavailable, it falls back to internal storage.
        if (context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            if (dir != null && !dir.exists()) {
                dir.mkdirs()
            }
        }
        if (dir == null) {
            dir = File(AppContext.getContext().filesDir, Environment.DIRECTORY_DOWNLOADS)
            if (!dir.exists()) {
                dir.mkdirs()
            }
        }

        val file: File
        if (name != null) {
            file = File(dir, name)
        } else {
            file = dir
        }
        if (file.exists()) file.delete()

        // Set before onStart so that listeners calling isDownloading see true.
        downloadState = 1
        for (l in listeners) l.onStart(currentDto)
        downloader = FileDownloader()
        downloader?.download(dto.docUrl, file.absolutePath, DownloadCallback(activity, file, name))
    }

    fun isDownloading(): Boolean {
        return 1 == downloadState
    }

    class DownloadCallback(activity: FragmentActivity, val file: File, val fileName: String?) : FileDownloader.DownloadCallback {

        /**
         * Held weakly so a pending download does not keep the activity alive.
         */
        private val activityRef = WeakReference(activity)

        override fun onProgress(total: Long, downloaded: Long) {
            for (l in listeners) {
                // FileDownloader passes total first; listeners receive downloaded before total.
                l.onProgress(currentDto, downloaded, total)
            }
        }

        override fun onSuccess() {
            downloadState = 0
            for (l in listeners) {
                l.onComplete(currentDto)
            }

            // Offer to send the downloaded file to WeChat unless the download was cancelled
            val activity = activityRef.get()
            // Showing a fragment after its state is saved would throw, so the dialog is skipped
            // then, as it is when the activity is gone.
            if (!suppressResultDialog && activity != null && !activity.isFinishing && !activity.isDestroyed
                && !activity.supportFragmentManager.isStateSaved) {
                val dialog = AlertDialogBuilder(null)
                dialog.cancelable = false
                dialog.message = "课件下载成功\n请发送到微信进行打印"
                val shareTask = WxFileShareTask(file.absolutePath, fileName)
                dialog.positiveText = "发到微信"
                dialog.positiveAction = shareTask
                dialog.confirmColor = 0
                dialog.negativeText = "取消"
                dialog.negativeAction = null
                dialog.cancelColor = 0
                dialog.show(activity.supportFragmentManager, "sendfiletowx")
            }
        }

        override fun onFailure() {
            downloadState = 0
            for (l in listeners) {
                l.onError(currentDto)
            }

            // Removes whatever was written, so a retry starts from an empty path.
            file.delete()
            AppUtils.showToast(R.drawable.toast_warnning, "下载文件失败, 请重新下载")
        }
    }

    abstract class DownloadListener {
        abstract fun onStart(dto: CoursewareDTO?)
        /**
         * Only onProgress has a default, so listeners must implement the other three.
         */
        open fun onProgress(dto: CoursewareDTO?, downloaded: Long, total: Long) {}
        abstract fun onError(dto: CoursewareDTO?)
        abstract fun onComplete(dto: CoursewareDTO?)
    }
}
