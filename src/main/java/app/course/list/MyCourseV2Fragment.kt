/*
 * Shows the logged-in user's course cards in a list with swipe-to-refresh. When the user is logged
 * in, onResume loads the courses through the view model; otherwise it opens the account screen and
 * switches the main activity to tab 0 half a second later. Results arrive through the mineTerms
 * LiveData observed in onViewCreated, which either fills the adapter or shows an empty state. The
 * callbacks in loadCourses handle errors and stop the refresh spinner.
 */
package app.course.list

import app.webview.share.H5Navigator
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.bootstrap.AppStore
import course.mycard.MyCourseCardAdapter
import app.error.ApiException
import app.res.AppUtils
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.renterio.study.data.dto.MineTermCardDTOV2
import com.renterio.study.databinding.FragmentMyCourseV2Binding
import com.renterio.study.module.account.AccountActivity
import com.renterio.study.module.main.MainActivity
import com.renterio.study.webview.H5Activity
import com.pijiang.edu.R

class MyCourseV2Fragment : BaseFragment<MyCourseViewModelV2, FragmentMyCourseV2Binding>() {

    private val courseAdapter = MyCourseCardAdapter()

    companion object {
        const val defaultTabIndex = 0;
    }

    override fun initData() {
    }

    override fun getLayoutId(): Int = R.layout.fragment_my_course_v2

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (AppStore.isLoggedIn()) {
            loadCourses()
        } else {
            context?.let { AccountActivity.start(it) }
            // The tab switch runs 500 ms after the account screen is started, and the cast needs a
            // MainActivity host.
            Handler().postDelayed({
                (activity as MainActivity).selectTab(0)
            }, 500)
        }


    }

    fun loadCourses() {
        // On failure the grey background and image are removed, and the error state's retry calls
        // loadCourses again.
        val onError = { t: ApiException ->
            binding.container.setBackgroundColor(Color.WHITE)
            binding.ivBg.visibility = View.GONE
            AppUtils.showErrorState(binding.stateView, t) { loadCourses() }
        }
        // Passed as onComplete, it clears the refreshing flag only when a pull set it.
        val onFinish = {
            if (binding.srLayout.isRefreshing) {
                binding.srLayout.isRefreshing = false
            }
        }
        getViewModel().launch(getViewModel().loadMineTerms(), onError = onError, onComplete = onFinish)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvList.layoutManager = LinearLayoutManager(activity)
        binding.rvList.adapter = courseAdapter
        binding.srLayout.setOnRefreshListener { loadCourses() }

        courseAdapter.setOnItemClickListener(
            OnItemClickListener { adapter, _, position ->
                val item = adapter.data[position]
                // Only cards with periodStatus 1 open; the card's id fills the %s of the learn
                // path under H5Navigator.h5Base.
                if (item is MineTermCardDTOV2 && item.periodStatus == 1) {
                    context?.let {
                        H5Activity.start(it, String.format((H5Navigator.h5Base + "/course/learn/%s"), item.id.toString()), null, 0)
                    }
                }
            })


        getViewModel().mineTerms.observe(viewLifecycleOwner) {
            binding.stateView.visibility = View.GONE
            // A null or empty list counts as no content, because null?.isNotEmpty() is null, which
            // is not true.
            val isContentDisplay = it?.isNotEmpty() == true
            binding.tvCurrent.visibility = if (isContentDisplay) View.VISIBLE else View.GONE
            if (isContentDisplay) {
                binding.container.setBackgroundColor(Color.parseColor("#FFF7F7F7"))
                binding.ivBg.visibility = View.VISIBLE
                courseAdapter.setList(it)


            } else {
                binding.container.setBackgroundColor(Color.WHITE)
                binding.ivBg.visibility = View.GONE
                // The empty state's button sends the user to main tab 0.
                binding.stateView.showState(
                    "这是一片知识的荒原",
                    R.drawable.ic_no_course,
                    "去选课",
                    { (activity as MainActivity).selectTab(0) }
                )
            }
        }
    }


}
