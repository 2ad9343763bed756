/*
 * Runs a course keyword search screen. Keywords are checked against a sensitive-word filter loaded
 * from a raw resource, recorded in a FrequencyCache whose records are drawn as tappable history
 * tags, and sent to the view model one page at a time. A search starts in ActionClickListener
 * (action 0), which stores keyword and calls resetAndSearch; that call launches
 * courseByKeyCoroutine with the current pageIndex and keyword. The courseResult observer replaces
 * or appends the adapter's list and advances pageIndex, so after each applied result pageIndex
 * names the next page to request. The groupHot view's tag holds a Boolean flag that
 * updateHotVisibility combines with the hot keyword list, and keyboard show and hide switch
 * between history and results.
 */
package com.renterio.study.module.search

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.res.AppUtils
import app.util2.ScreenUtils
import app.base.BaseActivity
import app.error.ServerApi
import app.course.adapter.SearchCourseAdapter
import k.a.a.a.search.courseByKeyCoroutine
import k.a.a.a.search.CourseItemClickListener
import k.a.a.a.search.ErrorHandler
import k.a.a.a.search.HotKeywordsHandler
import k.a.a.a.search.NoopAction
import k.a.a.a.search.SearchRefreshListener
import k.a.a.a.search.SearchStateHandler
import k.a.a.a.search.SearchViewModel
import app.util.FrequencyCache
import app.util.RecordDescComparator
import app.util.SensitiveWordFilter
import app.util.flowableSubscribeBy
import com.renterio.study.data.dto.HomeCourseDetailDTO
import app.live.overlay.KeyboardVisibilityWatcher
import com.renterio.study.databinding.ActivitySearchBinding
import com.pijiang.edu.R
import java.util.Collections

class SearchActivity : BaseActivity<SearchViewModel, ActivitySearchBinding>() {

    /**
     * Null until onCreate builds it; the search action treats a null filter as finding nothing.
     */
    private var sensitiveFilter: SensitiveWordFilter? = null

    /**
     * Set only when a search passes the filter; resetAndSearch sends it to the view model and the
     * result observer hands it to the adapter.
     */
    private var keyword: String = ""

    /**
     * Page to request next. Page 1 replaces the adapter's list, and any higher page is appended to
     * it.
     */
    var pageIndex = 1

    private val resultAdapter = SearchCourseAdapter()

    /**
     * Assigned in onCreate before any listener is attached, because the search and clear actions
     * and onDestroy all use it.
     */
    private lateinit var frequencyManager: FrequencyCache


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        sensitiveFilter =
            SensitiveWordFilter(resources.openRawResource(
                R.raw.sensitive))

        // History is trimmed before refreshHistory, so the first tags drawn come from the records
        // left after trimTo(10).
        frequencyManager = FrequencyCache(this, "SearchActivity", 2)
        frequencyManager.trimTo(10)
        refreshHistory()

        setTitleBarVisible(false)

        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = resultAdapter
        resultAdapter.loadMoreModule.apply {
            setOnLoadMoreListener(SearchRefreshListener(this@SearchActivity))
            isEnableLoadMore = true
        }
        resultAdapter.setOnItemClickListener(CourseItemClickListener(this))

