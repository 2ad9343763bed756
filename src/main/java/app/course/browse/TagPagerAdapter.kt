/*
 * Builds one CourseListFragment page per tag in the shared view model. Each page is titled by the
 * tag name and gets the tag's id as subjectId, plus that same view model.
 */
package app.course.browse

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

internal class TagPagerAdapter(fm: FragmentManager, private val viewModel: CourseCenterViewModel) :
    FragmentPagerAdapter(fm) {
    override fun getCount(): Int {
        return viewModel.tags.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return viewModel.tags[position].tagName
    }

    override fun getItem(position: Int): Fragment {
        val subjectId = viewModel.tags[position].id
        val fragment = CourseListFragment()
        fragment.viewModel = viewModel // 使用同一个 ViewModel
        fragment.subjectId = subjectId
        return fragment
    }

    /**
     * Ids are positions, so FragmentPagerAdapter reattaches the fragment it already made for an
     * index instead of calling getItem again.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
