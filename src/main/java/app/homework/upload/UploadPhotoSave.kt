/*
 * Prepares a photo and uploads it. On an IO thread it keeps the original if it exists and is under
 * the size limit; otherwise it writes a downscaled JPEG copy into an images folder. The chosen
 * file is then uploaded, the callback receives the original path and the returned remote path, and
 * any temporary copy is deleted.
 */
package app.homework.upload

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import app.base3.App
import app.cos.upload.CosUploader
import app.res.AppUtils
import app.util.awaitFlowable
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import java.io.File

class UploadPhotoSave(
    private val viewModel: ImageUploadConfig,
    private val imagePath: String,
    private val callback: ((imagePath: String, remotePath: String) -> Unit)?
) {
    //文件保存
     suspend fun save(scope: CoroutineScope) {
        //降低分辨率
        val result = scope.async(Dispatchers.IO) {
            with(viewModel) {
                val file = File(imagePath)
                // A missing file also takes the compress branch; if saving the copy reports
                // failure, the original path is used.
                return@with if (file.exists() && file.length() < maxFileSize) {
                    imagePath
                } else {
                    val timeName = System.currentTimeMillis().toString() + ".jpg"

                    var externalFileDir: File? = null
                    val context: Context = App.getInstance()
                    val hasWriteStoragePermission =
                        (context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED)
                    // External app storage is used only with write permission; otherwise, or when
                    // it is unavailable, the internal files folder is used.
                    if (hasWriteStoragePermission) {
                       externalFileDir = context.getExternalFilesDir("images")
                        if (externalFileDir != null && !externalFileDir.exists()) {
                            externalFileDir.mkdirs()
                        }
                    }
                    if (externalFileDir == null) {
                        externalFileDir = File(App.getInstance().getFilesDir(), "images")
                        if (!externalFileDir.exists()) {
                            externalFileDir.mkdirs()
                        }
                    }
                    val compressImgPath = File(externalFileDir, timeName).absolutePath

                    val bitmap = AppUtils.loadScaledBitmap(imagePath, 2000, 2000)
                    val compress = AppUtils.saveBitmapToFile(bitmap, compressImgPath, true)
                    if (compress) compressImgPath else imagePath
                }
            }
        }.await()

        //上传文件
        val file = File(result)
        val imgPath = Observable.create(CosUploader<String>(file, 5)).awaitFlowable()
        callback?.invoke(imagePath, imgPath)
        // A compressed copy has a different path, so it is removed once the callback has run.
        if (file.absolutePath != imagePath) file.delete()
    }


}