        binding.tvSearch.setOnClickListener(
            ActionClickListener(
                0,
                this
            )
        )
        binding.clEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {
                // The search button is enabled only while the box has text, and a null Editable
                // counts as length 0.
                binding.tvSearch.isEnabled = (p0?.length ?: 0) > 0
            }
        })

        binding.clEdit.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(p0: TextView?, p1: Int, p2: KeyEvent?): Boolean {
                // Returning false leaves default editor handling in place; the empty-text check in
                // ActionClickListener still guards the search itself.
                if (p1 == EditorInfo.IME_ACTION_SEARCH) binding.tvSearch.callOnClick()
                return false
            }
        })
        // Keyboard up shows history and, if hot keywords exist, the hot group, and it hides
        // results. Keyboard down does the reverse, and the tag flag keeps hot hidden.
        KeyboardVisibilityWatcher(this, null).listener = object : KeyboardVisibilityWatcher.Callback {
            override fun onVisible() {
                binding.groupHot.setTag(true)
                updateHotVisibility()
                binding.groupSearchList.visibility = View.VISIBLE
                binding.groupResult.visibility = View.GONE
            }

            override fun onHidden() {
                binding.groupSearchList.visibility = View.GONE
                binding.groupHot.setTag(false)
                updateHotVisibility()
                binding.groupResult.visibility = View.VISIBLE
            }

        }
        binding.ivBack.setOnClickListener(ActionClickListener(1, this))

        binding.tvSearchListClear.setOnClickListener(ActionClickListener(2, this))

        viewModel.courseResult.observe(this) {
            // The adapter gets the keyword that produced this page before its data changes.
            resultAdapter.keyword = keyword
            // Later pages are appended and the whole list is re-sorted by course type, which the
            // adapter heads each run of (a stable sort keeps the server's order inside a type). The
            // sort can move rows that are already shown, so the whole list is refreshed.
            if (pageIndex != 1) {
                resultAdapter.data.addAll(it.list)
                resultAdapter.data.sortBy { data -> (data as HomeCourseDetailDTO).courseType }
                val oldSize = resultAdapter.data.size - it.list.size
                resultAdapter.notifyDataSetChanged()
                if (it.list.size == resultAdapter.data.size) resultAdapter.notifyDataSetChanged()
            } else {
                // An empty first page shows the empty state and returns early, so pageIndex stays
                // 1 and the load-more state is not touched.
                if (it.list.isNullOrEmpty()) {
                    binding.stateView.showState(
                        "没有找到你想要的内容\n" +
                                "换个关键词试试吧", R.drawable.ic_no_course
                    )
                    return@observe
                } else {
                    // The first page is sorted by course type the same way later pages are, and
                    // the sorted list is written back onto the result.
                    it.list = it.list.sortedBy { data -> data.courseType }
                    resultAdapter.setList(it.list)
                }
            }
            binding.tvResultCounts.text = "搜索结果：找到${it.totalCount}个相关课程"

            // Example: the first search sends page 1, and a non-empty reply sets the list and
            // moves pageIndex to 2. A later call with reset false then requests page 2.
            pageIndex++


            if (it.list.isNullOrEmpty()) {
                resultAdapter.loadMoreModule.loadMoreEnd()
            } else resultAdapter.loadMoreModule.loadMoreComplete()

            if (!it.hasNextPage) {
                resultAdapter.loadMoreModule.loadMoreEnd()
            }

        }

        // Old tags are removed before re-adding, so repeated emissions do not pile up duplicate
        // hot keywords.
        viewModel.hotKeywords.observe(this) {
            val keywords = viewModel.hotKeywords.value
            if (!keywords.isNullOrEmpty()) {
                updateHotVisibility()

                binding.hotkeyContent.removeAllViews()
                keywords.forEach {
                    addKeywordView(binding.hotkeyContent, it.searchKey)
                }
            }
        }

        // Hot keywords are requested once per onCreate, after the observer above is registered;
        // both handlers receive the view model.
        ServerApi.instance.getHotSearchKeywords()
            .flowableSubscribeBy(ErrorHandler(viewModel), onNext = HotKeywordsHandler(viewModel))
    }

    override val layoutId: Int
        get() = R.layout.activity_search
    override fun getTitleText(): String = "搜索"

    /**
     * Frequency changes made on this screen, including updates and clears, reach
     * frequencyManager.save() before the activity is torn down.
     */
    override fun onDestroy() {
        frequencyManager.save()
        super.onDestroy()
    }

    /**
     * Builds the tags for both hot keywords and history. A tap copies the tag text into the box,
     * puts the cursor at its end and clicks search, so tapped words go through the same filter and
     * history path as typed ones.
     */
    private fun addKeywordView(parent: ViewGroup, text: String?) {
        val tv = TextView(this)
        tv.text = text
        tv.gravity = Gravity.CENTER_VERTICAL
        tv.setTextColor(tagTextColor)
        tv.setBackgroundResource(R.drawable.search_input_background)
        tv.setPadding(tagPadding, 0, tagPadding, 0)
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        tv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (v is TextView) {
                    val curText = v.text
                    if (curText.isNullOrEmpty()) return
                    binding.clEdit.setText(curText)
                    binding.clEdit.setSelection(curText.length)
                    binding.tvSearch.callOnClick()
                }
            }

        })
        parent.addView(
            tv, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                tagHeight
            )
        )
    }

    /**
     * Sorting happens only when there are at least two records, and then all history tags are
     * rebuilt from the records in their new order.
     */
    private fun refreshHistory() {
        val list = frequencyManager.records
        if (list.size > 1) Collections.sort(list, RecordDescComparator())
        binding.searchListContent.removeAllViews()
        for (record in list) {
            addKeywordView(binding.searchListContent, record.key)
        }
    }

    /**
     * A missing or non-Boolean tag counts as true, so hot keywords show by default, but only when
     * the hot list is non-empty.
     */
    private fun updateHotVisibility() {
        val showHot = binding.groupHot.tag as? Boolean ?: true
        val keywords = viewModel.hotKeywords.value
        if (showHot && !keywords.isNullOrEmpty()) binding.groupHot.visibility = View.VISIBLE
        else binding.groupHot.visibility = View.GONE
    }

    // action 0: search, 1: back, 2: clear search history
    class ActionClickListener(val action: Int, val activity: SearchActivity) :
        View.OnClickListener {
        /**
         * Any action code other than 0, 1 or 2 does nothing.
         */
        override fun onClick(v: View?) {
            when (action) {
                0 -> {
                    val editable = activity.binding.clEdit.text
                    editable?.toString()?.let {
                        if (it.isNotEmpty()) {
                            val filter = activity.sensitiveFilter
                            // A filtered word clears the box and stops before keyword, history or
                            // paging change.
                            if (filter?.containsSensitiveWord(it, 1) == true) {
                                AppUtils.showToast(-1, "涉及敏感词，无法操作")
                                activity.binding.clEdit.setText("")
                                return
                            }
                            activity.keyword = it
                            activity.frequencyManager.updateFrequency(it)
                            activity.refreshHistory()
                            activity.resetAndSearch()
                            activity.binding.groupHot.tag = false
                            activity.binding.groupSearchList.visibility = View.GONE
                            activity.binding.groupResult.visibility = View.VISIBLE
                        }
                    }
                }
                1 -> {
                    activity.finish()
                }
                2 -> {
                    // The records list is cleared in place and the tags are redrawn empty; saving
                    // happens later in onDestroy.
                    activity.frequencyManager.records.clear()
                    activity.refreshHistory()
                }
            }
        }
    }

    companion object {
        /**
         * Tag sizes are converted from dp once, when the companion is first loaded.
         */
        private val tagHeight = ScreenUtils.dpToPx(28f)
        private val tagPadding = ScreenUtils.dpToPx(16f)
        private val tagTextColor = Color.parseColor("#ff333333")

        /**
         * With reset true, paging restarts at page 1 and history and hot are hidden. With reset
         * false, nothing is reset and the pageIndex already advanced by the observer is requested.
         */
        fun SearchActivity.resetAndSearch(reset: Boolean = true) {
            if (reset) {
                pageIndex = 1
                binding.groupSearchList.visibility = View.GONE
                binding.groupHot.tag = false
                updateHotVisibility()
            }
            viewModel.launch(
                { viewModel.courseByKeyCoroutine(
                    pageIndex,
                    keyword
                ) },
                SearchStateHandler(this),
                onComplete = NoopAction
            )
        }
    }

}
