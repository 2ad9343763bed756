/*
 * Runs the learning-detail screen for one term. onCreate reads the term id from the intent, wires
 * the back and menu buttons, pull-to-refresh, a state view and a vertical list, and observes the
 * view model's items through an ItemsObserver. onResume asks the view model to load the detail for
 * that id, and both of that load's callbacks close the refresh indicator. updateTitleBarAlpha sets
 * the title bar's opacity from a view's scroll position.
 */
package com.renterio.study.module.learning.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.base.ItemListAdapter
import app.calendar.live.LearningHolders
import app.calendar.view.LessonActionHandler
import app.homework.upload.HandHomeWorkViewModel
import app.main.study.module.feature.learn.ItemsObserver
import app.main.study.module.feature.learn.LoadingStateCallback
import app.main.study.module.feature.learn.RefreshListener
import app.main.study.module.feature.learn.ScrollListener
import app.res.AppUtils
import com.renterio.study.databinding.ActivityLearningDetailBinding
import com.renterio.study.module.learning.detail.DetailActivity
import com.pijiang.edu.R
import unnamed.LearningDetailClickListener
import unnamed.LearningItemClickHandler
import java.lang.ref.WeakReference

class LearningDetailActivity : BaseActivity<HandHomeWorkViewModel, ActivityLearningDetailBinding>() {

    companion object {

        /**
         * Default for the termId extra, and onCreate treats a term id of 0 as missing.
         */
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun start(cxt: Context, termId: Long) {
            // Launching is handed entirely to DetailActivity.launch with the same id.
            DetailActivity.launch(cxt, termId)
        }

    }

    var termId: Long = 0

    lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * The adapter gets the oldLearningDetail holders when the activity is constructed, before
     * onCreate attaches it to the list.
     */
    val adapter = ItemListAdapter().apply { holders += LearningHolders.oldLearningDetail }

    override fun getLayoutId2(): Int {
        return R.layout.activity_learning_detail
    }

    override fun usesTitleLayout(): Boolean {
        return false
    }

    override fun getTitleText(): String {
        return "学习详情"
    }

    var pagerAdapter: LessonActionHandler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.let {
            termId = it.getLongExtra("termId", DEFAULT_VALUE.toLong())
        }

        // A missing or zero id shows a toast and skips the rest of the setup, including attaching
        // the adapter and observing items.
        if (termId == 0L) {
            AppUtils.showToast(-1, "课程ID不能为空")
            return
        }

        if (pagerAdapter == null) {
            pagerAdapter = LessonActionHandler(this, supportFragmentManager)
        }

        // The shared listener class tells the back button (kind 0) from the menu button (kind 1)
        // by its first argument.
        binding.ivBack.setOnClickListener(LearningDetailClickListener(0, this))
        binding.ivMenu.setOnClickListener(LearningDetailClickListener(1, this))
        // Only pull-down refresh is enabled, so load-more never fires.
        binding.smartRefresh.setEnableLoadMore(false)
        binding.smartRefresh.setEnableRefresh(true)

        binding.smartRefresh.setOnRefreshListener(RefreshListener(this))

        viewModel.observeState(this, binding.stateView, LoadingStateCallback(this))

        linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = linearLayoutManager
        linearLayoutManager.orientation = RecyclerView.VERTICAL

        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(ScrollListener(this))
        // The same kind scheme separates whole-item clicks (0) from clicks on child views inside
        // an item (1).
        adapter.onItemClick = LearningItemClickHandler(0, this)
        adapter.onItemChildClick = LearningItemClickHandler(1, this)

        viewModel.items.observe(this, ItemsObserver(this))
    }


    override fun onResume() {
        super.onResume()
        // The detail reloads on every resume, not just on create, so returning from another screen
        // refreshes it; the callbacks end the pull-to-refresh once loading finishes or fails.
        viewModel.loadLearningDetail(termId, { binding.smartRefresh.finishRefresh() }) {
            binding.smartRefresh.finishRefresh()
        }
    }

    // Fades the title bar in as the given view scrolls up out of sight; without a view the bar is fully opaque.
    fun updateTitleBarAlpha(view: View?) {
        if (view == null) {
            binding.titleLay.setBackgroundColor(Color.argb(255, 255, 255, 255))
            binding.tvTitle.setTextColor(Color.argb(255, 31, 31, 31))
        } else {
            val height = view.height
            val top = view.top
            // Any positive top keeps the bar opaque. At top 0 or above the edge, alpha is computed
            // below instead, so top 0 itself gives alpha 0.
            if (top > 0) {
                binding.titleLay.setBackgroundColor(Color.argb(255, 255, 255, 255))
                binding.tvTitle.setTextColor(Color.argb(255, 31, 31, 31))
            } else {
                // Alpha grows with how far the view has moved above its parent and reaches 255
                // after half its height. With height 200 and top -50, integer math gives
                // 50*255*2/200 = 127, and a top of -100 or lower clamps to 255.
                var alpha = Math.abs(top) * 255 * 2 / height
                if (alpha > 255) {
                    alpha = 255
                }
                // Only alpha changes; the background and text keep their white and dark grey RGB
                // values.
                val backgroundColor = Color.argb(alpha, 255, 255, 255)
                val titleColor = Color.argb(alpha, 31, 31, 31)
                binding.titleLay.setBackgroundColor(backgroundColor)
                binding.tvTitle.setTextColor(titleColor)
            }
        }
    }
}
