/*
 * Decodes captured image bytes, turns the image upright according to which camera took it, crops
 * it to the focus frame and saves it. It then posts a success or failure update to the activity's
 * UI thread. The raw and rotated bitmaps are recycled once the next bitmap exists.
 */
package app.learning.camera

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.hardware.Camera
import com.renterio.study.module.learning.camera.CameraActivity

internal class PhotoProcessTask(
        val activity: CameraActivity,
        private val data: ByteArray?
) : () -> Unit {
    override fun invoke() {
        try {
            val startTime = System.currentTimeMillis()
            data?.let {
                val rawBitmap = BitmapFactory.decodeByteArray(data, 0, it.size)
                val rotatedBitmap: Bitmap
                // The front camera image is rotated 270° and then mirrored horizontally. The back
                // camera image is rotated 90°. Either way, a 1920x1080 frame becomes 1080x1920.
                if (activity.cameraHelper?.currentFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    var matrix = Matrix()
                    matrix.postRotate(270F)
                    val rotatedBitmap1 = Bitmap.createBitmap(rawBitmap, 0, 0, rawBitmap.width, rawBitmap.height, matrix, true)
                    // A fresh matrix, so the second pass only mirrors and does not rotate again.
                    matrix = Matrix()
                    matrix.postScale(-1F, 1F)
                    rotatedBitmap = Bitmap.createBitmap(rotatedBitmap1, 0, 0, rotatedBitmap1.width, rotatedBitmap1.height, matrix, true)
                } else {
                    val matrix = Matrix()
                    matrix.postRotate(90f)
                    rotatedBitmap = Bitmap.createBitmap(rawBitmap, 0, 0, rawBitmap.width, rawBitmap.height, matrix, true)
                }
                rawBitmap.recycle()
                val croppedBitmap = CameraActivity.cropToFocusFrame(activity, rotatedBitmap)
                rotatedBitmap.recycle()
                val resultPath = CameraActivity.saveBitmap(activity, croppedBitmap)
                activity.runOnUiThread(PhotoSavedUiUpdate(this, croppedBitmap, resultPath, startTime))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            activity.runOnUiThread(PhotoSaveFailureUpdate(this))
        }
    }
}
