/*
 * Each click acts on the QuestionLay passed in; the navigation kinds move its currentIndex and
 * show that question, never leaving the list's range.
 */
package unnamed

import android.view.View
import androidx.constraintlayout.widget.Group
import com.renterio.study.R
import com.renterio.study.module.live.question.QuestionLay

/**
 * The quiz bar's buttons, by kind: 0 the quiz button (folds or unfolds the questions while the quiz
 * is open; afterwards it opens the result table), 1 submit, 2 the previous and 3 the next question.
 */
class QuestionClickListener(private val kind: Int, private val lay: QuestionLay) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // Status 2 opens the result dialog; any other status, or a missing list, toggles
            // group1 between VISIBLE and GONE, and an INVISIBLE group becomes VISIBLE.
            0 -> if (lay.questionList?.status == 2) lay.showResultDialog() else lay.findViewById<Group>(R.id.group1)?.let {
                it.visibility = if (it.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
            // Submits with an empty completion block, so nothing else follows the submit here.
            1 -> lay.submit { }
            // The index drops before showQuestion reads it; at index 0 nothing happens.
            2 -> if (lay.currentIndex > 0) lay.showQuestion(--lay.currentIndex)
            // Example: with 5 questions the index rises at most to 4; with no list the bound is
            // -1, so nothing happens.
            3 -> if (lay.currentIndex < (lay.questionList?.questions?.size ?: 0) - 1) lay.showQuestion(++lay.currentIndex)
        }
    }
}
