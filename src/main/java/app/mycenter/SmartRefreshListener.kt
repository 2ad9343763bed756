package app.mycenter

import com.scwang.smartrefresh.layout.SmartRefreshLayout

internal class SmartRefreshListener(
    private val layout: SmartRefreshLayout,
    private val owner: MyCenterFragment
) : k.k.a.b.k.c {
    override fun a(refreshLayout: k.k.a.b.e.i) {
        // loadUserData is started, and layout.p() is called without waiting for it to finish.
        owner.loadUserData()
        layout.p()
    }
}
