/*
 * Clears cached files as an RxJava Action. It clears Glide's disk cache first, then empties the
 * images and Download folders under the StorageUtils cache directory and the Download own cache
 * directory.
 */
package app.util

import app.util2.StorageUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.util.Util
import io.reactivex.functions.Action

internal class CacheClearAction(val cacheUtil: CacheUtil) : Action {
    override fun run() {
        val glide = Glide.get(cacheUtil.context)
        // Glide's disk clearing needs a background thread, so a main-thread call throws before
        // anything is deleted.
        if (!Util.isOnBackgroundThread()) {
            throw IllegalArgumentException("You must call this method on a background thread")
        }
        glide.clearDiskCache()
        //删除文件
        val file2 =StorageUtils.getCacheDirectory(cacheUtil.context)
        // flag false deletes only the folder's contents and keeps the folder itself.
        cacheUtil.deleteRecursive("${file2!!.absolutePath}/images/",false)

        val videoFile=StorageUtils.getCacheDirectory(cacheUtil.context)
        cacheUtil.deleteRecursive("${videoFile!!.absolutePath}/Download/",false)

        val videoFileNew=StorageUtils.getOwnCacheDirectory(cacheUtil.context, "Download")
        cacheUtil.deleteRecursive("${videoFileNew!!.absolutePath}",false)
    }


}
