package app.mycenter

import com.renterio.study.module.mycenter.CreditActivity

internal class CreditLoadMoreListener(
    private val activity: CreditActivity
) : com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    override fun onRefresh(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
        // Pull to refresh: true reloads the credits from the first page.
        activity.loadCredits(true)
    }
}
