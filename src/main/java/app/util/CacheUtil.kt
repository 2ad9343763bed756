/*
 * Measures and deletes the app's cache folders. getCacheSize sums getDirSize over four cache
 * locations and formats the total with a unit from B to TB, and deleteRecursive removes a path's
 * contents depth-first. A single lazily created instance is shared through instance or
 * getInstance(). Traversal errors are printed and swallowed, so sizes and deletions may be
 * partial.
 */
package app.util

import android.content.Context
import app.util2.StorageUtils
import com.renterio.study.app.K12Application
import java.io.File
import java.math.BigDecimal

public class CacheUtil{
    companion object{
        /**
         * Renaming the getter to instance avoids a JVM signature clash with getInstance() below.
         */
        @get:JvmName("instance")
        val instance : CacheUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
            CacheUtil()
        }

        fun getInstance(): CacheUtil = instance
    }
    /**
     * This is read when the instance is first created, so K12Application must already be set up by
     * then.
     */
    val context: Context= K12Application.getInstance2().applicationContext
    //递归删除目录下的文件，flag 为 true 时同时删除自身（目录仅在为空时删除）
    fun deleteRecursive(dir:String?,flag:Boolean) {
        // A null or empty path does nothing.
        if (dir==null||dir.isEmpty()){
            return
        }
        try {
            val file = File(dir)
            if (file.isDirectory) {//目录则逐个处理其中的文件
                val toList = file.listFiles()
                // An unreadable or empty directory has nothing to recurse into.
                if (toList==null||toList.isEmpty()){
                }else{
                    for (d in toList) {
                        // Children always get flag true, so nested files and emptied subfolders
                        // are removed.
                        deleteRecursive(d.absolutePath,true)//文件夹里面还有文件夹
                    }
                }
            }
            if (flag){//是不是要删除自身
                if (file.isDirectory){
                    val toList = file.listFiles()
                    // The directory is listed again after recursion and is removed only if it is
                    // now empty; a null listing leaves it in place.
                    if (toList!=null&&toList.isEmpty()){
                        file.delete()
                    }
                }else{
                    file.delete()
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
    fun getCacheSize():String{
        var fileBytes=0L
        val imgFile=File("${context.cacheDir}/image_manager_disk_cache")
        fileBytes+=getDirSize(imgFile)

        // The cache directory lookups are forced non-null, so a null result throws here, outside
        // any catch.
        val imgFileNew=File("${StorageUtils.getCacheDirectory(context)!!.absolutePath}/images/")
        fileBytes+=getDirSize(imgFileNew)

        val videoFile=File("${StorageUtils.getCacheDirectory(context)!!.absolutePath}/Download/")
        fileBytes+=getDirSize(videoFile)

        val videoFileNew=File("${StorageUtils.getOwnCacheDirectory(context, "Download")!!.absolutePath}")
        fileBytes+=getDirSize(videoFileNew)

        // Each step divides by 1024 once more. For example, 1,572,864 bytes is 1536 KB, which is
        // too big for KB, so the method prints 1.50MB, rounded half-up. Under 1024 bytes the count
        // prints as a double, such as 512.0B.
        return if (fileBytes/1024.0< 1){
            "${fileBytes.toDouble()}B"
        }else if (fileBytes/1024.0/1024.0< 1){
            "${(BigDecimal((fileBytes/1024.0).toString()).setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString())}KB"
        }else if (fileBytes/1024.0/1024.0/1024.0< 1){
            "${ BigDecimal((fileBytes/1024.0/1024.0).toString()).setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString()}MB"
        }else if ((fileBytes/1024.0/1024.0/1024.0/1024.0)< 1){
            "${BigDecimal((fileBytes/1024.0/1024.0/1024.0).toString()).setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString()}GB"
        }else{
            "${BigDecimal(fileBytes / 1024.0 / 1024.0 / 1024.0 / 1024.0).setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString()}TB"
        }
    }
    fun getDirSize(file: File): Long {
        var dirSize =0L
        try {
            //如果是目录则递归计算其内容的总大小
            val children = file.listFiles()
            // A plain file also lists as null, so it counts as 0 bytes.
            if (children==null||children.isEmpty()){
                return 0L
            }
            for (f in children) {
                dirSize += if (f.isDirectory) {
                    getDirSize(f)
                } else {
                    //如果是文件则直接累加其大小（字节）
                    f.length()
                }
            }
        }catch ( e:Exception){
            e.printStackTrace()
        }

        return dirSize
    }
}
