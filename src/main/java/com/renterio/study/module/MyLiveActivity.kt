/*
 * Screen listing live courses. onCreate wires a vertical list to MyLiveCourseAdapter,
 * pull-to-refresh, item clicks and an observer on viewModel.myCourses, and each onResume fetches
 * the courses again through GetMyLiveCourseCoroutine. Results reach the list through the LiveData
 * observer, while loadData's callbacks only handle errors and loading state.
 */
package com.renterio.study.module

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.res.showError
import app.base.BaseActivity
import app.mylive.ui.CourseClickListener
import app.mylive.ui.LiveListObserver
import app.mylive.ui.PullRefreshListener
import app.mylive.ui.ShowLoadingTask
import app.course.browse.GetMyLiveCourseCoroutine
import app.course.browse.HomeViewModel
import app.course.adapter.MyLiveCourseAdapter
import com.renterio.study.databinding.ActivityMyLiveBinding

class MyLiveActivity : BaseActivity<HomeViewModel, ActivityMyLiveBinding>(){
    val adapter = MyLiveCourseAdapter()

    companion object{
        @JvmField
        val DEFAULT_STATE = 0
    }
    override fun getTitleText() = "我的直播"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.rvList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false)
        binding.rvList.adapter = adapter
        binding.srLayout.setOnRefreshListener(PullRefreshListener(this))
        adapter.setOnItemClickListener(CourseClickListener(this))
        viewModel.myCourses.observe(this, LiveListObserver(this))
    }

    override val layoutId get() = com.pijiang.edu.R.layout.activity_my_live

    override fun onResume() {
        super.onResume()
        // Reloading on each resume refreshes the list after returning from another screen, with
        // the loading indicator shown.
        loadData(true)
    }
    fun loadData(isShowLoading: Boolean){
        viewModel.launch(
            GetMyLiveCourseCoroutine(viewModel, null),
            {
                // On failure the state view shows the error and is given a ShowLoadingTask bound
                // to this activity.
                binding.stateView.showError(it, ShowLoadingTask(this))
            },
            onComplete = {
                toggleLoading(false)
                if (binding.srLayout.isRefreshing) {
                    // Stops the pull-to-refresh spinner when loading completes; the check skips
                    // the reset when the load came from onResume rather than a pull.
                    binding.srLayout.isRefreshing = false
                }
            }, showLoading = isShowLoading)
    }
}
