package app.message.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ItemListAdapter
import app.base.LoadingFragment
import com.renterio.study.databinding.FragmentMessageListBinding
import com.pijiang.edu.R

class MessageListFragment : LoadingFragment() {

  companion object {
    /**
     * Both fields must be set before the view is created, because viewModel is lateinit and
     * onViewCreated reads it.
     */
    fun newInstance(viewModel: MessageViewModel, listType: Int) = MessageListFragment().also {
      it.viewModel = viewModel
      it.listType = listType
    }
  }

  lateinit var viewModel: MessageViewModel
  lateinit var binding: FragmentMessageListBinding
  val adapter = ItemListAdapter()
  // 0 observes the notice items, 1 the message items
  var listType = 1

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_message_list, container, false)
    // Lets the layout's data-bound expressions follow this fragment's lifecycle.
    binding.lifecycleOwner = this
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding.smartRefresh.w(false)
    binding.smartRefresh.A = true
    binding.smartRefresh.d0 = RefreshListener(this)

    val layoutManager = LinearLayoutManager(h())
    binding.rvList.layoutManager = layoutManager
    layoutManager.C1(1)
    binding.rvList.adapter = adapter
    adapter.onItemClick = ItemClickHandler(this)

    // Only listType 0 or 1 attaches an observer. With any other value the list is never filled.
    when(listType) {
      0->viewModel.noticeItems.f(
        v(), MessageListObserver(0, this)
      )
      1->viewModel.messageItems.f(
        v(), MessageListObserver(1, this)
      )
    }

    binding.stateView.h()
  }

  override fun M() {
    super.M()
  }

  override fun initData() {
  }
}
