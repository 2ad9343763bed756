/*
 * Loads the order list 20 rows a page into one adapter and keeps the refresh layout and state view
 * in step with it. A refresh asks for page 1 and replaces the rows; load more asks for pageIndex +
 * 1 and appends, and pageIndex moves only when a page arrives.
 */
package com.renterio.study.module.order

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.base.ItemListAdapter
import app.base.ListItem
import app.calendar.live.OrderViewHolder
import app.error.ServerApi
import app.tab.MapViewModel
import app.util.subIo2Main
import com.pijiang.edu.R
import com.renterio.study.data.dto.OrderListDTO
import com.renterio.study.databinding.FragmentOrderListBinding

/**
 * 我的订单: the user's orders, a page at a time (missing; written from FragmentOrderListBinding,
 * OrderListDTO and OrderViewHolder). Pull to refresh reloads the first page; further pages load
 * while totalCount says there are more.
 */
class OrderListFragment : BaseFragment<MapViewModel, FragmentOrderListBinding>() {

    private val adapter = ItemListAdapter().apply { holders[ListItem.ORDER_TYPE] = ::OrderViewHolder }
    private val pageSize = 20
    /**
     * Last page shown, 1-based; 0 until the first page arrives.
     */
    private var pageIndex = 0

    override fun getLayoutId() = R.layout.fragment_order_list

    override fun initData() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvList.layoutManager = LinearLayoutManager(context)
        binding.rvList.adapter = adapter
        binding.smartRefresh.setOnRefreshListener { loadOrders(true) }
        binding.smartRefresh.setOnLoadMoreListener { loadOrders(false) }
        // Load more stays off until an answer shows more orders than are listed.
        binding.smartRefresh.setEnableLoadMore(false)
        binding.stateView.visibility = View.GONE
        loadOrders(true)
    }

    fun loadOrders(isRefresh: Boolean) {
        val page = if (isRefresh) 1 else pageIndex + 1
        // On failure both spinners stop, as either kind of load may be running; the error view
        // with its retry shows only when the list is empty, so a failed later page keeps the rows
        // already shown.
        ServerApi.instance.getOrderList(page, pageSize).subIo2Main({ e ->
            binding.smartRefresh.finishRefresh()
            binding.smartRefresh.finishLoadMore()
            if (adapter.itemCount == 0) binding.stateView.showError(e) { loadOrders(true) }
        }, onNext = { showOrders(page, it) })
    }

    private fun showOrders(page: Int, dto: OrderListDTO) {
        pageIndex = page
        val rows = dto.list.map { ListItem(ListItem.ORDER_TYPE, it) }
        adapter.currentList = if (page == 1) rows else adapter.items + rows
        adapter.notifyDataSetChanged()
        binding.smartRefresh.finishRefresh()
        binding.smartRefresh.finishLoadMore()
        // With totalCount 45: 20 < 45 after page 1, 40 < 45 after page 2, and 45 rows after page 3
        // turn load more off.
        binding.smartRefresh.setEnableLoadMore(adapter.itemCount < dto.totalCount)
        if (adapter.itemCount == 0) binding.stateView.showEmpty("您还没有订单")
        else binding.stateView.visibility = View.GONE
    }
}
