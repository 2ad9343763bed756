/*
 * Pull-to-refresh listener that reloads the draft screen's drafts. The refreshLayout argument is
 * not touched here.
 */
package app.drameren.callback

import com.renterio.study.module.drameren.ui.DrameRenDraftActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class DraftRefreshListener(private val activity: DrameRenDraftActivity) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        activity.loadDrafts()
    }
}
