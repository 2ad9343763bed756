/*
 * Swipe-to-refresh handler that resets paging and reloads the collection from the start.
 */
package app.mycenter

import com.renterio.study.module.mycenter.MyCollectionActivity

internal class CollectionRefreshListener(
    private val activity: MyCollectionActivity
) : androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        // With pageIndex at 1, the observer replaces the list instead of appending.
        activity.pageIndex = 1
        activity.loadList()
    }
}
