/*
 * Reloads the live list on pull-to-refresh by passing false to loadData, whereas ShowLoadingTask
 * passes true.
 */
package app.mylive.ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.renterio.study.module.MyLiveActivity

/**
 * 下拉刷新监听
 */
internal class PullRefreshListener(private val activity: MyLiveActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.loadData(false)
    }
}
