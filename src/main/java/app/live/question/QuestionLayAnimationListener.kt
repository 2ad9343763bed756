/*
 * When a QuestionLay show or hide animation ends, sets group1 to GONE or VISIBLE according to
 * hideGroup and clears the panel's runningAnimation.
 */
package app.live.question

import android.view.View
import android.view.animation.Animation
import androidx.constraintlayout.widget.Group
import com.renterio.study.R
import com.renterio.study.module.live.question.QuestionLay

internal class QuestionLayAnimationListener(private val questionLay: QuestionLay, private val hideGroup: Boolean) : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation?) {
        if (hideGroup) {
            questionLay.findView<Group>(R.id.group1)?.visibility = View.GONE
        } else {
            questionLay.findView<Group>(R.id.group1)?.visibility = View.VISIBLE
        }
        // Cleared only at the end, so the field stays set for the whole animation, marking one as
        // running.
        questionLay.runningAnimation = null
    }

    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}
