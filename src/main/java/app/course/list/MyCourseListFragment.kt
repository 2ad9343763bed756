/*
 * Shows one list of the user's courses, current or past, fed by a LiveData tab from
 * MyCourseViewModel. onCreateView resolves the view model if the creator left it unset, restores
 * listType and courseId from saved state and inflates the binding. onViewCreated needs that
 * binding; it then wires pull-to-refresh, the RecyclerView and two CourseItemActionHandler
 * instances, and observes the tab chosen by listType and courseId. Each emission either fills the
 * adapter or shows the empty state, and always ends the refresh.
 */
package app.course.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renterio.study.databinding.FragmentMyCourseListBinding
import com.pijiang.edu.R
import app.base.LoadingFragment as BaseFragment
import app.base.ItemListAdapter
import app.base.ListItem
import app.util2.ScreenUtils
import album.ui.SpacingDecoration
import app.calendar.live.CourseHolders

/**
 * 我的课程列表
 */
class MyCourseListFragment : BaseFragment() {

    /**
     * Assigned in onCreateView. onViewCreated and requireBinding read it, and reading it any
     * earlier throws.
     */
    lateinit var binding: FragmentMyCourseListBinding
    /**
     * Set by the creator; a page that the fragment manager recreates takes the activity's one in onCreateView.
     */
    lateinit var viewModel: MyCourseViewModel

    private val requireBinding: FragmentMyCourseListBinding
        get() = binding

    internal var listType = 0 // 是否是在上的，0，表示在上课程，1 表示往期课程

    /**
     * Registers CourseHolders.myCourses as the adapter's holders once, when the fragment is built.
     */
    private val adapter = ItemListAdapter().apply { holders += CourseHolders.myCourses }
    /**
     * Starts at -1 and is passed to termTabAt or recentTabAt to pick the data source.
     */
    var courseId = -1 // 课程id

    /**
     * 条目点击的回调
     */
    private val rowActionHandler: (View,Int,ListItem)->Unit =
        CourseItemActionHandler(0,this)
    /**
     * 条目内子控件点击的回调
     */
    private val itemClickHandler: (View,Int,ListItem)->Unit =
        CourseItemActionHandler(1,this)

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        // The activity-scoped provider gives every fragment of that activity the same view model
        // instance.
        if (!::viewModel.isInitialized) viewModel = ViewModelProvider(requireActivity()).get(MyCourseViewModel::class.java)
        savedInstanceState?.let {
            listType = it.getInt("listType")
            courseId = it.getInt("courseId")
        }
        binding = DataBindingUtil.inflate(inflater,
            R.layout.fragment_my_course_list,
            container,
            false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireBinding.smartRefresh.setEnableLoadMore(false)//禁止 上拉加载更多
        requireBinding.smartRefresh.setEnableRefresh(true)//允许 刷新
        requireBinding.smartRefresh.setOnRefreshListener(SmartRefreshListener(this))


        val layoutManager = LinearLayoutManager(context)
        requireBinding.rvList.layoutManager = layoutManager
        layoutManager.orientation = RecyclerView.VERTICAL
        requireBinding.rvList.adapter = adapter
        requireBinding.rvList.addItemDecoration(SpacingDecoration(ScreenUtils.dpToPx(15f)))

        // Kind 0 handles whole-row clicks and kind 1 handles clicks on views inside a row.
        adapter.onItemClick = rowActionHandler
        adapter.onItemChildClick = itemClickHandler

        requireBinding.stateView.showInitialState()


        // listType 0 selects termTabAt and any other value selects recentTabAt. A null tab
        // registers no observer, so the initial state stays.
        viewModel.run {
            (if (0 == listType)
                termTabAt(courseId)
            else
                recentTabAt(courseId))?.run {
                // The observer is bound to the view's lifecycle, so a recreated view does not
                // stack a second observer.
                data?.observe(this@MyCourseListFragment.viewLifecycleOwner,
                    {
                        // A null or empty list shows the empty state with ShowEmptyState.
                        // Otherwise the adapter's whole list is replaced and fully redrawn.
                        if (it != null && (it as List<*>).isNotEmpty()) {
                            requireBinding.stateView.visibility = View.GONE
                            adapter.currentList = it as List<ListItem>
                            adapter.notifyDataSetChanged()
                        } else {
                            requireBinding.stateView.showEmpty(
                                listener = ShowEmptyState(this@MyCourseListFragment)
                            )
                        }

                        // Runs on every emission, so a pull-to-refresh always ends, even when no
                        // rows arrived.
                        requireBinding.smartRefresh.finishRefresh()
                        requireBinding.stateView.visibility = View.GONE
                    })
            }
        }

    }

    /**
     * Saves the two values that onCreateView reads back when the fragment is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("listType", listType)
        outState.putInt("courseId", courseId)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun initData() {
    }

    internal fun loadCourses() {
        // Reloads through the view model; results and errors go to FinishRefreshAction and ErrorHandler.
        viewModel.loadMineTerms(FinishRefreshAction(this), ErrorHandler(this))
    }

}

/** The fragment's reload and its binding, as its handlers reach them. */
internal fun loadCourses(fragment: MyCourseListFragment) = fragment.loadCourses()
/**
 * Returns the lateinit binding directly, so it throws if called before onCreateView.
 */
internal fun requireBinding(fragment: MyCourseListFragment) = fragment.binding
