/*
 * Pull-to-refresh on the balance screen calls loadBalance and then finishRefresh straight away, so
 * the indicator does not wait for the request's reply.
 */
package app.mycenter

import com.renterio.study.module.mycenter.BalanceActivity

class BalanceRefreshListener(private val activity: BalanceActivity) : com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    override fun onRefresh(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
        activity.viewModel.loadBalance()
        activity.binding.refreshLayout.finishRefresh()
    }
}
