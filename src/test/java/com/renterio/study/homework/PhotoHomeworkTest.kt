/*
 * Tests the photo hand-in screen as opened for a correction, checking both the screen and what the
 * server stored. open() builds the paper, launches the screen, and builds what it started; form()
 * reads that paper's stored answer back from the server's data. One test adds an album photo and
 * confirms, and must reach the success screen with the status changed. One confirms with no photo
 * and must get the app's toast with nothing stored. One asks for the camera and must ask for its
 * permission first.
 */
package com.renterio.study.homework

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import app.bootstrap.AppStore
import app.error.ServerApi
import app.res.AppUtils
import com.google.gson.JsonObject
import com.pijiang.edu.R
import com.renterio.study.TestServer
import com.renterio.study.data.dto.PaperInfoDTO
import com.renterio.study.module.learning.camera.CameraActivity
import com.renterio.study.module.learning.ui.HandHomeWorkActivity
import com.renterio.study.module.learning.ui.HandHomeWorkSuccessActivity
import com.renterio.study.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Photo homework; a correction (status 5, as the report page's bridge opens it) is uploaded and handed in, an empty paper is refused. */
@RunWith(RobolectricTestRunner::class)
class PhotoHomeworkTest {
    /**
     * Each test starts from the seed, where paper 9003 is stored with status 5, and logs in fresh.
     */
    @Before
    fun setUp() {
        TestServer.get().reset()
        AppStore.accessToken = ServerApi.getInstance().loginAuth(false, "13800000001", AppUtils.md5("123456"), 0).blockingFirst().token
    }

    /** The screen as HandHomeWorkActivity.launch opens it for the report page's "correct" button (paper 9003 waits for correction). */
    private fun open(): HandHomeWorkActivity {
        val app = host()
        // 9003 is the paper id form() looks up and 5 is the status the refused hand-in must leave
        // in place.
        val paper = PaperInfoDTO("", 0, 0, 0, 9003, 0, 0, 0, 7003, 5, 0, 1, listOf(1, 2), 2, 0).apply { termId = 104 }
        HandHomeWorkActivity.launch(app, null, paper)
        // The call with an intent argument resolves to the top-level open, whose T is inferred as
        // HandHomeWorkActivity from this function's return type.
        return open(shadowOf(app).nextStartedActivity)
    }

    /**
     * first throws if the server holds no answer with paperId 9003 for this user, so the seed must
     * contain one.
     */
    private fun form(): JsonObject = TestServer.get().data().getAsJsonObject("homeworkAnswers")
        .getAsJsonArray("13800000001").map { it as JsonObject }.first { it.get("paperId").asLong == 9003L }

    @Test
    fun correctionPhotosAreUploadedAndHandedIn() {
        val activity = open()
        addPhotoFromAlbum(activity, "fixed.jpg")
        activity.findViewById<View>(R.id.tv_submit).performClick()
        tapDialog(activity, "MoreSettingActivity", R.id.tv_confirm)
        val next = waitFor(what = "success screen") { shadowOf(activity).nextStartedActivity }
        assertEquals(HandHomeWorkSuccessActivity::class.java.name, next.component!!.className)
        // Handing in moves the stored status from 5 to 10 and stores the one photo added among
        // correctionPhotos.
        assertEquals(10, form().get("status").asInt)
        assertEquals(1, form().getAsJsonArray("correctionPhotos").size())
    }

    @Test
    fun noPhotoIsRefusedWithTheAppsMessage() {
        val activity = open()
        activity.findViewById<View>(R.id.tv_submit).performClick()
        tapDialog(activity, "MoreSettingActivity", R.id.tv_confirm)
        // The refusal is a toast only: no screen is started and the stored status stays 5.
        assertEquals("无效作业", toastText())
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(5, form().get("status").asInt)
    }

    @Test
    fun cameraAsksItsPermissionFirst() {
        val activity = open()
        activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Confirm on the "pick_images" dialog is the camera choice, the opposite of the album
        // flow.
        tapDialog(activity, "pick_images", R.id.tv_confirm)
        val asked = shadowOf(activity).lastRequestedPermission
        // Only CAMERA is requested, not storage or microphone.
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        // Cleared so the read after the grant sees only what the permission answer starts.
        shadowOf(activity).clearNextStartedActivities()
        // Robolectric does not answer a permission request itself: the grant is set on the
        // application and the result is delivered to the activity by hand.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(CameraActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)
    }
}
