/*
 * Shows one subject's paged course list inside a pull-to-refresh layout. The view model must be
 * assigned and subjectId set before the view is created: onCreateView binds viewModel, and
 * onViewCreated looks up the subject's live data in termLiveDataMap and starts the first load.
 * Pull-down calls loadData(true) and pull-up calls loadData(false). Each call asks
 * listTermSelections for one page. Items reach the adapter through the observer on that subject's
 * live data, while the pagination callback updates pageIndex and the refresh controls.
 */
package app.course.browse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ItemListAdapter
import app.base.LoadingFragment
import app.calendar.live.CourseHolders
import app.error.ApiException
import app.error.ServerApi
import app.res.showError
import app.util.subscribeApi
import com.renterio.study.data.dto.PaginationInfoDTO
import com.renterio.study.data.dto.TermSectionListReqDTO
import com.renterio.study.databinding.FragmentCourseListBinding
import com.pijiang.edu.R
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import java.lang.ref.WeakReference
import unnamed.CourseItemClickHandler

/**
 * 课程列表
 */
class CourseListFragment : LoadingFragment() {

    /**
     * lateinit: it must be assigned before onCreateView, which reads it without a check.
     */
    lateinit var viewModel: CourseCenterViewModel

    /**
     * Weak reference to the binding; once it is cleared, onViewCreated and loadData return without
     * doing anything.
     */
    private var bindingRef: WeakReference<FragmentCourseListBinding>? = null

    /**
     * Key into viewModel.termLiveDataMap; the value -1 means no subject tag is added to the
     * request.
     */
    var subjectId: Long = 0 // 科目 id

    /**
     * Last page number requested or confirmed by the server; loadData pre-increments it, so 0
     * makes the first request ask for page 1.
     */
    private var pageIndex: Int = INITIAL_INDEX


    companion object {
        /**
         * 初始页码
         */
        internal const val INITIAL_INDEX: Int = 0
    }

    /**
     * Created once with the fragment, so the same adapter and holder list are reused if the view
     * is recreated.
     */
    private val adapter: ItemListAdapter = ItemListAdapter().apply { holders += CourseHolders.courseCenter }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val dataBinding = DataBindingUtil.inflate<FragmentCourseListBinding>(
            inflater, R.layout.fragment_course_list, container, false
        )
        bindingRef = WeakReference(dataBinding)
        dataBinding.viewModel = viewModel
        dataBinding.lifecycleOwner = this
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = bindingRef?.get() ?: return

        binding.smartRefresh.setEnableLoadMore(true)
        with(binding.smartRefresh) {
            setEnableRefresh(true)
            // 上拉加载更多
            setOnLoadMoreListener(OnLoadMoreListener { loadData(false) })
            // 下拉刷新
            setOnRefreshListener { loadData(true) }
        }
        val layoutManager = LinearLayoutManager(context)
        // 垂直列表
        binding.rvList.layoutManager = layoutManager

        layoutManager.orientation = RecyclerView.VERTICAL
        binding.rvList.adapter = this.adapter
        this.adapter.onItemClick = CourseItemClickHandler(0, this)
        this.adapter.onItemChildClick = CourseItemClickHandler(1, this)

        binding.stateView.showInitialState()

        // If there is no live data for subjectId, nothing is observed here, and loadData then
        // reports the missing subject in the state view.
        val dataLiveData = viewModel.termLiveDataMap[subjectId]

        // 观察课程列表数据，设置adapter的数据源
        dataLiveData?.observe(viewLifecycleOwner, Observer {
            // The observed list replaces the adapter's items whole, and every row is redrawn.
            this.adapter.items = it
            this.adapter.notifyDataSetChanged()
        })

        loadData(true)
    }

    /**
     * 刷新/加载更多数据
     *
     * @param refresh 是否是刷新数据
     */
    fun loadData(refresh: Boolean) {
        val binding = bindingRef?.get() ?: return
        // 刷新重置数据
        if (refresh) {
            binding.smartRefresh.setEnableLoadMore(true)
            this.pageIndex = INITIAL_INDEX
        }

        // Example: after a refresh pageIndex is 0, so currentPage is 1; once page 1 has loaded, a
        // pull-up requests page 2.
        val currentPage = ++this.pageIndex

        // pageIndex takes the server's page number, and load-more is switched off only when
        // hasNextPage is false; a null hasNextPage leaves it on.
        val onPageLoaded: (pagination: PaginationInfoDTO) -> Unit = { pagination ->
            this.pageIndex = pagination.pageIndex
            if (pagination.hasNextPage == false) {
                binding.smartRefresh.setEnableLoadMore(false)
            }
            binding.stateView.visibility = View.GONE
            binding.smartRefresh.finishRefresh()
            binding.smartRefresh.finishLoadMore()
        }

        // Rolls pageIndex back, so the next pull-up asks for the same page again; the retry action
        // in the state view restarts from page 1.
        val onError: (ApiException) -> Unit = { exception ->
            this.pageIndex = currentPage - 1
            binding.stateView.showError(exception) { loadData(true) }
            binding.smartRefresh.finishRefresh()
            binding.smartRefresh.finishLoadMore()
        }
        val viewModel = binding.viewModel ?: return
        // 根据科目id绑定的viewModel.termLiveDataMap对应数据是否还加载
        val dataLiveData = viewModel.termLiveDataMap[subjectId]
        if (dataLiveData == null) {
            onError.invoke(ApiException(-99999, "没有此科目"))
            return
        }
        // The first page clears the old list before the request, so a refresh never appends to
        // stale items; this runs before the grade check, so a missing grade still leaves the list
        // empty.
        if (currentPage <= 1) dataLiveData.value?.clear()

        if (viewModel.selectedTag == null) {
            onError.invoke(ApiException(-99999, "没有选择年级"))
            return
        }
        // 课程Tag(学段)和科目Tag作为参数请求教学的课程列表
        // 选中指定的年级tag
        val tagArray = arrayListOf<Long>()
        // Example: grade tag id 5 and subjectId 12 give [5, 12]; a tag id of 0 or less is left
        // out, and subjectId -1 gives just [5].
        viewModel.selectedTag?.let { tag -> if (tag.id > 0) tagArray.add(tag.id) }
        if (subjectId != -1L) tagArray.add(subjectId) // 按科目id筛选
        // Page size is fixed at 20.
        val reqDTO = TermSectionListReqDTO(
            currentPage, 20,
            viewModel.selectedIndex, null, null, tagArray
        )
        val observable = ServerApi.getInstance().listTermSelections(reqDTO)

        val onSuccess: (pagination: PaginationInfoDTO) -> Unit =
            TermPageLoadAction(viewModel, dataLiveData, onPageLoaded)

        // Failures go through ErrorForwardAction wrapping onError; success goes to onSuccess,
        // which was built from the view model, the subject's live data and onPageLoaded.
        observable.subscribeApi(ErrorForwardAction(onError), onSuccess)
    }
}
