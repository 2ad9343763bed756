/*
 * Home screen: a four-column grid of mixed items with pull-to-refresh, and a header whose styling
 * depends on the first item. onViewCreated sets a transparent, light status bar, then wires up the
 * grid, the click, scroll and refresh listeners, and an observer on the view model's homeData.
 * loadHome runs on every onResume and launches GetHomeDataCoroutine. The observer either shows an
 * empty state, or picks the header colours and the list's top margin from the first item's
 * itemType and then hands the items to homeAdapter.
 */
package app.course.browse

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseFragment
import app.course.adapter.HomeMultipleAdapter
import app.error.ApiException
import app.res.showError
import com.renterio.study.databinding.FragmentHomeBinding
import com.pijiang.edu.R
import app.util2.ScreenUtils
import unnamed.HomeClickListener

/**
 * 首页
 */
class HomeFragment : BaseFragment<HomeViewModel, FragmentHomeBinding>() {

    override fun getLayoutId() = R.layout.fragment_home

    override fun initData() {
    }

    val homeAdapter = HomeMultipleAdapter()

    /**
     * Set once the transparent header has been applied; later loads whose first item has itemType
     * 1 skip the restyling and keep the current margin.
     */
    private var hasHeaderStyle: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the fragment is not attached to an activity.
        val activity = this.activity!!
        // 沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val window = activity.window
            // The layout extends under the status bar, and LIGHT_STATUS_BAR asks for dark icons.
            // The next flags let the window draw the bar's background, which is then made
            // transparent. This runs only on API 23+, where LIGHT_STATUS_BAR exists.
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = Color.TRANSPARENT
        }

        with(binding) {

            constraint.setBackgroundColor(Color.WHITE)
            // 采用grid，一行4个item
            val layoutManager = GridLayoutManager(activity, 4)
            rvHome.layoutManager = layoutManager
            // span设置
            homeAdapter.setGridSpanSizeLookup(HomeSpanSizeLookup(homeAdapter))
            // item点击監聽
            homeAdapter.setOnItemClickListener(HomeItemClickListener(this@HomeFragment))
            rvHome.adapter = homeAdapter

            // 下拉刷新
            smartRefresh.setOnRefreshListener(CourseRefreshListener(this@HomeFragment))
            // Refresh indicator offsets: start at 0 and end at 220 pixels.
            smartRefresh.setProgressViewOffset(false, 0, 220)
            smartRefresh.setColorSchemeColors(Color.parseColor("#FF025dFE"))
            // 首页顶部控件点击事件
            ivConsultUs.setOnClickListener(HomeClickListener(0, this@HomeFragment))
            searchBack.setOnClickListener(HomeClickListener(1, this@HomeFragment))
            // 滚动监听事件，改控件样式
            rvHome.addOnScrollListener(HeaderScrollListener(this@HomeFragment))


            this@HomeFragment.getViewModel().homeData.observe(viewLifecycleOwner, Observer {
                // Every delivered value hides the state view first, even an empty one, which is
                // shown again just below.
                binding.stateView.visibility = View.GONE

                val multipleDTOList = it?.data

                // A null response or a null or empty item list both lead to the empty message,
                // with a white background.
                if (multipleDTOList.isNullOrEmpty()) {
                    binding.constraint.setBackgroundColor(Color.WHITE)
                    binding.stateView.showState("首页暂无数据", R.drawable.ic_no_course)
                    return@Observer
                }
                val params: ConstraintLayout.LayoutParams =
                    binding.rvHome.layoutParams as ConstraintLayout.LayoutParams
                // Only the first item decides the header style; every type other than 1 gets the
                // white header, dark icons and a 79dp gap above the list.
                if (multipleDTOList!![0].itemType != 1) {
                    // 背景和按钮正常显示
                    binding.firstPageHeadLay.setBackgroundColor(Color.WHITE)
                    binding.ivConsultUs.setBackgroundResource(R.drawable.ic_contact)
                    binding.searchBack.setBackgroundResource(R.drawable.shape_home_search_gray)
                    // 整体往下移动79dp
                    params.topMargin = ScreenUtils.dpToPx(79f)
                } else {
                    // 第一个控件是图片，背景透明，设置按钮背景
                    if (!hasHeaderStyle) {
                        binding.firstPageHeadLay.setBackgroundColor(Color.TRANSPARENT)
                        binding.ivConsultUs.setBackgroundResource(R.drawable.ic_contact_white)
                        binding.searchBack.setBackgroundResource(R.drawable.shape_home_search_white)
                        // 沉浸式，紧贴顶部
                        params.topMargin = 0
                        hasHeaderStyle = true
                    }
                }
                // Reassigning layoutParams is what makes the changed top margin take effect.
                binding.rvHome.layoutParams = params
                binding.constraint.setBackgroundResource(R.drawable.shape_home_bg)
                // The response's index is stored as the adapter offset before setList replaces the
                // items.
                homeAdapter.offset = it!!.index
                homeAdapter.setList(it.data)
            })
        }
    }

    fun loadHome() {
        // The retry action in the error state calls loadHome again.
        val onError: (ApiException) -> Unit = { appException ->
            binding.stateView.showError(appException) { loadHome() }
        }
        // Passed as onComplete; it clears the pull-to-refresh spinner only when one is showing.
        val onRefreshStop = {
            if (binding.smartRefresh.isRefreshing) {
                binding.smartRefresh.setRefreshing(false)
            }
        }
        getViewModel().launch(
            GetHomeDataCoroutine(getViewModel()), onError, onComplete = onRefreshStop, showLoading = false
        )
    }

    override fun onResume() {
        super.onResume()
        // Reloads each time the fragment resumes, including when it is first shown, so returning
        // to the home screen always fetches its data again.
        loadHome()
    }
}
