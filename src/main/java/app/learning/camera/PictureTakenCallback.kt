/*
 * Restarts the preview after a capture and forwards non-null image bytes to the helper's callback.
 * Null data is dropped.
 */
package app.learning.camera

import android.hardware.Camera

class PictureTakenCallback(
        private val camera: Camera,
        private val controller: CameraHelper
) : Camera.PictureCallback {
    override fun onPictureTaken(data: ByteArray?, takenBy: Camera?) {
        // 拍照完成后继续预览
        camera.startPreview()
        data?.let { controller.callback?.onPictureTaken(it) }
    }
}
