/*
 * Builds one pager page per course category, each a new CategoryListFragment titled with the
 * category's name. Page ids equal positions, and only the current page is resumed.
 */
package app.course.adapter

import androidx.fragment.app.Fragment
import app.course.browse.CategoryListFragment
import com.renterio.study.data.dto.CategoryDTO
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * 课程分类 Adapter
 */
class CategoryPagerAdapter constructor(
        fm: FragmentManager,
        private val categories: List<CategoryDTO>
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int = categories.count()

    override fun getPageTitle(position: Int): CharSequence {
        return this.categories[position].name
    }

    override fun getItem(position: Int): Fragment {
        val category = this.categories[position]
        return CategoryListFragment().apply {
            // refreshMode receives the page index, so the first category gets 0, the second 1, and
            // so on.
            this.refreshMode = position
            this.category = category
        }
    }

    /**
     * Cached fragments are looked up by this id, so the fragment for a position is built by
     * getItem only while the fragment manager holds none for it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
