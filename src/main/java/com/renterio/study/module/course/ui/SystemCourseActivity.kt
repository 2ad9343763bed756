/*
 * Shows the full list of system courses in a RecyclerView with tabs and pull-to-refresh. Each
 * listener and observer is a separate object that is handed this activity. onCreate wires the
 * list, tabs and refresh control first, then observes the view model's state and items, shows the
 * initial state, and only then asks for the courses, so any result arrives at observers that are
 * already registered.
 */
package com.renterio.study.module.course.ui

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import app.base.ItemListAdapter
import app.calendar.live.CourseHolders
import app.course.systemui.CourseListObserver
import app.course.systemui.CourseScrollListener
import app.course.systemui.ReloadAction
import app.course.systemui.RetryListener
import app.course.systemui.TabSelectListener
import app.course.systemui.TermCardClickHandler
import app.course.viewmodel.SystemCourseViewModel
import com.renterio.study.databinding.ActivitySystemCourseBinding
import com.pijiang.edu.R

/**
 * 全部系统课.
 */
class SystemCourseActivity : BaseActivity<SystemCourseViewModel, ActivitySystemCourseBinding>() {

    /**
     * Created on first access in onCreate, with the system-course holders added before the
     * RecyclerView gets it.
     */
    val adapter by lazy { ItemListAdapter().apply { holders += CourseHolders.systemCourses } }
    val linearLayoutManager by lazy { LinearLayoutManager(this@SystemCourseActivity) }
    /**
     * Not read in this class; these public fields can be read or set by the objects that are given
     * this activity.
     */
    var courseName: String? = null
    var selectedTab: Int = 0
    var isRefreshing: Boolean = false

    override fun getTitleText(): String = "全部系统课"

    override fun getLayoutId2(): Int = R.layout.activity_system_course

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = linearLayoutManager
        adapter.onItemClick = TermCardClickHandler(this)
        binding.recyclerView.addOnScrollListener(CourseScrollListener(this))

        binding.tabLayout.addOnTabSelectedListener(TabSelectListener(this))

        // 配置刷新控件
        binding.refreshLayout.setOnRefreshListener(RetryListener(this))
        // Only pull-to-refresh is turned on; load-more stays off.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableRefresh(true)

        viewModel.observeState(this, binding.stateView, ReloadAction(this))
        viewModel.items.observe(this, CourseListObserver(this))

        binding.stateView.showInitialState()
        // Called last so the items observer above is in place for the result.
        viewModel.getSystemCourse()
    }

    companion object

}
