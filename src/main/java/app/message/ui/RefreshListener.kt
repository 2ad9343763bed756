package app.message.ui

import android.view.View
import k.k.a.b.e.i
import k.k.a.b.k.c

class RefreshListener(
  private val fragment: MessageListFragment
) : c {

  override fun a(refreshLayout: i) {
    fragment.viewModel.fetchNewMessages()
    // These run straight away and do not wait for the fetch to finish.
    fragment.binding.smartRefresh.p()
    fragment.binding.stateView.setVisibility(View.GONE)
  }
}
