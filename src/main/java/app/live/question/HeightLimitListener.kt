/*
 * Caps a target view's height at 80% of a dialog's content height, recalculated on every layout
 * change of the observed view.
 */
package app.live.question

import android.view.View
import android.view.ViewGroup

/**
 * 高度限制8/10
 */
internal class HeightLimitListener(private val container: DialogHelper, private val target: View) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        val height = v.height
        // For example, content 1000px gives maxHeight 800: a 950px view sets the target to 800,
        // and a 600px one sets it to wrap_content.
        val maxHeight = (container.contentView.height * 0.8).toInt()
        if (height > maxHeight) {
            target.layoutParams.height = maxHeight
        } else {
            target.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }
}
