package app.mycenter

import com.renterio.study.module.mycenter.CreditActivity

internal class CreditLoadMoreListener(
    private val activity: CreditActivity
) : k.k.a.b.k.c {
    override fun a(refreshLayout: k.k.a.b.e.i) {
        // true appends the next page of credits; the refresh listener passes false.
        activity.loadCredits(true)
    }
}
