/*
 * Checks the dialogs the main screen opens: the grade's popup ad shown once and opening its link,
 * no popup for a grade without an ad, and the new-user free-course dialog with and without a
 * picture. All dialog content comes from the seeded backend, which a test may edit before the main
 * screen opens.
 */
package com.renterio.study.home

import android.content.Intent
import android.view.View
import android.widget.RadioButton
import app.banner.NewUserCourseDialog
import app.bootstrap.AppStore
import app.popup.AdPopupDialog
import app.webview.share.H5Navigator
import com.renterio.study.R
import com.renterio.study.TestServer
import com.renterio.study.module.main.MainActivity
import com.renterio.study.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeAdsTest {

    @Test
    fun thePopupAdOfTheUsersGradeShowsOnceAndOpensItsLink() {
        startApp("13800000001")
        val controller = openMain()
        val main = controller.get()
        // as? yields null while the latest dialog is not the ad, so waitFor keeps polling.
        val popup = waitFor(what = "the popup ad") { ShadowDialog.getLatestDialog() as? AdPopupDialog }
        popup.findViewById<View>(R.id.iv_ad).performClick()
        // A tap on the ad image closes the popup and starts its link.
        assertFalse(popup.isShowing)
        assertEquals(TestServer.get().baseUrl() + "m/ad/new-term", startedBy(main).getStringExtra("url"))
        // the same main screen asks no more, whatever page it is sent to
        controller.newIntent(Intent(main, MainActivity::class.java).putExtra("pageNum", 0))
        controller.pause().resume()
        idle()
        // Across all dialogs ever shown, there is still exactly one ad popup.
        assertEquals(1, ShadowDialog.getShownDialogs().filterIsInstance<AdPopupDialog>().size)
    }

    @Test
    fun noPopupForAGradeNoAdIsFor() {
        startApp("13800000002")
        openMain()
        waitFor(what = "the home feed") { true }
        Thread.sleep(300)
        idle()
        // Null means no dialog of any kind was shown.
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun aNewUserGetsTheFreeCourseWithItsPictureAndEnrollsFromIt() {
        startApp("13800000001")
        // loggedIn is set before the main screen opens.
        AppStore.loggedIn = true
        val main = openMain().get()
        val dialog = waitFor(what = "the new-user dialog") { ShadowDialog.getShownDialogs().filterIsInstance<NewUserCourseDialog>().firstOrNull() }
        // The flag is back to false once the new-user dialog has shown.
        assertFalse(AppStore.loggedIn)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.iv_free_course_img).visibility)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.zero_btn).visibility)
        dialog.findViewById<View>(R.id.enroll_btn).performClick()
        // Enrolling opens the order confirmation page for course id 101.
        assertEquals(H5Navigator.h5Base + "/order/confirm/?id=101", startedBy(main).getStringExtra("url"))
    }

    @Test
    fun withoutAPictureTheDialogSignsUpForTheChosenSubject() {
        val server = startApp("13800000001")
        // The first new-user ad's pictureUrl is blanked before the main screen loads it, so the
        // dialog shows the subject form instead.
        server.data().getAsJsonArray("newUserAds")[0].asJsonObject.addProperty("pictureUrl", "")
        AppStore.loggedIn = true
        openMain()
        val dialog = waitFor(what = "the new-user dialog") { ShadowDialog.getShownDialogs().filterIsInstance<NewUserCourseDialog>().firstOrNull() }
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.iv_free_course_img).visibility)
        dialog.findViewById<RadioButton>(R.id.rb_subject_math).isChecked = true
        dialog.findViewById<View>(R.id.zero_btn).performClick()
        // The server records each sign-up under "clue", and the wait lasts until the first one
        // arrives.
        val clue = waitFor(what = "the sign-up") { server.records("clue").firstOrNull() }.asJsonObject
        assertEquals(7L, clue.get("gradeTagId").asLong)
        // the ticked subject's tag in the subject group the app loaded at start
        assertEquals(32L, clue.get("subjectTagId").asLong)
        assertEquals("13800000001", clue.get("phone").asString)
        waitFor(what = "the dialog to close") { !dialog.isShowing }
    }
}
