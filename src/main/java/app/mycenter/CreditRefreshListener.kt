package app.mycenter

import com.renterio.study.module.mycenter.CreditActivity

internal class CreditRefreshListener(
    private val activity: CreditActivity
) : com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    override fun onLoadMore(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
        // false reloads from the start instead of appending.
        activity.loadCredits(false)
    }
}
