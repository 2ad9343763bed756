/*
 * Routes clicks on list items of a learning detail screen to the right action, as the click
 * callback for that list. The mode fixed at construction picks the path: mode 0 opens a bottom
 * sheet for class-declarator rows, and mode 1 dispatches on the clicked view's id. The view-id
 * branches read the item's data, then update the activity's view model, open another screen or web
 * page, or show a dialog. All screen and fragment-manager access goes through the
 * LearningDetailActivity passed in.
 */
package unnamed

import android.app.Dialog
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.base.ListItem
import app.module.learning.dialog.ClassDeclaratorDialog
import app.error.ServerApi
import app.webview.share.H5Navigator
import app.util.ajaxRequest
import app.util.formatTimeRange
import com.renterio.study.data.dto.LessonUnitDTO
import com.renterio.study.data.dto.LiveStatus
import com.renterio.study.data.dto.MineTermCardDTO
import com.renterio.study.module.learning.ui.HandHomeWorkActivity
import com.renterio.study.module.learning.ui.LearningDetailActivity
import com.renterio.study.module.live.ui.LiveActivity
import com.renterio.study.module.main.MainActivity
import com.renterio.study.webview.H5Activity
import com.pijiang.edu.R
import app.dialog.AlertDialogBuilder
import lib.refresh
import com.renterio.study.R as StudyR

/**
 * Implements the (View, Int, ListItem) function type, so an instance can be passed straight in as
 * a click callback; the position argument is not used.
 */
