package album.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingDecoration(/** Number of pixels to inset around each item.  */
    var spacing: Int
) : RecyclerView.ItemDecoration() {
    /**
     * Insets every item on the left, right and bottom; the first item also gets a top inset.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        outRect.left = spacing
        outRect.right = spacing
        outRect.bottom = spacing

        // Only adapter position 0 gets a top inset, so rows below the first do not get doubled
        // spacing.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = spacing
        }
    }
}
