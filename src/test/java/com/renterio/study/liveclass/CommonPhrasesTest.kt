/*
 * Tests the chat's common-phrases panel against the app's database. Each test starts with the
 * three defaults saved and opens the panel from the input bar. It then sends, adds or deletes a
 * phrase and checks both the panel's list and the saved rows. Database work runs on the io
 * scheduler and is awaited, so the saved state is settled before the lesson or an assertion reads
 * it.
 */
package com.renterio.study.liveclass

import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.data.dao.AppDatabaseProvider
import com.pijiang.edu.R
import com.renterio.study.live.loggedIn
import com.renterio.study.module.live.CommonPhrasesValue
import com.renterio.study.module.live.ui.CommonPhrasesView
import com.renterio.study.module.live.ui.LiveActivity
import com.renterio.study.waitFor
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommonPhrasesTest {
    private val defaults = listOf("同学们好棒，我要向你们学习", "老师，我没听懂", "哦，我懂了")

    /** The student's saved phrases are the first three defaults. */
    @Before
    fun phrases() {
        loggedIn()
        // Clears whatever phrases are left and saves the defaults in order, so every test sees the
        // same three rows.
        Completable.fromAction {
            val dao = AppDatabaseProvider.getDatabase()
            dao.getCommonPhrases().forEach { dao.deletePhrase(it) }
            defaults.forEach { dao.insertPhrase(CommonPhrasesValue(it)) }
        }.subscribeOn(Schedulers.io()).blockingAwait()
    }

    /**
     * Reads the saved phrases in the database's order, blocking on the io scheduler.
     */
    private fun saved(): List<String?> =
        io.reactivex.Single.fromCallable { AppDatabaseProvider.getDatabase().getCommonPhrases().map { it.content } }
            .subscribeOn(Schedulers.io()).blockingGet()

    /** Opens the input's phrases panel and answers it once its list is read. */
    private fun LiveActivity.phrasesPanel(): CommonPhrasesView {
        findViewById<View>(R.id.ll_input_panel).performClick()
        findViewById<View>(R.id.tv_common_phrases).performClick()
        val panel = findViewById<CommonPhrasesView>(R.id.common_phrases_view)
        // Waits until the laid-out rows number as many as the adapter's phrases, so later taps hit
        // bound rows.
        waitFor(what = "the phrases") { panel.findViewById<RecyclerView>(R.id.rv).rows().size == panel.adapter?.phrases?.size }
        return panel
    }

    @Test
    fun tappingAPhraseSendsItAtMostOnceIn30Seconds() {
        val lesson = openLesson()
        val list = lesson.phrasesPanel().findViewById<RecyclerView>(R.id.rv)
        list.rows()[1].performClick()
        waitFor(what = "the phrase sent") { roomMessages().any { it.text() == defaults[1] } }
        waitFor(what = "the phrase in the chat") { lesson.chatItems().any { it.content == defaults[1] } }

        list.rows()[2].performClick()
        // The next phrase inside 30 s only raises the too-fast toast.
        assertEquals("你发言太快了,不要频繁刷屏哦~", lastToast())
        // Gives a send, had one gone out, real time to reach the server before checking.
        Thread.sleep(1000)
        assertTrue("a second phrase within 30 s is not sent", roomMessages().none { it.text() == defaults[2] })
    }

    @Test
    fun aPhraseIsAddedWithin20Characters() {
        val lesson = openLesson()
        val panel = lesson.phrasesPanel()
        panel.findViewById<View>(R.id.tv_add_common_phrases).performClick()
        val dialog = waitFor(what = "the add dialog") { lesson.supportFragmentManager.findFragmentByTag("common_phrases") as? DialogFragment }
        // Lets the dialog's pending main-looper work run before its views are used.
        idleFor(100)
        val input = dialog.requireView().findViewById<EditText>(R.id.et_content)
        // 21 characters, one over the limit, so confirm only shows the length toast.
        input.setText("这句话一共有二十一个字这句话一共有二十一个")
        dialog.requireView().findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals("请输入为20字以内", lastToast())
        input.setText("老师我有问题")
        dialog.requireView().findViewById<View>(R.id.tv_confirm).performClick()
        waitFor(what = "the phrase saved and listed") { panel.adapter?.phrases?.any { it.content == "老师我有问题" } == true }
        // The new phrase is saved after the three defaults.
        assertEquals(defaults + "老师我有问题", saved())

    }

    @Test
    fun noMoreThan10PhrasesAreKept() {
        // Seven more on top of the three defaults makes ten, the most allowed, so adding is
        // refused.
        Completable.fromAction { (1..7).forEach { AppDatabaseProvider.getDatabase().insertPhrase(CommonPhrasesValue("常用语$it")) } }
            .subscribeOn(Schedulers.io()).blockingAwait()
        val lesson = openLesson()
        lesson.phrasesPanel().findViewById<View>(R.id.tv_add_common_phrases).performClick()
        assertEquals("最多不能超过10条哦~", lastToast())
        // No add dialog opens when the limit is reached.
        assertTrue(lesson.supportFragmentManager.findFragmentByTag("common_phrases") == null)
    }

    @Test
    fun deletingAPhraseRemovesIt() {
        val lesson = openLesson()
        val panel = lesson.phrasesPanel()
        // Puts the rows in edit mode, showing their delete buttons.
        panel.findViewById<View>(R.id.ll_fake_setting).performClick()
        val row = panel.findViewById<RecyclerView>(R.id.rv).rows()[0]
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.tv_del).visibility)
        row.findViewById<View>(R.id.tv_del).performClick()
        waitFor(what = "the phrase deleted") { saved() == defaults.drop(1) }
        waitFor(what = "the list without it") { panel.findViewById<RecyclerView>(R.id.rv).rows().size == 2 }
        // Leaving edit mode hides every delete button.
        panel.findViewById<View>(R.id.tv_finish).performClick()
        assertFalse(panel.findViewById<RecyclerView>(R.id.rv).rows().any { it.findViewById<View>(R.id.tv_del).visibility == View.VISIBLE })
    }
}
