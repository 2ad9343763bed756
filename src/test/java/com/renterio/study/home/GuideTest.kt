/*
 * Checks when the guide is due and what its pages show. GuideCallback.invoke takes the guide
 * version read at start and sets guidePending. Opening the main screen then starts GuideActivity
 * and clears the flag. stored reads a key-value row of the "nonAccount" scope from the app
 * database.
 */
package com.renterio.study.home

import android.view.View
import app.data.dao.AppDatabaseProvider
import app.guide.GuideCallback
import app.res.AppUtils
import com.renterio.study.databinding.ActivityGuideBinding
import com.renterio.study.module.guide.GuideActivity
import com.renterio.study.waitFor
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GuideTest {

    /**
     * The query runs on the io scheduler and blockingGet waits for it. onErrorComplete turns a
     * failed read into null, as is a missing row.
     */
    private fun stored(key: String): String? =
        AppDatabaseProvider.instance.getKeyValue(key, "nonAccount").toMaybe().onErrorComplete().subscribeOn(Schedulers.io()).blockingGet()?.set_value

    @Test
    fun theGuideIsDueOncePerAppVersionAndOpensOverTheMainScreen() {
        startApp()
        val version = AppUtils.getVersionName(RuntimeEnvironment.getApplication())
        // what the start read from key_guide_app_version: another version's (an update) makes the guide due
        GuideCallback.invoke("0.9")
        assertTrue(GuideCallback.guidePending)
        // After the invoke, the current version is written under key_guide_app_version.
        waitFor(what = "the stored guide version") { stored("key_guide_app_version") == version }
        val main = openMain().get()
        assertEquals(GuideActivity::class.java.name, startedBy(main).component!!.className)
        // The flag is cleared once the main screen has started the guide.
        assertFalse(GuideCallback.guidePending)
        // this version's: no guide
        GuideCallback.invoke(version)
        assertFalse(GuideCallback.guidePending)
        // nothing stored (a first start): the guide
        GuideCallback.invoke(null)
        assertTrue(GuideCallback.guidePending)
    }

    @Test
    fun theGuidePagesEndWithTheEntryButton() {
        startApp()
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        val binding: ActivityGuideBinding = guide.binding
        // There are four pages, so the last index is 3 and only it shows the entry button.
        assertEquals(4, binding.viewpager.adapter!!.count)
        assertEquals(View.GONE, binding.tvEntry.visibility)
        binding.viewpager.currentItem = 3
        idle()
        assertEquals(View.VISIBLE, binding.tvEntry.visibility)
        binding.viewpager.currentItem = 1
        idle()
        assertEquals(View.GONE, binding.tvEntry.visibility)
        // Skip finishes the guide from any page.
        binding.tvSkip.performClick()
        assertTrue(guide.isFinishing)
    }
}
