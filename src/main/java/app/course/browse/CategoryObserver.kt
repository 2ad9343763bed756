/*
 * Fills the course category screen from a HomeCategoryDTO once it arrives. When both lists are
 * missing it shows an empty state. Otherwise it shows or hides the banner, puts an all-categories
 * entry first, then builds the pager and gives each tab a custom view. Later tab styling is
 * handled by CategoryTabListener, which reaches the activity back through this observer.
 */
package app.course.browse

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import app.course.adapter.CategoryPagerAdapter
import com.renterio.study.data.dto.CategoryDTO
import com.renterio.study.data.dto.HomeCategoryDTO
import com.renterio.study.module.course.CourseCategoryActivity
import com.pijiang.edu.R

class CategoryObserver<T>(val activity: CourseCategoryActivity) : Observer<T> {
    override fun onChanged(t: T) {
        // The cast throws ClassCastException if this observer is attached to LiveData of any other
        // type, since T is only nominal.
        t as HomeCategoryDTO

        // Returning here means neither the banner nor the pager is set up when both lists are null
        // or empty.
        if (t.categories.isNullOrEmpty() && t.advertisements.isNullOrEmpty()) {
            activity.binding.stateView.showState(
                "暂无数据",
                R.drawable.ic_no_course
            )
            return
        }

        if (t.advertisements.isNullOrEmpty()) {
            activity.binding.banner.visibility = View.GONE
        } else {
            activity.binding.banner.visibility = View.VISIBLE
            activity.binding.banner.setData(t.advertisements!!)
        }
        // Both branches insert the same entry at index 0. The first branch only supplies a list
        // when the server sent none, so the pager always has at least one page. Example:
        // categories [A, B] become [全部, A, B], and tab 0 shows 全部.
        if (t.categories.isNullOrEmpty()) {
            t.categories = ArrayList()
            t.categories?.add(
                0,
                CategoryDTO(
                    null,
                    activity.category?.categoryId ?: 1L,
                    "全部",
                    activity.category?.sortValue ?: 1
                )
            )
        } else {
            t.categories?.add(
                0,
                CategoryDTO(
                    null,
                    activity.category?.categoryId ?: 1L,
                    "全部",
                    activity.category?.sortValue ?: 1
                )
            )
        }
        // The adapter and the tabs share one list, so tab i maps to t.categories[i]. Tab 0 shows
        // its indicator because the first page starts selected.
        activity.binding.viewPager.adapter = CategoryPagerAdapter(activity.supportFragmentManager, t.categories!!)
        activity.binding.tabLayout.setupWithViewPager(activity.binding.viewPager)
        activity.binding.tabLayout.apply {
            for (i in 0 until tabCount) {
                val tab = activity.binding.tabLayout.getTabAt(i)
                if (tab != null) {
                    val categoryName = t.categories!![i].name
                    val inflate = LayoutInflater.from(activity.applicationContext).inflate(R.layout.item_tab, null)
                    val tabTitle = inflate.findViewById<TextView>(R.id.tv_tab)
                    val indicator = inflate.findViewById<View>(R.id.view_indicator)
                    if (i == 0) {
                        indicator.visibility = View.VISIBLE
                    }
                    tabTitle.text = categoryName
                    tab.customView = inflate
                }
            }
        }
        // Each onChanged call adds one more listener to the same tab layout.
        activity.binding.tabLayout.addOnTabSelectedListener(CategoryTabListener(this))
    }
}
