/*
 * Load-more hook for the credits list: each pull-up calls loadCredits with false rather than true.
 */
package app.mycenter

import com.renterio.study.module.mycenter.CreditActivity

internal class CreditRefreshListener(
    private val activity: CreditActivity
) : com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    override fun onLoadMore(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
        // Load more: false appends the next page.
        activity.loadCredits(false)
    }
}
