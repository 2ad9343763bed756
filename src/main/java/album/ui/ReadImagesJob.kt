/*
 * Queries the media store for images, newest first, and keeps only those whose file still exists.
 * It groups them by parent folder name, and also keeps a flat list under the "所有图片" key. For each
 * image it looks up a thumbnail row and uses that Uri when one exists, otherwise the original Uri.
 * Checked state carries over from the helper's previous allImages by matching originalUri. Results
 * go to helper.allImages and helper.folderLiveData, posted during the scan and once at the end.
 */
package album.ui

import android.provider.MediaStore
import app.base3.AppContext
import com.renterio.study.module.learning.model.LocalImageVO
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 从媒体库读取图片，并按所在文件夹分组
 * */
class ReadImagesJob(val helper: LocalImageHelper) {
    val run = Runnable {
        val allImages = CopyOnWriteArrayList<LocalImageVO>()
        val folderMap = LinkedHashMap<String, CopyOnWriteArrayList<LocalImageVO>>()

        val cursor = AppContext.getContext().contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            helper.imageProjection,
            null,
            null,
            "datetaken DESC"
        )

        // With no cursor the helper still gets an empty list and an empty folder map, so observers
        // receive a value.
        if (cursor == null) {
            helper.allImages = allImages
            helper.folderLiveData.postValue(folderMap)
            return@Runnable
        }
        // 扫描前的列表，用于恢复已有的选择状态
        val previousImages = helper.allImages
        // Counts only added images; files skipped as missing do not advance it.
        var i = 0
        while (cursor.moveToNext()) {
            val photoId = cursor.getInt(0)
            val originalPath = cursor.getString(1)

            val file = File(originalPath)
            if (!file.exists()) {
                continue
            }

            val context = AppContext.getContext()
            var thumbnailUri: String? = null
            // This is one extra query per image, and the !! throws if the resolver returns null.
            val thumbnailCursor = context.contentResolver.query(
                MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                helper.dataProjection,
                MediaStore.Images.Thumbnails.IMAGE_ID + " = ?",
                arrayOf("" + photoId),
                null
            )!!

            val numThumbs = thumbnailCursor.count

            if (numThumbs > 0) {
                thumbnailCursor.moveToFirst()
                // This is the thumbnail row's own id and shadows the image's photoId, so the
                // thumbnail Uri is built from it, not from the image id.
                val photoId = thumbnailCursor.getInt(0)
                thumbnailUri =
                    MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI.buildUpon().appendPath(photoId.toString())
                        .build().toString()
                thumbnailCursor.close()
            } else {
                thumbnailCursor.close()
            }
            val originalUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon()
                .appendPath(photoId.toString()).build().toString()
            if (originalUri.isNotEmpty()) {
                val actualUri = if (thumbnailUri != null && thumbnailUri.isNotEmpty()) {
                    thumbnailUri
                } else {
                    originalUri
                }
                val directory = file.parentFile
                val directoryName = directory.name
                val imageVO = LocalImageVO(originalUri, actualUri, originalPath, 0, false)

                // 调整旋转角度
                imageVO.orientation = cursor.getInt(2).let { if (it != 0) it + 180 else it }
                imageVO.orientation = 360 - imageVO.orientation

                // 更新现有的（与当前的Uri相匹配的）选择状态
                imageVO.isChecked = previousImages?.firstOrNull {
                    it.originalUri == imageVO.originalUri
                }?.isChecked ?: false
                allImages!!.add(imageVO)
                val list: MutableList<LocalImageVO>
                if (folderMap.containsKey(directoryName)) {
                    val folder = folderMap[directoryName]
                    folder?.add(imageVO)
                } else {
                    list = CopyOnWriteArrayList()
                    list.add(imageVO)
                    folderMap[directoryName] = list as CopyOnWriteArrayList<LocalImageVO>
                }

                // i is 0 for the first added image, so a post goes out after the first image and
                // then after every hundredth one.
                if (i % 100 == 0) {
                    // 每扫描100张图片，更新一次界面
                    folderMap["所有图片"] = allImages!!
                    helper.allImages = allImages
                    // toMap posts a copy, so later puts into folderMap do not alter the posted
                    // map, though the lists inside are shared.
                    helper.folderLiveData.postValue(folderMap.toMap())
                }
                i++
            }
        }

        // Insertion order decides where this key sits: after the first folder if a progress post
        // already put it, otherwise last.
        folderMap["所有图片"] = allImages!!

        cursor.close()

        helper.allImages = allImages
        helper.folderLiveData.postValue(folderMap.toMap())
    }
}
