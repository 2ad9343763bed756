/*
 * Shows one of MessageViewModel's two message lists in a pull-to-refresh RecyclerView. newInstance
 * sets viewModel and listType, and onViewCreated reads both. listType picks which LiveData a
 * MessageListObserver watches, and that observer fills the adapter and ends the refresh. Taps go
 * to ItemClickHandler and pulls go to RefreshListener.
 */
package app.message.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ItemListAdapter
import app.base.ListItem.ItemType
import app.base.LoadingFragment
import app.calendar.live.MessageCenterHolder
import app.calendar.live.MessageTaskHolder
import app.calendar.live.NoMoreHolder
import com.renterio.study.databinding.FragmentMessageListBinding
import com.pijiang.edu.R

class MessageListFragment : LoadingFragment() {

  companion object {
    fun newInstance(viewModel: MessageViewModel, listType: Int) = MessageListFragment().also {
      it.viewModel = viewModel
      it.listType = listType
    }
  }

  /**
   * Assigned by newInstance and must be set before onViewCreated reads it.
   */
  lateinit var viewModel: MessageViewModel
  lateinit var binding: FragmentMessageListBinding
  /**
   * The observer, the click handler and the refresh listener all reach the views and this adapter
   * through the fragment.
   */
  val adapter = ItemListAdapter()
  // 0 observes the notice items, 1 the message items
  var listType = 1

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_message_list, container, false)
    binding.lifecycleOwner = this
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding.smartRefresh.setEnableLoadMore(false)
    binding.smartRefresh.setEnableRefresh(true)
    binding.smartRefresh.setOnRefreshListener(RefreshListener(this))

    val layoutManager = LinearLayoutManager(context)
    binding.rvList.layoutManager = layoutManager
    layoutManager.orientation = LinearLayoutManager.VERTICAL
    binding.rvList.adapter = adapter
    adapter.onItemClick = ItemClickHandler(this)
    // Maps each item type to a holder constructor; dispatchMessages emits only these three types.
    adapter.holders[ItemType.MESSAGE] = ::MessageTaskHolder
    adapter.holders[ItemType.NOTICE] = ::MessageCenterHolder
    adapter.holders[ItemType.FOOTER] = ::NoMoreHolder

    // Any listType other than 0 or 1 observes nothing, so the list stays empty.
    when(listType) {
      0->viewModel.noticeItems.observe(
        viewLifecycleOwner, MessageListObserver(0, this)
      )
      1->viewModel.messageItems.observe(
        viewLifecycleOwner, MessageListObserver(1, this)
      )
    }

    // The initial state stays visible until the first list arrives, when MessageListObserver hides
    // it.
    binding.stateView.showInitialState()
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun initData() {
  }
}
