package com.renterio.study.module.mycenter

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.renterio.study.databinding.ActivityMyCollectionBinding
import com.pijiang.edu.R

import app.res.AppUtils
import app.core.study.base.BaseActivity
import app.core.study.base.request
import app.course.adapter.HomeCourseAdapter
import app.mycenter.CollectionCourseCoroutine
import app.mycenter.CollectionListObserver
import app.mycenter.CollectionLoadMoreListener
import app.mycenter.CollectionRefreshListener
import app.mycenter.CourseItemClickListener
import app.mycenter.RedPacketViewModel
import app.error.ApiException

/**
 *课程收藏列表
 **/
class MyCollectionActivity : BaseActivity<RedPacketViewModel, ActivityMyCollectionBinding>() {
    val adapter = HomeCourseAdapter()
    /**
     * Pages start at 1; error state is shown only for the first page.
     */
    var pageIndex = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = adapter

        binding.smartRefresh.setOnRefreshListener(CollectionRefreshListener(this))
        adapter.apply {
            f = CourseItemClickListener(this@MyCollectionActivity)
            f().apply {
                a = CollectionLoadMoreListener(this@MyCollectionActivity)
                // Enables load-more on the adapter, with paging driven by the listener above.
                h(true)
            }
        }
        viewModel.courseDetailPageData.f(this, CollectionListObserver(this))
    }

    override fun onResume() {
        super.onResume()
        // Resetting to page 1 on resume refreshes the whole list, dropping items removed from
        // favourites elsewhere.
        pageIndex = 1
        loadList()
    }

    fun loadList() {
        viewModel.request(CollectionCourseCoroutine(viewModel, pageIndex, null),
                error = { ex: ApiException ->
                    if (pageIndex == 1) {
                        // The error view is shown only when the first page fails, since later
                        // pages already have content; tapping it retries the same page.
                        binding.stateView.also { AppUtils.showErrorState(it, ex) { _: View -> loadList() } }
                    }
                },
                complete = {
                    if (binding.smartRefresh.isRefreshing) binding.smartRefresh.isRefreshing = false
                },
                showLoading = false)
    }

    override fun getLayoutId2(): Int = R.layout.activity_my_collection

    override fun getTitleText(): String {
        return "我的收藏"
    }

    companion object {
        const val INITIAL_ZERO = 0
    }
}
