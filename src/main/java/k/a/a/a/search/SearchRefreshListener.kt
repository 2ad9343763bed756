/*
 * Adapter load-more callback that calls the activity's resetAndSearch with false whenever the list
 * asks for more items.
 */
package k.a.a.a.search

import com.renterio.study.module.search.SearchActivity
import com.renterio.study.module.search.SearchActivity.Companion.resetAndSearch
import com.chad.library.adapter.base.listener.OnLoadMoreListener

class SearchRefreshListener(private val activity: SearchActivity) : OnLoadMoreListener {
    override fun onLoadMore() {
        activity.resetAndSearch(false)
    }
}
