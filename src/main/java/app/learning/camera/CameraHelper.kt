/*
 * Keeps at most one open Camera at a time. openCamera releases any earlier camera before opening a
 * new one. startPreview attaches the camera to the surface holder in portrait and forwards each
 * preview frame to callback. releaseCamera tears the camera down. The init block registers the
 * surface callback, which ties opening and releasing to the surface's lifetime.
 */
package app.learning.camera

import android.app.Activity
import android.hardware.Camera
import android.view.SurfaceView

/**
 * The camera behind CameraActivity (the class was missing; written from its callers): opens the front or the back
 * camera, shows its preview on the surface (CameraSurfaceCallback opens it when the surface is created and
 * releases it when the surface goes) and hands each shot's JPEG to [callback].
 */
class CameraHelper(val activity: Activity, val surfaceView: SurfaceView) {

    interface Callback {
        fun onPictureTaken(bs: ByteArray)
        fun onPreviewFrame(bs: ByteArray)
    }

    var camera: Camera? = null
    var callback: Callback? = null

    /** The facing asked for last, CameraInfo.CAMERA_FACING_BACK (0) or _FRONT (1). */
    var cameraId = Camera.CameraInfo.CAMERA_FACING_BACK
    var currentFacing = Camera.CameraInfo.CAMERA_FACING_BACK
    /**
     * -1 means no camera id is known for that facing, and openCamera then falls back to camera 0.
     */
    var frontCameraId = -1
    var backCameraId = -1

    init {
        surfaceView.holder.addCallback(CameraSurfaceCallback(this))
    }

    /** Opens the camera of the given facing (the first camera when the device has none of that facing). */
    fun openCamera(facing: Int) {
        releaseCamera()
        val id = if (facing == Camera.CameraInfo.CAMERA_FACING_FRONT) frontCameraId else backCameraId
        camera = Camera.open(if (id >= 0) id else 0)
        currentFacing = facing
        cameraId = facing
    }

    fun startPreview() {
        val c = camera ?: return
        c.setPreviewDisplay(surfaceView.holder)
        // The 90 degrees is fixed, not read from the device's rotation.
        c.setDisplayOrientation(90)
        c.setPreviewCallback { data, _ -> callback?.onPreviewFrame(data) }
        c.startPreview()
    }

    fun releaseCamera() {
        camera?.let {
            // The preview callback is removed before stopping, so no frame reaches callback once
            // the camera is being released.
            it.setPreviewCallback(null)
            it.stopPreview()
            it.release()
        }
        camera = null
    }

    fun release() = releaseCamera()
}
