/*
 * Shows one category's courses in a refreshable list and opens a course's web detail page on tap.
 * onCreateView builds the binding and the fragment-scoped view model, onViewCreated wires the
 * list, pull-to-refresh and the categoryCourses observer, and onResume starts a load, so both
 * lateinit fields must be set before the later callbacks run. Both load paths report errors
 * through the state view with a retry, and results reach the screen only through the observer.
 */
package app.course.browse

import app.webview.share.H5Navigator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.LoadingFragment
import app.course.adapter.HomeCourseAdapter
import app.course.viewmodel.CategoryCourseLoader
import app.course.viewmodel.CourseCategoryViewModel
import app.res.showError
import com.renterio.study.data.dto.CategoryDTO
import com.renterio.study.data.dto.HomeCourseDetailDTO
import com.renterio.study.databinding.FragmentCategoryListBinding
import com.renterio.study.webview.H5Activity
import com.pijiang.edu.R

/**
 * 课程分类列表
 */
class CategoryListFragment : LoadingFragment() {

    // 当前分类
    var category: CategoryDTO? = null

    // 刷新模式，0：按分类加载；非0：刷新加载
    var refreshMode = 0

    private lateinit var binding: FragmentCategoryListBinding
    private lateinit var viewModel: CourseCategoryViewModel
    val adapter = HomeCourseAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_category_list,
            container,
            false
        )
        // Scoped to this fragment, so it survives configuration changes together with it.
        viewModel = ViewModelProvider(this).get(CourseCategoryViewModel::class.java)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        return binding.root
    }


    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        // A non-zero refreshMode reloads through refreshList. Otherwise a null category or id
        // falls back to id 1, so a null category gives loadCategory(1).
        if (refreshMode != 0) {
            refreshList()
        } else {
            val c = category
            loadCategory(c?.id ?: 1)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.rvList.layoutManager = LinearLayoutManager(activity)
        binding.rvList.adapter = adapter

        binding.smartRefresh.setOnRefreshListener {
            refreshList()
        }

        // A course with id 42 opens h5Base plus /course/detail/42. A null context, as after
        // detaching, skips the launch.
        adapter.setOnItemClickListener { quickAdapter, _, position ->
            val context = context
            val course = quickAdapter.data[position] as HomeCourseDetailDTO
            val termId = course.id.toString()
            if (context != null) {
                H5Activity.start(
                    context,
                    H5Navigator.h5Base + "/course/detail/%s".format(termId),
                    null,
                    0
                )
            }
        }

        // Tied to the view lifecycle, so the observer goes away with the view. Null or empty data
        // shows the empty state but leaves the adapter's old items in place.
        viewModel.categoryCourses.observe(viewLifecycleOwner, Observer {
            if (binding.smartRefresh.isRefreshing) {
                binding.smartRefresh.isRefreshing = false
            }
            if (it == null || it.isEmpty()) {
                binding.stateView.showState("暂无数据", R.drawable.ic_no_course)
            } else {
                adapter.setList(it)
            }

        })
    }

    fun loadCategory(categoryId: Long) {
        // On failure, the state view's retry repeats the load with the same id.
        viewModel.getCategory(categoryId, {
            binding.stateView.showError(it) {
                loadCategory(categoryId)
            }
        }, true)
    }

    // 刷新
    fun refreshList() {
        var cid = category?.id
        cid = cid ?: 1L
        // The loading spinner stays off here. onComplete hides loading and stops the
        // pull-to-refresh indicator.
        viewModel.launch(CategoryCourseLoader(viewModel, cid), {
            binding.stateView.showError(it) { refreshList() }
        }, onComplete = {
            showLoading(false)
            if (binding.smartRefresh.isRefreshing) {
                binding.smartRefresh.isRefreshing = false
            }
        }, showLoading = false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
