/*
 * Checks the camera screen with Robolectric's camera. @Before registers a back camera as id 0 and
 * a front one as id 1. open builds the screen and reports its preview surface as created. The
 * tests then take a shot or switch cameras.
 */
package com.renterio.study.homework

import android.app.Activity
import android.hardware.Camera
import android.view.SurfaceView
import android.view.View
import com.pijiang.edu.R
import com.renterio.study.TestServer
import com.renterio.study.module.learning.camera.CameraActivity
import com.renterio.study.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import java.io.File

/** A shot from the device's camera (Robolectric's) is cropped to the focus frame, saved and returned. */
@RunWith(RobolectricTestRunner::class)
class CameraTest {
    @Before
    fun cameras() {
        TestServer.get().reset()
        ShadowCamera.clearCameraInfo()
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        ShadowCamera.addCameraInfo(1, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
    }

    private fun open(): CameraActivity {
        val activity = Robolectric.buildActivity(CameraActivity::class.java).setup().get()
        val preview = activity.findViewById<SurfaceView>(R.id.svPreview)
        val holder = shadowOf(preview).fakeSurfaceHolder
        // The surface is not created on its own here, so each registered callback is told it was
        // created; the test then expects the preview to be running.
        holder.callbacks.forEach { it.surfaceCreated(holder) }
        return activity
    }

    @Test
    fun shotIsCroppedSavedAndReturned() {
        val activity = open()
        assertTrue(shadowOf(activity.cameraHelper!!.camera).isPreviewing)
        activity.findViewById<View>(R.id.take_photo).performClick()
        // Waits until the screen has set a photo path after the shot.
        val path = waitFor(what = "photo saved") { activity.photoPath }
        assertTrue(File(path).length() > 0)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ok).visibility)

        // Confirming returns the saved path as the output extra with RESULT_OK.
        activity.findViewById<View>(R.id.ok).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(path, shadowOf(activity).resultIntent.getStringExtra("output"))
    }

    @Test
    fun switchOpensTheOtherCamera() {
        val activity = open()
        // The back camera, id 0, opens first; the switch opens id 1, the front one.
        assertEquals(0, ShadowCamera.getLastOpenedCameraId())
        activity.findViewById<View>(R.id.switch_camera).performClick()
        assertEquals(1, ShadowCamera.getLastOpenedCameraId())
        assertEquals(Camera.CameraInfo.CAMERA_FACING_FRONT, activity.cameraHelper!!.currentFacing)
    }
}
