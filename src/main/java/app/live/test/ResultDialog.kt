/*
 * Each show dismisses the previous dialog and makes a new one whose text is built from report at
 * that moment, so report must be set before show for its values to appear.
 */
package app.live.test

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView
import com.renterio.study.data.dto.QuestionPaperReportDTO

/** The in-class test's result and rank dialog; [report] is the last report the server gave. */
class ResultDialog(val context: Context) {
    var dialog: Dialog? = null
    var report: QuestionPaperReportDTO? = null

    fun show() {
        dialog?.dismiss()
        dialog = Dialog(context).apply {
            setContentView(TextView(context).apply {
                setBackgroundColor(Color.WHITE)
                setTextColor(Color.parseColor("#FF333333"))
                gravity = Gravity.CENTER
                setPadding(48, 48, 48, 48)
                val r = report
                // Example: a submitted report with score 8, fullScore 10, rank 3 and userCount 40
                // shows 得分 8/10 and 排名 第3名（共40人）.
                text = when {
                    r == null -> "测试结果还没有出来"
                    !r.submitted -> "你没有提交本次测试"
                    else -> "测试结果\n得分 ${r.score}/${r.fullScore}\n排名 第${r.rank}名（共${r.userCount}人）"
                }
            })
            show()
        }
    }
}
