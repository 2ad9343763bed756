/*
 * On pull, starts a fetch and ends the refresh right away; the new messages arrive later through
 * the list observers.
 */
package app.message.ui

import android.view.View
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class RefreshListener(
  private val fragment: MessageListFragment
) : OnRefreshListener {

  override fun onRefresh(refreshLayout: RefreshLayout) {
    fragment.viewModel.fetchNewMessages()
    fragment.binding.smartRefresh.finishRefresh()
    fragment.binding.stateView.setVisibility(View.GONE)
  }
}