class LearningItemClickHandler(
    private val mode: Int,
    private val activity: LearningDetailActivity
) : (View, Int, ListItem) -> Unit {
    override fun invoke(view: View, pos: Int, item: ListItem) {
        // Only modes 0 and 1 lead to an action.
        when (mode) {
            0 -> showClassDeclarator(item)
            1 -> handleClick(view, item)
            else -> throw NullPointerException()
        }
    }

    private fun handleClick(view: View, item: ListItem) {
        when (view.id) {
            R.id.btn_detail -> {
                val data = item.data
                if (data is LessonUnitDTO) {
                    val viewModel = activity.viewModel
                    // The new state is read before the loop below, because that loop also sets the
                    // clicked unit to closed. If the clicked unit was open, open is false and
                    // every unit ends closed. If it was closed, only the clicked unit ends open,
                    // so at most one unit is open at a time.
                    val open = data.isOpen.not()
                    // collapse every lesson unit before toggling the clicked one
                    viewModel.items.value?.forEach {
                        if (it.type == ListItem.TYPE_LESSON_UNIT) {
                            (it.data as LessonUnitDTO).isOpen = false
                        }
                    }
                    data.isOpen = open
                    // Re-emits the same list so observers redraw the changed open states.
                    viewModel.items.refresh()
                }
            }
            R.id.btn_empty_action -> {
                MainActivity.startWithPage(activity, 0)
            }
            R.id.btn_homework -> {
                val data = item.data as LessonUnitDTO
                // Uses the unit itself when its contentType is 4; otherwise it takes its first
                // child. It returns when there are no children.
                val dto = data.takeIf {
                    it.contentType == 4
                } ?: data.children?.firstOrNull() ?: return

                // A child taken from the list must also have contentType 4, or the click does
                // nothing.
                if (dto.contentType != 4) return

                // Statuses 0 and 10 start or confirm the homework; 1 and 2 show an alert; 3, 5, 6
                // and 7 open the report page; 4 opens the view page. Any other status does
                // nothing.
                when (dto.status) {
                    0, 10 ->
                        HandHomeWorkActivity.launchOrConfirmRedo(
                            activity,
                            activity.supportFragmentManager,
                            null,
                            dto.fetchPaperInfo()
                        )
                    1 -> {
                        // The message places the formatted start-to-deadline range between two
                        // fixed text pieces.
                        val message = "作业可提交时间为"
                            .plus(dto.paperStartlineTime.formatTimeRange(dto.paperDeadlineTime))
                            .plus("\n当前暂不可提交")

                        val dialog = AlertDialogBuilder
                            .create(
                                false,
                                "暂不能提交作业",
                                message,
                                null,
                                "知道了"
                            )
                        // The dialog is shown only when the fragment manager is non-null.
                        activity.supportFragmentManager?.let { dialog.show(it, "MyCenter") }
                    }
                    2 -> {
                        val dialog = AlertDialogBuilder.create(
                            false,
                            "作业批改中",
                            "提交作业后老师会在48小时内完成批改，若48小时后仍没有收到作业报告，您可以联系老师",
                            null,
                            "知道了"
                        )
                        activity.supportFragmentManager?.let { dialog.show(it, "MyCenter") }
                    }
                    3, 5, 6, 7 -> {
                        // The termId, contentId and answerformId fill the three %s slots in order.
                        H5Navigator.openWithCode(
                            activity,
                            "/paper/%s/term/%s/answerformId/%s/report",
                            2,
                            dto.termId.toString(),
                            dto.contentId.toString(),
                            dto.answerformId.toString()
                        )
                        // Runs after the report page opens; its success result is ignored.
                        ajaxRequest(
                            ServerApi
                                .getInstance()
                                .signReadAnswerform(dto.contentId, dto.answerformId),
                            onSuccess = {}
                        )
                    }
                    4 -> {
                        H5Navigator.open(
                            activity,
                            "/paper/%s/view/%s",
                            dto.termId.toString(),
                            dto.contentId.toString()
                        )
                    }
                }
            }
            R.id.btn_play -> {
                // Returns quietly when there is no pager adapter, the data is not a LessonUnitDTO,
                // or the permission check fails.
                val pagerAdapter = activity.pagerAdapter ?: return
                val data = item.data as? LessonUnitDTO ?: return

                if (!pagerAdapter.checkLessonPermission(data)) return

                if (data.contentType == 2) {
                    val liveInfo = data.liveContent ?: return
                    // A live session that has not ended starts with the default arguments. An
                    // ended session passes the extra argument 2.
                    if (liveInfo.liveStatus != LiveStatus.LIVE_STATUS_END.code) {
                        LiveActivity.start(
                            pagerAdapter.context!!,
                            data.id,
                            liveInfo
                        )
                    } else {
                        LiveActivity.start(
                            pagerAdapter.context!!,
                            data.id,
                            liveInfo,
                            2
                        )
                    }
                } else if (data.contentType == 1) {
                    // For contentType 1, starts with the video's own unitId plus the unit's
                    // termId. It does nothing when there is no video.
                    data.video?.let {
                        LiveActivity.start(
                            pagerAdapter.context!!,
                            it.unitId,
                            it,
                            data.termId
                        )
                    }
                }
            }
            R.id.tv_probation_action -> {
                val data = item.data
                if (data is MineTermCardDTO) {
                    // For example, id 15 gives h5Base followed by "/course/detail/15".
                    H5Activity.start(
                        activity,
                        "/course/detail/%s".format(data.id.toString())
                            .run {
                                "${H5Navigator.h5Base}$this"
                            },
                        null,
                        0
                    )
                }
            }
        }
    }

    private fun showClassDeclarator(item: ListItem) {
        // Only rows of TYPE_CLASS_DECLARATOR open the sheet; other rows are ignored.
        if (item.type != ListItem.TYPE_CLASS_DECLARATOR) return

        val declarator = ClassDeclaratorDialog(activity)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_class_declarator, null)
        // Sets the minimum width to the display width so the content spans the screen.
        view.minimumWidth = declarator.display.width
        view.findViewById<ImageView>(StudyR.id.iv_close)?.setOnClickListener {
            // Reads declarator.dialog when the click happens. It therefore dismisses the Dialog
            // assigned further down, not whatever the field held while the view was being built.
            declarator.dialog.dismiss()
        }
        view.findViewById<TextView>(StudyR.id.tv_join_content)?.text =
            Html.fromHtml(view.resources.getString(R.string.class_declarator_join))
        view.findViewById<TextView>(StudyR.id.tv_join_content)?.setOnClickListener { }

        // Must be assigned before setContentView and show, which both act on this field.
        declarator.dialog = Dialog(declarator.context, R.style.ActionSheetDialogStyle)
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        declarator.dialog.setContentView(view, params)
        declarator.dialog.setCancelable(true)
        // The !! throws if the dialog has no window.
        val window = declarator.dialog.window!!
        // Removes the decor padding; with the MATCH_PARENT width set just below, the sheet fills
        // the full width and sits at the bottom-left.
        window.decorView.setPadding(0, 0, 0, 0)
        val attributes = window.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = attributes
        window.setGravity(Gravity.BOTTOM or Gravity.LEFT)
        declarator.dialog.show()
    }
}
