/*
 * Makes a rescaled copy of an oversized or missing photo on the IO dispatcher, then uploads it
 * with CosUploader and sends the returned address to the server as the AVATAR field. After that it
 * updates AppStore and hands the address to callback. Each await suspends in order, and any throw
 * ends the function before the callback runs and before the copy is deleted.
 */
package app.mycenter

import app.base3.App
import app.cos.upload.CosUploader
import app.error.ServerApi
import app.bootstrap.AppStore
import k.a.a.g.type.ProfileField
import app.res.AppUtils
import app.util.awaitFlowable
import app.util2.StorageUtils
import com.renterio.study.data.dto.UpdateInfoDTO
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import java.io.File

/**
 * 上传照片，并保存到服务端数据。使用了suspend 方法。
 */
suspend fun CoroutineScope.uploadPhotoSave(myInfoViewModel: MyInfoViewModel, photoPath: String, callback: ((string: String) -> Unit)?) {

    //压缩图片
    val resizedPath = async(Dispatchers.IO) {
        val fileToUpload = File(photoPath)
        var dstPath: String? = null
        // A 6 MB photo is rescaled, while a 3 MB one is uploaded as it is.
        if (!fileToUpload.exists() || fileToUpload.length() >= myInfoViewModel.maxFileSize) {
            val imageFolder: File = StorageUtils.getCacheDirectory(App.get())
            val saveDir: String = imageFolder.absolutePath + "/images/"
            val nowTime: Long = System.currentTimeMillis()
            val newPath: String = "$saveDir$nowTime.jpg"
            StorageUtils.ensureParentDir(File(newPath))
            val bitmap1 = AppUtils.loadScaledBitmap(photoPath, 2000, 2000)
            // If the save fails, dstPath stays null and the original path is uploaded.
            if (AppUtils.saveBitmapToFile(bitmap1, newPath, true)) {
                dstPath = newPath
            }
        }
        //无须压缩
        dstPath ?: photoPath
    }.await()
    val photoFile = File(resizedPath)

    //上传图片
    val uri = Observable.create(CosUploader<String>(photoFile, 5)).awaitFlowable()

    //设置头像（同步存到服务器）
    ServerApi.instance.updateUserInfo(listOf(UpdateInfoDTO(ProfileField.AVATAR.name, uri))).awaitFlowable()
    // The local avatar changes only after the server has accepted the new address.
    AppStore.updateAvatar(uri) //刷新本地数据
    callback?.invoke(uri)
    // Deletes only the rescaled cache copy and never the caller's original photo.
    if(photoFile.absolutePath!=photoPath) photoFile.delete() //删除压缩的临时图片
    return
}
