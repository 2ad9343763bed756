/*
 * Renders a loaded LearningdetailDTO into DetailActivity. It sets the title from the term,
 * rebuilds the pager from the view model's tabs and shows the tab strip only when the pager has
 * more than one page. It then shows or hides the probation panel. The panel is hidden on every
 * change and shown again only when termType is 2, enrollStatus is 4 and the user is not a course
 * supervisor; cardState then picks its text and button action. It reads act.viewModel.tabs, which
 * loadDetail refills before it posts detail.
 */
package app.learning.detail

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.bootstrap.AppStore
import app.util.TimeFormatter
import com.renterio.study.R
import com.renterio.study.data.dto.LearningdetailDTO
import com.renterio.study.module.learning.detail.DetailActivity
import androidx.lifecycle.Observer

/**
 * Generic only in its signature: onChanged casts every value to LearningdetailDTO, so registering
 * it on LiveData of another type throws ClassCastException.
 */
class DetailRenderObserver<T>(private val act: DetailActivity) : Observer<T> {

    override fun onChanged(t: T) {
        val detail = t as LearningdetailDTO
        val dto = detail.term
        act.binding.tvTitle.text = dto.name
        // When the layout has no viewpager, or the pager has no adapter yet, the pager and tab
        // strip are left untouched.
        act.binding.viewpager?.let {
            // The page count is checked after rebuild, so the tab strip's visibility follows the
            // rebuilt tabs, not the previous ones.
            it.adapter?.let { adapter ->
                act.pagerAdapter.rebuild(act.viewModel.tabs)

                //至少二个元素才显示标签栏
                if (adapter.count <= 1) {
                    act.binding.tabLayout.visibility = View.GONE
                } else {
                    act.binding.tabLayout.visibility = View.VISIBLE
                }
            }
        }
        // Missing user info counts as not a supervisor.
        val isSupervisor = AppStore.getUserInfo()?.courseSupervisor ?: false
        // Resets the panel to hidden on every change, so a panel shown for an earlier value does
        // not stay visible once the condition stops holding.
        act.findViewById<ViewGroup>(R.id.probation_end_lay)?.visibility = View.GONE
        // Mirrors the condition under which loadDetail skips building and posting the lesson
        // lists.
        if (dto.termType == 2 && dto.enrollStatus == 4 && !isSupervisor) {
            // Unlike the hide step above, this lookup is not null-checked, so the layout must
            // contain probation_end_lay.
            act.findViewById<View>(R.id.probation_end_lay).visibility = View.VISIBLE
            val time = TimeFormatter.formatTimeRange(dto.probationStartTime, dto.probationEndTime)
            act.findViewById<TextView>(R.id.tv_probation_time)?.apply {
                text = "体验期: " + time
            }
            //已结课
            if (dto.cardState == 3) {
                act.findViewById<TextView>(R.id.tv_probation_content)?.apply {
                    text = "该课程已结课\n欢迎报名其它课程哦！"
                }
                act.findViewById<Button>(R.id.btn_probation_action)?.apply {
                    text = "去选课"
                }
                // The listener is replaced on every change, so the button always acts on the
                // latest cardState: 3 goes to the main screen, anything else opens the term page.
                act.findViewById<Button>(R.id.btn_probation_action).setOnClickListener(
                    GoToMainListener(act)
                )
            } else {
                act.findViewById<TextView>(R.id.tv_probation_content)?.apply {
                    text = "报名正式课后可继续参加课程\n等你回来学习哦！"
                }
                act.findViewById<Button>(R.id.btn_probation_action)?.apply {
                    text = "报名正式课"
                }
                // Captures the current term card, so the course page opens for this term's id even
                // if detail changes later.
                act.findViewById<Button>(R.id.btn_probation_action).setOnClickListener(
                    OpenTermDetailListener(act, dto)
                )
            }
        }
    }
}
