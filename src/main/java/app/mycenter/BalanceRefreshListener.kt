package app.mycenter

import com.renterio.study.module.mycenter.BalanceActivity

class BalanceRefreshListener(private val activity: BalanceActivity) : k.k.a.b.k.c {
    /**
     * Reloads the balance and ends the pull-to-refresh at once, without waiting for the reload to
     * finish.
     */
    override fun a(refreshLayout: k.k.a.b.e.i) {
        activity.viewModel.loadBalance()
        activity.binding.refreshLayout.p()
    }
}
