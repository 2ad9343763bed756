/*
 * Maps each quiz status from the view model onto the fragment's test panel and toggle button. A
 * published test loads its page into the web view and slides the panel in, an ended test slides it
 * out and requests the result, and a closed test hides it and drops the result dialog. After every
 * update, including unmatched values, it publishes whether the panel is visible.
 */
package app.live.test

import android.view.View
import androidx.lifecycle.Observer
import app.res.AppUtils
import com.renterio.study.data.dto.LiveInClassTestQuizVO
import com.pijiang.edu.R

// 默认获取测试状态
class QuizStatusObserver(private val context: LiveTestFragment) :
    Observer<LiveInClassTestQuizVO> {

    /**
     * DRAFT only hides the button and leaves the panel as it was, and a status outside 0 to 3
     * changes no view.
     */
    override fun onChanged(dto: LiveInClassTestQuizVO) {
        val quizStatus = dto.quizStatus

        // 课堂测试状态(DRAFT:草稿,PUBLISH:发布,END:结束,CLOSE:关闭)
        when (quizStatus) {
            // DRAFT
            0 -> {
                // 直接隐藏
                AppUtils.logInfo(LiveTestFragment.logTag, "DRAFT")
                context.binding.tvLiveTestBtn.visibility = View.GONE
            }
            // PUBLISH
            1 -> {
                AppUtils.logInfo(LiveTestFragment.logTag, "PUBLISH")
                // A missing liveInfo turns the live id into the text "null".
                val liveId = context?.liveInfo?.id.toString()
                val testId = dto.id.toString()
                // 加载网页试题
                // The address is the web pages' one on the server (the study.server setting, as ServerApi reads it).
                val testUrl = System.getProperty("study.server", "http://127.0.0.1:18080/") + context.context?.getString(R.string.test_addr, liveId, testId)
                context.binding.liveWebView.loadUrl(testUrl)
                // 显示试题
                context.binding.liveTestLay.visibility = View.VISIBLE
                context.binding.tvLiveTestBtn.visibility = View.VISIBLE
                context.binding.tvLiveTestBtn.text = "课堂测试"
                context.startShowAnimation()
                // 开启动画，如果使用CLOSE直接消失
            }
            // END
            2 -> {
                AppUtils.logInfo(LiveTestFragment.logTag, "END")
                val liveId = context?.liveInfo?.id.toString()
                val testId = dto.id.toString()
                // 显示试题
                context.binding.liveTestLay.visibility = View.VISIBLE
                // The panel is made visible first so the slide-out plays from its shown position
                // before the end callback clears the web view.
                context.startHideAnimation()
                // 显示答案
                context?.viewModel?.getTestResult(liveId, testId)
                context.binding.tvLiveTestBtn.visibility = View.VISIBLE
                context.binding.tvLiveTestBtn.text = "测试结果"
            }
            // CLOSE
            3 -> {
                // 直接隐藏
                AppUtils.logInfo(LiveTestFragment.logTag, "CLOSE")
                context.binding.liveTestLay.visibility = View.GONE
                // Clearing the report along with dismissing the dialog means a closed test keeps
                // no stale result.
                context.rankAndResultDialog.dialog?.dismiss()
                context.rankAndResultDialog.report = null
            }
        }
        // 设置flag
        context.viewModel.testVisibleFlag.value =
            context.binding.liveTestLay.visibility == View.VISIBLE
    }
}
