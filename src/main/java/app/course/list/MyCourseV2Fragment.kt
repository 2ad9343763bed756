package app.course.list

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

    override fun M() {
        super.M()
    }

    /**
     * Logged-out users are sent to the account screen, then the main activity switches back to tab
     * 0 after 500 ms.
     */
    override fun W() {
        super.W()
        if (AppStore.isLoggedIn()) {
            loadCourses()
        } else {
            h()?.let { AccountActivity.Launcher.start(it) }
            // The delayed cast assumes the host is still a MainActivity when the callback runs.
            Handler().postDelayed({
                (e() as MainActivity).selectTab(0)
            }, 500)
        }


    }

    fun loadCourses() {
        // On failure the grey background and image are hidden so the error state shows on white;
        // retry calls loadCourses again.
        val onError = { t: ApiException ->
            binding.container.setBackgroundColor(Color.WHITE)
            binding.ivBg.visibility = View.GONE
            AppUtils.showErrorState(binding.stateView, t) { loadCourses() }
        }
        // Only stops the spinner if a pull-to-refresh started it.
        val onFinish = {
            if (binding.srLayout.c) {
                binding.srLayout.isRefreshing = false
            }
        }
        viewModel.launch(viewModel.loadMineTerms(), onError = onError, onFinish = onFinish)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvList.layoutManager = LinearLayoutManager(e())
        binding.rvList.adapter = courseAdapter
        binding.srLayout.setOnRefreshListener { loadCourses() }

        courseAdapter.f =
            k.f.a.a.a.e.b { adapter, _, position ->
                val item = adapter.a_4[position]
                // Only cards with periodStatus 1 open the learning page; the card id fills %s in
                // the URL.
                if (item is MineTermCardDTOV2 && item.periodStatus == 1) {
                    h()?.let {
                        H5Activity.open(it, String.format(("https://m.course.example/m" + "/course/learn/%s"), item.id.toString()), null, 0)
                    }
                }
            }


        viewModel.mineTerms.f(v()) {
            binding.stateView.visibility = View.GONE
            // Null and empty lists both count as no content and show the empty state.
            val isContentDisplay = it?.isNotEmpty() == true
            binding.tvCurrent.visibility = if (isContentDisplay) View.VISIBLE else View.GONE
            if (isContentDisplay) {
                binding.container.setBackgroundColor(Color.parseColor("#FFF7F7F7"))
                binding.ivBg.visibility = View.VISIBLE
                courseAdapter.j(it)


            } else {
                binding.container.setBackgroundColor(Color.WHITE)
                binding.ivBg.visibility = View.GONE
                // The empty state's action button switches the main activity to tab 0.
                binding.stateView.showState(
                    "这是一片知识的荒原",
                    R.drawable.ic_no_course,
                    "去选课",
                    { (e() as MainActivity).selectTab(0) }
                )
            }
        }
    }


}
