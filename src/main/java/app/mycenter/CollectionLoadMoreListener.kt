/*
 * Load-more hook that reloads with the current pageIndex, which the collection observer has
 * already advanced.
 */
package app.mycenter

import com.renterio.study.module.mycenter.MyCollectionActivity

internal class CollectionLoadMoreListener(
    private val activity: MyCollectionActivity
) : com.chad.library.adapter.base.listener.OnLoadMoreListener {
    override fun onLoadMore() {
        activity.loadList()
    }
}
