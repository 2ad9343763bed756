/*
 * Hosts a tabbed course view for the term id passed in the intent. onCreate stores the id in the
 * view model, attaches a DetailRenderObserver to its detail data and wires the tab layout to a
 * pager, and each onResume reloads through loadData. The pages come from TabPagerAdapter, whose
 * tabs list is replaced by rebuild, and every page is a LearningDetailFragment sharing the
 * activity's view model. launch sends only logged-in users here, and everyone else goes to
 * AccountActivity.
 */
package com.renterio.study.module.learning.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.LiveData
import app.res.AppUtils
import app.base.BaseActivity
import app.base.ListItem
import app.learning.detail.DetailRenderObserver
import app.learning.detail.DetailViewModel
import app.learning.detail.EmptyTabListener
import app.learning.detail.LearningDetailFragment
import app.learning.detail.OpenCourseDetailListener
import app.learning.detail.RetryAction
import app.homework.model.PagerVO
import app.bootstrap.AppStore
import app.audio.play.AudioLearning
import com.renterio.study.databinding.ActivityLearningDetailNewBinding
import com.renterio.study.module.account.AccountActivity
import com.pijiang.edu.R

class DetailActivity : BaseActivity<DetailViewModel, ActivityLearningDetailNewBinding>() {
    override fun getTitleText(): String {
        return ""
    }

    override fun getLayoutId2(): Int = R.layout.activity_learning_detail_new

    val pagerAdapter = TabPagerAdapter(supportFragmentManager)

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra and an explicit 0 both come out as 0, which is rejected below with a
        // toast before any view setup.
        val termId = intent?.getLongExtra("termId", 0L) ?: 0L
        if (termId == 0L) {
            AppUtils.showToast(-1, "课程ID不能为空")
            return
        }
        viewModel.termId = termId
        viewModel.detail.observe(this, DetailRenderObserver(this))

        binding.tabLayout.addOnTabSelectedListener(EmptyTabListener())
        binding.viewpager.adapter = pagerAdapter
        // Keeps up to three pages on each side of the current one alive, so switching to nearby
        // tabs does not recreate their fragments.
        binding.viewpager.offscreenPageLimit = 3
        binding.tabLayout.setupWithViewPager(binding.viewpager)
        binding.tvTitle.setOnClickListener(OpenCourseDetailListener(this))
        updateCenterTitle("课程列表")
        setBackButtonVisible(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is reached through the AudioLearning object rather than this activity, so
        // playback is stopped here when the screen is destroyed.
        AudioLearning.player.stop()
    }

    override fun onResume() {
        super.onResume()
        loadData()
    }

    /**
     * Both callbacks clear the loading state and hide stateView, and the second then shows the
     * error with a RetryAction bound to this activity.
     */
    fun loadData() {
        toggleLoading(true)
        viewModel.loadDetail(
            {
                toggleLoading(false)
                binding.stateView.visibility = View.GONE
            },
            {
                toggleLoading(false)
                binding.stateView.visibility = View.GONE
                binding.stateView.showError(RetryAction(this))
            })
    }

    inner class TabPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        val tabs = mutableListOf<PagerVO<LiveData<List<ListItem>>>>()

        /** Shows these tabs (a title and its list each) as the pages. */
        fun rebuild(list: List<PagerVO<out LiveData<List<ListItem>>>>) {
            tabs.clear()
            // Each entry is copied into a new PagerVO so that the out-projected input fits the
            // invariant tabs list.
            list.forEach { tabs.add(PagerVO(it.title, it.data)) }
            notifyDataSetChanged()
        }
        override fun getCount(): Int = tabs.size

        override fun getPageTitle(position: Int): CharSequence? {
            return tabs[position].title
        }

        /**
         * The pager calls this only when it has no fragment for the position, and each new page
         * gets the activity's view model and its position as tabIndex.
         */
        override fun getItem(position: Int): Fragment {
            val viewModel = this@DetailActivity.viewModel
            val fragment = LearningDetailFragment()
            fragment.viewModel = viewModel
            fragment.tabIndex = position
            return fragment
        }
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0

        fun launch(cxt: Context, id: Long) {
            if (AppStore.isLoggedIn()) {
                val intent = Intent(cxt, DetailActivity::class.java)
                intent.putExtra("termId", id)
                cxt.startActivity(intent)
                return
            }
            AccountActivity.start(cxt)
        }
    }

}
