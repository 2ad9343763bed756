/*
 * Pull-to-refresh handler for the chat list. It loads history messages for the fragment's group
 * and stops the refresh animation in both the success and the failure callback.
 */
package app.live.chat

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.renterio.study.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class LiveChatRefresher(private val chatFragment: LiveChatFragment) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Without a groupId, no fetch is made.
        chatFragment.groupId?.let { chatFragment.viewModel.fetchHistoryMessages(it, {
            chatFragment.view?.findViewById<SmartRefreshLayout>(R.id.smartRefresh)?.finishRefresh()

        }, {
            chatFragment.view?.findViewById<SmartRefreshLayout>(R.id.smartRefresh)?.finishRefresh()

        }) }

    }
}
