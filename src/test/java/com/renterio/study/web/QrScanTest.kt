/*
 * Drives the QR scan screen under Robolectric. setUp grants permissions, registers a back-facing
 * camera and builds the activity, then pulls the camera out of the scanner view by reflection so
 * tests can push preview frames into its callback. frame builds an NV21 buffer of the camera's
 * preview size that is white everywhere, with a QR code drawn in black in the top-left square when
 * text is given. The tests check that the camera opens without storage permissions, and that
 * decoding a frame finishes the activity with the decoded text as its result.
 */
package com.renterio.study.web

import android.Manifest
import android.app.Activity
import android.hardware.Camera
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.renterio.study.qrcode.QRCodeScanActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class QrScanTest {
    private lateinit var scanner: QRCodeScanActivity
    private lateinit var camera: Camera

    @Before
    fun setUp() {
        freshBackend()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // the scan line's endless animation would keep the looper drawing frames
        ShadowChoreographer.setPaused(true)
        // The camera is registered before the activity is built because the scanner opens its
        // camera during setup(), as the mCamera check in the first test shows.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        scanner = Robolectric.buildActivity(QRCodeScanActivity::class.java).setup().get()
        camera = ReflectionHelpers.getField(scanner.binding.scannerView, "mCamera")
    }

    /** A preview frame (NV21) of the camera's size that shows [text] as a QR code, or nothing. */
    private fun frame(text: String?): ByteArray {
        val size = camera.parameters.previewSize
        // NV21 holds width*height luma bytes followed by half as many chroma bytes: a 640x480
        // preview gives 307200 + 153600 = 460800 bytes. Luma -1 (0xFF) is white and chroma -128
        // (0x80) is neutral, so the frame is blank.
        val frame = ByteArray(size.width * size.height * 3 / 2) { if (it < size.width * size.height) -1 else -128 }
        if (text != null) {
            // The code is a square with the frame's height as its side, so it always fits inside
            // the frame's rows.
            val code = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.height, size.height)
            // Only luma bytes are written, using size.width as the row stride, so the code lands
            // in the left height-by-height square with its set modules black (0).
            for (y in 0 until code.height) for (x in 0 until code.width) if (code[x, y]) frame[y * size.width + x] = 0
        }
        return frame
    }

    @Test
    fun theCameraPermissionAloneIsEnoughToStartScanning() {
        // This revokes the storage permissions that setUp granted. The asserts then show that the
        // screen asks for no permission and still opens the camera.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val screen = Robolectric.buildActivity(QRCodeScanActivity::class.java).setup().get()
        assertNull(shadowOf(screen).lastRequestedPermission)
        assertNotNull(ReflectionHelpers.getField<Camera?>(screen.binding.scannerView, "mCamera"))
    }

    @Test
    fun theCodeInACameraFrameComesBackAsTheResult() {
        // A blank frame decodes nothing, so the activity must stay open.
        shadowOf(camera).invokePreviewCallback(frame(null))
        assertFalse(scanner.isFinishing)

        shadowOf(camera).invokePreviewCallback(frame("https://example.org/m/course/detail/101"))
        assertTrue(scanner.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)
        assertEquals("https://example.org/m/course/detail/101", shadowOf(scanner).resultIntent.getStringExtra("result"))
    }
}
