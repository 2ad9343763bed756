/*
 * Tests the collected-courses list against the test server's JSON data. collect() adds numbered
 * course copies and stores their ids as the account's collection. The activity loads that
 * collection newest first in pages of 20, and it can be refreshed. Before each test, setUp resets
 * the server and logs in.
 */
package com.renterio.study.mycenter

import android.view.View
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.google.gson.JsonArray
import com.google.gson.JsonPrimitive
import com.renterio.study.data.dto.HomeCourseDetailDTO
import com.renterio.study.module.mycenter.MyCollectionActivity
import com.renterio.study.TestServer
import com.renterio.study.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CollectionTest {
    private val server get() = TestServer.get()

    @Before
    fun setUp() {
        fresh()
        login()
    }

    /** Collects [count] courses (copies of the catalogue's first one under new ids, oldest first). */
    private fun collect(count: Int) {
        val catalog = server.data().getAsJsonArray("courseCatalog")
        val ids = JsonArray()
        for (i in 1..count) {
            catalog.add(catalog[0].deepCopy().asJsonObject.apply { addProperty("id", 500 + i); addProperty("name", "课程$i") })
            ids.add(JsonPrimitive(500 + i))
        }
        server.data().getAsJsonObject("collections").add("13800000001", ids)
    }

    private fun names(list: MyCollectionActivity) = list.adapter.data.map { (it as HomeCourseDetailDTO).name }

    @Test
    fun theCollectionIsPagedNewestFirstAndRefreshed() {
        collect(25)
        val list = Robolectric.buildActivity(MyCollectionActivity::class.java).setup().get()
        // With 25 collected, the first page holds 20 and begins with the 25th course.
        waitFor(what = "first page") { list.adapter.data.size == 20 }
        assertEquals("课程25", names(list).first())
        assertEquals(LoadMoreStatus.Complete, list.adapter.loadMoreModule.loadMoreStatus)
        // Loads the second page by hand. The remaining 25 − 20 = 5 items end the list, so the
        // status becomes End.
        list.adapter.loadMoreModule.loadMoreToLoading()
        waitFor(what = "second page") { list.adapter.data.size == 25 }
        assertEquals("课程1", names(list).last())
        assertEquals(LoadMoreStatus.End, list.adapter.loadMoreModule.loadMoreStatus)

        // Index 24 is the last and newest id, so after the refresh the list starts at the 24th
        // course and holds a first page of 20.
        server.data().getAsJsonObject("collections").getAsJsonArray("13800000001").remove(24)
        list.binding.smartRefresh.isRefreshing = true
        app.mycenter.CollectionRefreshListener(list).onRefresh()
        waitFor(what = "refreshed") { !list.binding.smartRefresh.isRefreshing }
        assertEquals("课程24", names(list).first())
        assertEquals(20, list.adapter.data.size)
    }

    @Test
    fun anEmptyCollectionSaysSo() {
        val list = Robolectric.buildActivity(MyCollectionActivity::class.java).setup().get()
        waitFor(what = "empty state") { list.binding.stateView.visibility == View.VISIBLE && list.binding.stateView.message == "暂无收藏课程" }
        assertTrue(list.adapter.data.isEmpty())
    }
}
