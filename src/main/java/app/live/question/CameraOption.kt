/*
 * Starts the system camera for a PictureAnswerView and first stores a target file in the owner's
 * cameraFile. ActivityResultListener later reads that field to add the photo once
 * REQUEST_TAKE_PHOTO returns OK.
 */
package app.live.question

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.provider.MediaStore
import androidx.core.content.FileProvider
import app.live.overlay.ActionSheetDialog
import app.live.question.PictureAnswerView.Companion.REQUEST_TAKE_PHOTO
import app.util2.StorageUtils
import java.io.File

class CameraOption(val owner: PictureAnswerView) : ActionSheetDialog.OnItemClickListener {
    override fun onItemClick(which: Int) {
        val takePhotoIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        //创建缓存对象存放路径
        val imagesPath = File("${StorageUtils.getCacheDirectory(owner.context).absolutePath}/images")
        // The millisecond timestamp gives each capture its own file name under the cache images
        // folder.
        owner.cameraFile = File("$imagesPath/reply_${System.currentTimeMillis()}.jpg")
        StorageUtils.ensureParentDir(owner.cameraFile!!)

        owner.cameraFile?.let {
            // Below API 24 a plain file Uri is passed. From API 24 on, the file is shared through
            // the app's "<package>.provider" FileProvider authority, with read permission granted
            // to the camera app.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                //7.0以下
                takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, android.net.Uri.fromFile(it))
            } else {
                val uri = FileProvider.getUriForFile(owner.context, owner.context.packageName + ".provider", it)
                takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                //添加这一句表示对目标应用临时授权该Uri所代表的文件
                takePhotoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        }
        (owner.context as? Activity)?.run {
            startActivityForResult(takePhotoIntent, REQUEST_TAKE_PHOTO)
        }
    }
}
