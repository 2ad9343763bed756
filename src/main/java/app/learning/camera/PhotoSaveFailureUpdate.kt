/*
 * Posted to the UI thread after processing throws. It hides the loading indicator and shows a
 * toast.
 */
package app.learning.camera

import app.res.AppUtils

internal class PhotoSaveFailureUpdate(private val owner: PhotoProcessTask) : Runnable {
    override fun run() {
        owner.activity.hideLoading()
        AppUtils.showToast(-1, "保存图片失败！")
    }
}
