package app.mycenter

import com.renterio.study.module.mycenter.CreditActivity

internal class CreditLoadMoreListener(
    private val activity: CreditActivity
) : com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    override fun onRefresh(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
        // true appends the next page of credits; the refresh listener passes false.
        activity.loadCredits(true)
    }
}
