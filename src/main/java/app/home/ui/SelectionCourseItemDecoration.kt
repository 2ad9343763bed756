/*
 * Spaces the items of the course-term list: 8dp on the right and top and 15dp at the bottom. The
 * first item gets a left offset of 3 and the last item a right offset of 3.
 */
package app.home.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util2.ScreenUtils
import com.renterio.study.holder.view.SelectionCourseLay

class SelectionCourseItemDecoration(private val courseLay: SelectionCourseLay) :
        RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
    ) {
        outRect.right = ScreenUtils.dpToPx(8f)
        outRect.top = outRect.right
        outRect.bottom = ScreenUtils.dpToPx(15f)
        // With a single item, position 0 also equals itemCount - 1. The first branch wins, so that
        // item's right offset stays 8dp.
        when (parent.getChildLayoutPosition(view)) {
            0 -> {
                outRect.left = 3
            }
            courseLay.termsAdapter.itemCount - 1 -> {
                outRect.right = 3
            }
        }
    }
}
