package app.mycenter

import com.scwang.smartrefresh.layout.SmartRefreshLayout

internal class SmartRefreshListener(
    private val layout: SmartRefreshLayout,
    private val owner: MyCenterFragment
) : com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    override fun onRefresh(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
        // loadUserData is started, and layout.finishRefresh() is called without waiting for it to finish.
        owner.loadUserData()
        layout.finishRefresh()
    }
}
