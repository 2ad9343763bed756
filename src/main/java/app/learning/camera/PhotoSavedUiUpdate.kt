/*
 * Posted to the UI thread once the photo is saved. It shows the cropped photo in the focus frame
 * and swaps the capture controls for retake and confirm. It also stores the saved path on the
 * activity.
 */
package app.learning.camera

import android.graphics.Bitmap
import android.util.Log
import android.view.View

internal class PhotoSavedUiUpdate(
        private val owner: PhotoProcessTask,
        private val photo: Bitmap,
        private val path: String,
        private val startTime: Long
) : Runnable {
    override fun run() {
        owner.activity.hideLoading()
        // 显示截取的区域
        owner.activity.binding.focuseFrame.setImageBitmap(photo)
        owner.activity.binding.focusePrompt.visibility = View.GONE
        owner.activity.binding.takePhoto.visibility = View.GONE
        owner.activity.binding.switchCamera.visibility = View.GONE

        owner.activity.binding.reTake.visibility = View.VISIBLE
        owner.activity.binding.ok.visibility = View.VISIBLE

        owner.activity.photoPath = path
        // The elapsed time is measured from the startTime taken when PhotoProcessTask began.
        Log.d("CameraActivity", "图片已保存! 耗时：${System.currentTimeMillis() - startTime}    路径：  $path")
    }
}
