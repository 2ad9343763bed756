/*
 * Lists the user's collected courses in a paged list with pull-to-refresh and load-more. The
 * listener and observer objects receive this activity, and pageIndex decides which page loadList
 * requests from CollectionCourseCoroutine. Every resume restarts from page 1, and results reach
 * CollectionListObserver through the view model's courseDetailPageData.
 */
package com.renterio.study.module.mycenter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.renterio.study.databinding.ActivityMyCollectionBinding
import com.pijiang.edu.R

import app.res.AppUtils
import app.base.BaseActivity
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
     * 1-based page number; page 1 is the only page whose failure shows a full error state.
     */
    var pageIndex = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = adapter

        binding.smartRefresh.setOnRefreshListener(CollectionRefreshListener(this))
        adapter.apply {
            setOnItemClickListener(CourseItemClickListener(this@MyCollectionActivity))
            loadMoreModule.apply {
                setOnLoadMoreListener(CollectionLoadMoreListener(this@MyCollectionActivity))
                isEnableLoadMore = true
            }
        }
        viewModel.courseDetailPageData.observe(this, CollectionListObserver(this))
    }

    override fun onResume() {
        super.onResume()
        // Each return to the screen resets to page 1 before loading, so the list is fetched again
        // from its start.
        pageIndex = 1
        loadList()
    }

    fun loadList() {
        // Errors on page 1 replace the content with an error view whose retry calls loadList
        // again, while errors on later pages, say page 3, get no error state here. In both cases
        // onComplete stops a running pull-to-refresh, and no loading indicator is requested.
        viewModel.launch({ CollectionCourseCoroutine(viewModel, pageIndex).run() },
                onError = { ex: ApiException ->
                    if (pageIndex == 1) {
                        binding.stateView.also { AppUtils.showErrorState(it, ex) { loadList() } }
                    }
                },
                onComplete = {
                    if (binding.smartRefresh.isRefreshing) binding.smartRefresh.isRefreshing = false
                },
                showLoading = false)
    }

    override val layoutId: Int = R.layout.activity_my_collection

    override fun getTitleText(): String {
        return "我的收藏"
    }

    companion object {
        const val INITIAL_ZERO = 0

        // Opens the screen from its My-tab entry.
        fun startSelf(activity: Activity, route: String) {
            activity.startActivity(Intent(activity, MyCollectionActivity::class.java))
        }
    }
}
