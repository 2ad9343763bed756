/*
 * Checks the collect icon of the web page screen. The icon shows only for a logged-in user on a
 * course detail page, and each tap toggles the course in the backend's collections and swaps the
 * icon's drawable. collected reads the seeded user's collections from the backend data and is null
 * while that user has no array.
 */
package com.renterio.study.web

import android.view.View
import android.widget.ImageView
import com.pijiang.edu.R
import com.renterio.study.TestServer
import com.renterio.study.waitFor
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CollectTest {
    /**
     * One test server object for the class, whose data collected reads.
     */
    private val server = TestServer.get()

    @Before
    fun setUp() {
        freshBackend()
    }

    private fun collected() = server.data().getAsJsonObject("collections").getAsJsonArray("13800000001")?.map { it.asLong }

    @After
    fun tearDown() = logout()

    @Test
    fun aCoursePageCollectsAndUncollectsTheCourse() {
        login()
        // the course id is the path's last part, a query after it aside
        val page = openPage(server.baseUrl() + "m/course/detail/102?from=search")
        val icon = page.findViewById<ImageView>(R.id.iv_collection)
        // The icon appears only once the page has learned the course's state, so the test waits
        // for it.
        waitFor(what = "the collect icon") { icon.visibility == View.VISIBLE }
        assertEquals(R.drawable.ic_uncollection, shadowOf(icon.drawable).createdFromResId)

        icon.performClick()
        // The backend list and the drawable both change asynchronously, so each tap waits for the
        // one and then the other.
        waitFor(what = "collected") { collected() == listOf(102L) }
        waitFor(what = "the collected icon") { shadowOf(icon.drawable).createdFromResId == R.drawable.ic_collection }

        icon.performClick()
        // Uncollecting leaves an empty array rather than a missing one.
        waitFor(what = "uncollected") { collected() == emptyList<Long>() }
        waitFor(what = "the uncollected icon") { shadowOf(icon.drawable).createdFromResId == R.drawable.ic_uncollection }
    }

    @Test
    fun theIconStaysHiddenForAVisitorAndOnOtherPages() {
        val course = openPage(server.baseUrl() + "m/course/detail/102")
        // Without a login the icon stays gone, even on a course page.
        assertEquals(View.GONE, course.findViewById<ImageView>(R.id.iv_collection).visibility)
        login()
        val terms = openPage(server.baseUrl() + "m/my/terms")
        assertEquals(View.GONE, terms.findViewById<ImageView>(R.id.iv_collection).visibility)
    }
}
