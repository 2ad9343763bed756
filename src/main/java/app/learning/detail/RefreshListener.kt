/*
 * Pull-to-refresh handler that reloads by calling the fragment's requestData; the layout argument
 * is unused.
 */
package app.learning.detail

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class RefreshListener(private val fragment: LearningDetailFragment) : OnRefreshListener {

    override fun onRefresh(pull: RefreshLayout) {
        fragment.requestData()
    }
}
