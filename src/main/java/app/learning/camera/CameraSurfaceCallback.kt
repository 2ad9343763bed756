/*
 * Ties the camera to the preview surface. On creation it records a camera id for each facing,
 * opens the current facing if no camera is held, and starts the preview. On destruction it
 * releases the camera.
 */
package app.learning.camera

import android.hardware.Camera
import android.hardware.Camera.CameraInfo
import android.view.SurfaceHolder

class CameraSurfaceCallback(private val controller: CameraHelper) : SurfaceHolder.Callback {
    override fun surfaceCreated(holder: SurfaceHolder) {
        // 获取后置和前置摄像头的 ID
        val cameraInfo = CameraInfo()
        // If several cameras share a facing, the last index found is kept.
        for (i in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(i, cameraInfo)
            if (cameraInfo.facing == CameraInfo.CAMERA_FACING_FRONT) {
                controller.frontCameraId = i
            } else if (cameraInfo.facing == CameraInfo.CAMERA_FACING_BACK) {
                controller.backCameraId = i
            }
        }
        // Opens a camera only when none is held, so a held camera is not opened twice.
        if (controller.camera == null) {
            controller.openCamera(controller.currentFacing)
        }
        controller.startPreview()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        controller.releaseCamera()
    }
}
