package app.mycenter

import com.renterio.study.module.mycenter.CreditActivity

internal class CreditRefreshListener(
    private val activity: CreditActivity
) : k.k.a.b.k.b {
    override fun a(refreshLayout: k.k.a.b.e.i) {
        // false reloads from the start instead of appending.
        activity.loadCredits(false)
    }
}
