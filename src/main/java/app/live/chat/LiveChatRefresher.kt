package app.live.chat

import com.renterio.study.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class LiveChatRefresher(private val chatFragment: LiveChatFragment) : k.k.a.b.k.c {
    override fun a(refreshLayout: k.k.a.b.e.i) {
        // Without a group id nothing is fetched. The success and failure callbacks both make the
        // same refresh-layout call.
        chatFragment.groupId?.let { chatFragment.viewModel.fetchHistoryMessages(it, {
            chatFragment.view?.findViewById<SmartRefreshLayout>(R.id.smartRefresh)?.p()
        }, {
            chatFragment.view?.findViewById<SmartRefreshLayout>(R.id.smartRefresh)?.p()
        }) }

    }
}
