/*
 * Handles a tap on the grade dropdown. When the default tag group has tags, it rotates the arrow
 * and opens GradeSwitchDialog at the selected tag. On a pick, it turns the arrow back, shows the
 * tag name and rebuilds the tag pages.
 */
package app.course.browse

import android.view.View
import app.bootstrap.AppStore
import app.popup.GradeSwitchDialog
import com.renterio.study.module.course.CourseCenterActivity

internal class TagDropdownClickListener(private val activity: CourseCenterActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val binding = activity.binding
        val ivArrowDown = binding.ivArrowDown

        // 取出默认的阶段分组
        val tagGroup = AppStore.getDefaultTagGroup()
        val tags = tagGroup?.tags
        // With no group or no tags, the tap is ignored and the arrow does not move.
        if (tags.isNullOrEmpty()) return

        activity.rotateView(activity.binding.ivArrowDown, true)
        val gradeSwitchDialog = GradeSwitchDialog(
            activity,
            activity.viewModel.selectedTag,
            true
        )
        gradeSwitchDialog.gradeListener = {
            activity.rotateView(activity.binding.ivArrowDown, false)
            activity.binding.tvCurrentGrade.text = it?.tagName

            // 重新生成分页数据
            activity.setupTagPages(it)
        }
        gradeSwitchDialog.show()
    }
}
