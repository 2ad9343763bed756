/*
 * Routes clicks from the course list adapter to navigation. With kind 0 it handles whole-row
 * clicks, and acts only on term cards holding a MineTermCardDTO. With any other kind it handles
 * clicks on child views, chosen by view id, and returns before the row logic. Each branch checks
 * the item's data type first and does nothing for other types or when the fragment has no context.
 * Course details open either as an H5 page through openCourseDetail or as the native
 * DetailActivity.
 */
package app.course.list

import android.content.Context
import android.view.View
import com.renterio.study.data.dto.LiveCardDTO
import com.renterio.study.data.dto.LiveStatus
import com.renterio.study.data.dto.MineTermCardDTO
import com.renterio.study.module.account.AccountActivity
import com.renterio.study.module.learning.detail.DetailActivity
import com.renterio.study.module.learning.model.EmptyVO
import com.renterio.study.module.live.ui.LiveActivity
import com.renterio.study.module.main.MainActivity
import com.renterio.study.webview.H5Activity
import com.pijiang.edu.R
import app.base.ListItem
import app.dialog.AlertDialogBuilder
import app.webview.share.H5Navigator

/**
 * @param kind 0，处理条目点击，1 处理条目内子控件的点击
 */
class CourseItemActionHandler(val kind:Int,
                              val owner:MyCourseListFragment)
    : (View,Int,ListItem) -> Unit {

    override fun invoke(view: View,
                        pos: Int,
                        item: ListItem) {

        // Any nonzero kind takes the child-view path; MyCourseListFragment builds one handler with
        // 0 and one with 1.
        if (0!=kind) {
            when(view.id) {
                // The term id and the lesson id are passed as the arguments for the pattern's two
                // %s slots, term id first.
                R.id.class_report -> { // 查看课堂报告
                    val data = item.data
                    when(data) {
                        is LiveCardDTO -> {
                            val url = arrayOf(data.lessonUnit.termId.toString(),
                                data.lessonUnit.id.toString())
                            H5Navigator.open(owner.getContext(),
                                "/course/report/%s/%s",
                                *url)
                        }
                    }
                }
                R.id.go_to_school -> { // 去上课
                    val data = item.data
                    when(data) {
                        is LiveCardDTO -> {
                            // Enters the live room for this lesson with its live content; nothing
                            // happens without a context.
                            owner.getContext()?.run {
                                LiveActivity.start(this,
                                    data.lessonUnit.id,
                                    data.liveContent)
                            }
                        }
                    }
                }
                R.id.play_back_stat -> {
                    val data = item.data
                    when(data) {
                        is LiveCardDTO -> {
                            // Playback starts only when the live status equals the end code. A
                            // null liveContent makes the comparison false, so the user gets the
                            // transcoding dialog instead.
                            val isPlayBack = data.liveContent?.liveStatus == LiveStatus.LIVE_STATUS_END.code
                            if (isPlayBack) {
                                owner.getContext()?.run {
                                    // This is the same launch as go_to_school, plus a trailing 2,
                                    // which is the only difference in the call.
                                    LiveActivity.start(this,
                                        data.lessonUnit.id,
                                        data.liveContent,
                                        2)
                                }
                            } else {
                                val dialog = AlertDialogBuilder.newInstance(title = "暂不能播放",
                                    content = "正在转码中...",
                                    desBtn = "知道了",
                                    listener = null)
                                // The dialog is shown only while the fragment still has a fragment
                                // manager.
                                owner.fragmentManager?.let {
                                    dialog.show(it, "MyCenter")
                                }

                                return
                            }
                        }
                    }
                }
                R.id.sign_up -> { // 查看课程
                    // A live card supplies its lesson unit's term id and a term card supplies its
                    // own id. Both open the H5 course detail page; other data types are ignored.
                    when (item.data) {
                        is LiveCardDTO -> {
                            val context = owner.getContext()
                            val termId = (item.data as LiveCardDTO).lessonUnit?.termId!!.toString()
                            openCourseDetail(context, termId)
                        }
                        is MineTermCardDTO -> {
                            val context = owner.getContext()
                            val termId = (item.data as MineTermCardDTO).id.toString()
                            openCourseDetail(context, termId)
                        }
                    }

                }
                R.id.btn_action -> {   // 空容器页面中，点击不同的“行动”按钮
                    owner.getContext()?.run {
                        val data = item.data
                        when (data) {
                            is EmptyVO -> {
                                // Action 1 starts the account screen and 2 opens the main screen
                                // on page 0; any other action value does nothing.
                                when(data.action) {
                                    1 -> { // 登录
                                        AccountActivity.Launcher.start(this)
                                    }
                                    2 -> { // 首页
                                        MainActivity.startWithPage(this,0)
                                    }
                                }
                            }
                        }
                    }
                }
                // On the main screen it switches to tab 0; on another host it opens the main screen there.
                R.id.tv_bottom_btn -> {
                    val host = owner.getActivity()
                    if (host is MainActivity) host.viewModel.pageIndex.value = 0
                    else owner.getContext()?.let { MainActivity.startWithPage(it, 0) }
                }
            }
            // Child clicks end here, so they never also run the row handling below.
            return
        }

        // Row clicks act only on term-card rows; all other row types are ignored.
        if (item.type == ListItem.TYPE_TERM_CARD) {
            owner.getContext()?.run {
                val data = item.data
                if (data is MineTermCardDTO) {

                    // Cards in state 16 or 13 go to the H5 detail page and every other state goes
                    // to the native screen. For example, state 13 opens H5 while state 1 opens
                    // DetailActivity with the card id.
                    if (data.cardState == 16 ||
                        data.cardState == 13) {

                        openCourseDetail(owner.getContext(),
                            data.id.toString())
                    } else {
                        DetailActivity.launch(this,
                            data.id)
                    }
                }
            }
        }
    }

    /**
     * 打开 H5 课程详情页
     */
    private fun openCourseDetail(context: Context?, termId: String) {
        // A null context makes this a silent no-op, so callers can pass getContext() unchecked.
        if (context != null) {
            // Term id 57 produces the path /m/course/detail/57 on the site's host.
            val url = H5Navigator.h5Base + String.format("/course/detail/%s", termId)
            H5Activity.start(context, url, null, 0)
        }
    }
}
