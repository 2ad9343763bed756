/*
 * Scroll listener that, on every scroll step, hands the row at adapter position 0 to the title bar
 * update; findViewByPosition gives null once that row is no longer laid out.
 */
package app.main.study.module.feature.learn

import androidx.recyclerview.widget.RecyclerView
import com.renterio.study.module.learning.ui.LearningDetailActivity

/** Fades the title bar in as the term card at the top scrolls away. */
class ScrollListener(private val activity: LearningDetailActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        activity.updateTitleBarAlpha(activity.linearLayoutManager.findViewByPosition(0))
    }
}
