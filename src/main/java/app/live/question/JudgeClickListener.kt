/*
 * Maps a tap on the right or wrong image to selectedValue 1 or 0. Any other id leaves the value as
 * it is, and the judge view is redrawn in every case.
 */
package app.live.question

import android.view.View
import com.pijiang.edu.R

internal class JudgeClickListener(private val judgeView: QuestionJudgeView) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.question_judge_right -> judgeView.selectedValue = 1
            R.id.question_judge_wrong -> judgeView.selectedValue = 0
        }
        judgeView.refreshSelection()
    }
}
