/*
 * Handles the download of an update apk for the welcome screen. On success it hands the file to
 * the system installer and finishes the activity. On failure it restarts the welcome countdown
 * with a zero delay and shows a warning toast. While the download runs it copies the byte counts
 * onto the progress bar inside container. Both outcomes dismiss the loader dialog first.
 */
package app.launch

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.content.FileProvider
import app.base3.App
import app.dialog.AlertDialogBuilder
import app.download.FileDownloader
import app.res.AppUtils
import com.renterio.study.module.welcome.WelcomeActivity
import com.pijiang.edu.R
import java.io.File

class ApkDownloadCallback(private val activity: WelcomeActivity, private val loader: AlertDialogBuilder, private val apkPath: String, private val container: ViewGroup) : FileDownloader.DownloadCallback{
    override fun onSuccess() {
        loader.dismiss()
        val context: Context = App.getInstance()
        val intent = Intent(Intent.ACTION_VIEW)
        // Android 7.0+ needs a content URI from the FileProvider to install the apk
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            // The authority is the package name plus ".provider", for example
            // com.example.app.provider, so a FileProvider with that authority must expose apkPath.
            intent.setDataAndType(FileProvider.getUriForFile(context, context.packageName + ".provider", File(apkPath)),
                "application/vnd.android.package-archive")
        } else {
            intent.setDataAndType(Uri.fromFile(File(apkPath)), "application/vnd.android.package-archive")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        // Started from the application context, which is why both branches set
        // FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(intent)
        activity.finish()
    }

    override fun onFailure() {
        loader.dismiss()
        WelcomeActivity.startCountdown(activity,0L)
        AppUtils.showToast(R.drawable.toast_warnning, "下载安装包失败")
    }

    override fun onProgress(total: Long, progress: Long) {
        // Max and progress share the byte unit, so a total of 1000 with 250 done fills a quarter
        // of the bar.
        container.findViewById<ProgressBar>(com.renterio.study.R.id.progressBar)?.max = total.toInt()
        container.findViewById<ProgressBar>(com.renterio.study.R.id.progressBar)?.progress = progress.toInt()
    }
}
