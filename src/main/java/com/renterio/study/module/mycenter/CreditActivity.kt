/*
 * Shows the user's credit total and a paged list of credit records. List items reach the adapter
 * through the view model's itemsData LiveData via CreditListObserver. loadCredits drives each
 * fetch and, from the returned user, sets the total and whether another page may be loaded. The
 * refresh layout, the right-hand title text and the nested scroll view each get a listener object
 * bound to this activity.
 */
package com.renterio.study.module.mycenter

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.renterio.study.databinding.ActivityCreditBinding
import com.pijiang.edu.R
import app.base.BaseActivity
import app.base.ItemListAdapter
import app.base.ListItem
import app.calendar.live.CreditHolder
import app.mycenter.CreditListObserver
import app.mycenter.CreditLoadMoreListener
import app.mycenter.CreditRefreshListener
import app.mycenter.CreditRulesClickListener
import app.mycenter.CreditScrollListener
import app.mycenter.IntegralViewModel
import album.ui.SpacingDecoration
import app.res.AppUtils
import app.util2.ScreenUtils

class CreditActivity : BaseActivity<IntegralViewModel, ActivityCreditBinding>() {

    /**
     * Built on first use in onCreate. holders maps the record item type to the CreditHolder
     * constructor, so record items are bound by that holder.
     */
    val adapter by lazy { ItemListAdapter().apply { holders[ListItem.RECORD_TYPE] = ::CreditHolder } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setup
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this@CreditActivity, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.addItemDecoration(SpacingDecoration(ScreenUtils.dp2px(1f)))

        binding.refreshLayout.apply {
            setOnRefreshListener(CreditLoadMoreListener(this@CreditActivity))
            setOnLoadMoreListener(CreditRefreshListener(this@CreditActivity))
            setEnableRefresh(true)
            setEnableLoadMore(true)
        }

        // event
        viewModel.itemsData.observe(this, CreditListObserver(this@CreditActivity))

        // The cast is nullable, so a null child leaves the rules click unwired instead of
        // throwing.
        val titleTextView = binding.customTitle.getChildView(com.renterio.study.R.id.custom_title_tv_title_right) as TextView?
        titleTextView?.setOnClickListener(CreditRulesClickListener(this@CreditActivity))

        val scrollListener = CreditScrollListener(this@CreditActivity)
        // Calling the listener once with zero offsets applies its at-top state before any real
        // scroll happens.
        scrollListener.onScrollChange(binding.nestedScrollView, 0, 0, 0, 0)
        binding.nestedScrollView.setOnScrollChangeListener(scrollListener)

        // true makes the first load a refresh.
        loadCredits(true)
    }

    fun loadCredits(isRefresh: Boolean) {
        // On failure both indicators stop and load-more is turned off. It stays off until a later
        // successful load reports a next page, while pull-to-refresh remains available.
        viewModel.load(isRefresh, { error ->
            AppUtils.showToast(R.drawable.toast_warnning, error.message)
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            binding.refreshLayout.setEnableLoadMore(false)
        }, { userVO ->
            binding.myCredit.text = (userVO.integral?.totalScore ?: 0).toString()
            // A null records or null hasNextPage counts as no next page and turns load-more off.
            if (userVO.records?.hasNextPage == true) binding.refreshLayout.setEnableLoadMore(true) else binding.refreshLayout.setEnableLoadMore(false)
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        })
    }

    override val layoutId = R.layout.activity_credit

    override fun getTitleText() = "学分明细"

    override fun usesTitleLayout() = false
}
