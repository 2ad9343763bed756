/*
 * Checks a term's learning detail screen against the seeded backend: the tabs and lesson lists,
 * the actions on unit rows and where they sit, trial limits, and the materials dialog that leads
 * to a homework screen. Each test calls start and opens DetailActivity for a term id through
 * detail. It then waits either on the view model's LiveData or on a laid-out row from unitRow
 * before it asserts.
 */
package com.renterio.study.courses

import android.content.Intent
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.base.ItemListAdapter
import app.base.ListItem
import app.calendar.view.LessonActionHandler
import app.dialog.AlertDialogBuilder
import app.learning.detail.LearningDetailFragment
import com.renterio.study.R
import com.renterio.study.data.dto.LessonUnitDTO
import com.renterio.study.data.dto.PaperInfoDTO
import com.renterio.study.module.learning.audio.AudioJobActivity
import com.renterio.study.module.learning.detail.DetailActivity
import com.renterio.study.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LearningDetailTest {

    /**
     * The term id travels in the "termId" extra, and the activity is returned after setup.
     */
    private fun detail(termId: Long) = screen(DetailActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), DetailActivity::class.java).putExtra("termId", termId)).get()

    /** The row of unit [id] on the 全部 tab, laid out. */
    private fun unitRow(activity: DetailActivity, id: Long): View {
        // This polls until the tab-0 LearningDetailFragment has a view and its list adapter holds
        // items. takeIf yields null while the adapter is empty, so waitFor keeps trying.
        val list = waitFor(what = "the list") { activity.supportFragmentManager.fragments.filterIsInstance<LearningDetailFragment>()
            .firstOrNull { it.tabIndex == 0 && it.view != null }?.binding?.rvList?.takeIf { it.adapter!!.itemCount > 0 } }
        // The position is that of the first item whose data is a LessonUnitDTO with this id. If
        // none matches, indexOfFirst gives -1.
        return row(list, (list.adapter as ItemListAdapter).items.indexOfFirst { (it.data as? LessonUnitDTO)?.id == id })
    }

    /** Each lesson header's name and each unit's id, in list order. */
    private fun rows(items: List<ListItem>?) = items.orEmpty().map { (it.data as? LessonUnitDTO)?.id ?: it.data }

    @Test
    fun theTabsSplitTheOutlineByStudiedState() {
        start()
        val activity = detail(102)
        val vm = activity.viewModel
        // The detail LiveData being non-null marks the outline as loaded, so the lesson lists read
        // below are filled.
        waitFor(what = "the outline") { vm.detail.value }
        assertEquals(listOf("全部", "未学习", "已学习"), (0 until 3).map { activity.binding.tabLayout.getTabAt(it)!!.text.toString() })
        assertEquals("作文提升直播课", activity.binding.tvTitle.text.toString())
        // the first live lesson was attended; the courseware unit is in no state list
        assertEquals(listOf("第一讲 记叙文的开头", 10211L), rows(vm.studiedLessons.value))
        // A lesson's header appears in each state list that holds one of its units. Lesson one is
        // split here, with 10211 studied and 10212 not.
        assertEquals(listOf("第一讲 记叙文的开头", 10212L, "第二讲 记叙文的结尾", 10221L, "第三讲 描写", 10231L), rows(vm.unstudiedLessons.value))
        // Eight is the three headers plus units 10211, 10212, 10221 and 10231, plus the courseware
        // unit that neither state list holds.
        assertEquals(8, vm.allLessons.value!!.size)
        // its homework unit is a homework (binding type 2: 提交作业), not a preview
        assertEquals(2, vm.allLessons.value!!.mapNotNull { it.data as? LessonUnitDTO }.single { it.id == 10212L }.fetchPaperInfo().childUnitBindingType)
    }

    @Test
    fun aUnitRowShowsItsActionsWithTheirWords() {
        start()
        val activity = detail(102)
        val live = unitRow(activity, 10221) // the lesson going on: its join shows, with its word
        // isShown is true only when the view and all its ancestors are visible, so a hidden parent
        // fails the check too.
        with(live.findViewById<TextView>(R.id.go_to_school)) { assertTrue(isShown && isEnabled && text == "去上课") }
        // not yet in class (上课 grey), one paper to hand in (作业): side by side under the lesson time
        val inClass = live.findViewById<TextView>(R.id.tv_class)
        val homework = live.findViewById<TextView>(R.id.tv_homework)
        // A disabled tv_class is the grey state. An enabled one, as on the attended row below, is
        // the active one.
        assertTrue(inClass.isShown && !inClass.isEnabled && inClass.text == "上课" && homework.isShown && homework.text == "作业")
        // The shared parent and equal tops put the two in one row, and the left edge at or past
        // tv_class's right edge puts 作业 after 上课.
        assertTrue(homework.parent === inClass.parent && homework.top == inClass.top && homework.left >= inClass.right)
        // The row holding both sits at or below the bottom of the lesson time.
        assertTrue((inClass.parent as View).top >= live.findViewById<View>(R.id.tv_live_time).bottom)
        val attended = unitRow(activity, 10211) // no materials: no card row, and no 查看
        assertFalse(attended.findViewById<View>(R.id.preview_cards_action).isShown || attended.findViewById<View>(R.id.after_cards_action).isShown)
        // compoundDrawables[2] is the right-hand drawable, so the attended 上课 shows an icon at its
        // end.
        with(attended.findViewById<TextView>(R.id.tv_class)) { assertTrue(isShown && isEnabled && text == "上课" && compoundDrawables[2] != null) }
    }

    @Test
    fun anEndedTrialHidesTheLessonsAndATrialOpensOnlyItsUnits() {
        start()
        // Term 101's trial has ended, so the screen shows its end notice instead of lessons.
        val ended = detail(101)
        waitFor(what = "the outline") { ended.viewModel.detail.value }
        // allLessons is null here rather than an empty list: no lesson items were produced at all.
        assertNull(ended.viewModel.allLessons.value)
        assertEquals(View.VISIBLE, ended.findViewById<View>(R.id.probation_end_lay)!!.visibility)

        // the running trial of course 104 opens its first unit only; another asks to buy the course
        val trial = detail(104)
        waitFor(what = "the outline") { trial.viewModel.detail.value }
        // The units are keyed by id, and getValue throws if an expected unit is missing.
        val units = trial.viewModel.allLessons.value!!.mapNotNull { it.data as? LessonUnitDTO }.associateBy { it.id }
        // The handler gets this activity's fragment manager, which is where the purchase dialog is
        // looked for below.
        val actions = LessonActionHandler(trial, trial.supportFragmentManager)
        assertTrue(actions.checkLessonPermission(units.getValue(10411)))
        assertFalse(actions.checkLessonPermission(units.getValue(10421)))
        // singleOrNull keeps waiting while there is no AlertDialogBuilder, or more than one.
        waitFor(what = "the purchase dialog") { trial.supportFragmentManager.fragments.filterIsInstance<AlertDialogBuilder>().singleOrNull() }
    }

    @Test
    fun aLiveUnitsMaterialsShowAndItsAfterClassPaperOpensItsHomework() {
        start()
        val activity = detail(102)
        val unit = unitRow(activity, 10221)
        // its preview video (预习资料) and its after-class paper (课后资料)
        assertEquals(View.VISIBLE, unit.findViewById<View>(R.id.preview_cards_lay).visibility)
        assertEquals(View.VISIBLE, unit.findViewById<View>(R.id.after_cards_lay).visibility)
        // Tapping the after-class card row opens a dialog listing those materials.
        unit.findViewById<View>(R.id.after_cards_lay).performClick()
        // The latest dialog is the one just opened. Its rv list is laid out and its first card is
        // taken.
        val card = row(ShadowDialog.getLatestDialog()!!.findViewById(R.id.rv), 0)
        assertEquals("1.朗读：记叙文的结尾", card.findViewById<TextView>(R.id.tv_chapter_name).text.toString())
        card.findViewById<View>(R.id.tv_play).performClick()
        // nextStartedActivity returns the intent the play tap started and removes it from the
        // recorded queue.
        val homework = shadowOf(activity).nextStartedActivity
        assertEquals(AudioJobActivity::class.java.name, homework.component!!.className)
        // The paper reaches AudioJobActivity as a Serializable extra under the key "PaperInfoDTO".
        val paper = homework.getSerializableExtra("PaperInfoDTO") as PaperInfoDTO
        // The three fields are compared as one string, so a mismatch reports them all at once.
        assertEquals("paper 9002 of term 102, status 0", "paper ${paper.paperId} of term ${paper.termId}, status ${paper.paperStatus}")
    }
}
