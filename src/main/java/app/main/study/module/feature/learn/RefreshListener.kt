/*
 * Pull-to-refresh handler for the learning detail: it reloads the activity's term and passes
 * finishRefresh as both callbacks, so the refresh indicator stops whether the load succeeds or
 * fails.
 */
package app.main.study.module.feature.learn

import com.renterio.study.module.learning.ui.LearningDetailActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/** Pull to refresh: loads the learning detail again and ends the refresh when it arrives or fails. */
class RefreshListener(private val activity: LearningDetailActivity) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        activity.viewModel.loadLearningDetail(activity.termId, { refreshLayout.finishRefresh() }) { refreshLayout.finishRefresh() }
    }
}
