/*
 * A page of the my-course screen that hosts a ViewPager of MyCourseListFragment children, one per
 * tab in the view model's termTabs when tabType is 0, or recentTabs for any other tabType. The
 * view model is shared: the page binds it into its layout and hands it to every child it creates,
 * together with tabType and a tab index from tabIndexFor. tabType is saved in onSaveInstanceState
 * and read back in onCreateView, so a recreated page picks the same tab list.
 */
package app.course.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import app.base.LoadingFragment
import com.renterio.study.databinding.FragmentMycourseContainBinding
import com.pijiang.edu.R

class MyCourseContainFragment : LoadingFragment() {

    companion object {
        /** A page of tabType's tabs over the screen's shared [viewModel]. */
        fun newInstance(viewModel: MyCourseViewModel, tabType: Int) = MyCourseContainFragment().also {
            it.viewModel = viewModel
            it.tabType = tabType
        }
    }

    /**
     * Assigned by the creator, or taken from the activity in onCreateView when the fragment manager
     * recreates the page; it is bound into the layout there and shared with every page.
     */
    lateinit var viewModel: MyCourseViewModel
    lateinit var binding: FragmentMycourseContainBinding
    var tabType = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (!::viewModel.isInitialized) viewModel = ViewModelProvider(requireActivity()).get(MyCourseViewModel::class.java)
        // Restoring tabType here, before onViewCreated builds the adapter, keeps the page count
        // and titles on the same tab list as before recreation.
        savedInstanceState?.let { tabType = it.getInt("tabType") }
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_mycourse_contain, container, false
        )
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        childFragmentManager.let {
            val pagerAdapter = CoursePagerAdapter(it)
            // The limit equals the tab count, so every tab page stays within range and no child
            // list is torn down when switching tabs.
            binding.viewpager.offscreenPageLimit =
                (if (tabType == 0) viewModel.termTabs else viewModel.recentTabs).size
            binding.viewpager.adapter = pagerAdapter
            binding.tabLayout.setupWithViewPager(binding.viewpager)
        }
        binding.tabLayout.addOnTabSelectedListener(TabSelectedTracker())

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("tabType", tabType)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initData() {
    }

    /**
     * Each position goes through tabIndexFor before lookup, so a page's title and its child's
     * courseId come from the same mapped index.
     */
    inner class CoursePagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getCount(): Int {
            return (if (tabType == 0) viewModel.termTabs else viewModel.recentTabs).size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // A null tab from termTabAt or recentTabAt gives a null title through the safe call.
            return if (tabType == 0) viewModel.termTabAt(
                viewModel.tabIndexFor(
                    tabType,
                    position
                )
            )?.title else viewModel.recentTabAt(
                viewModel.tabIndexFor(
                    tabType,
                    position
                )
            )?.title
        }

        override fun getItem(position: Int): Fragment {
            val courseListFragment = MyCourseListFragment()
            courseListFragment.viewModel = viewModel
            courseListFragment.listType = tabType
            courseListFragment.courseId = viewModel.tabIndexFor(tabType, position)
            return courseListFragment
        }

    }
}
