/*
 * Drives a ViewPager of emoji grid pages with a row of indicator dots, and forwards a tapped
 * emoji's text to a LinkClickListener. Each page is a 9-column GridView over an EmojiPageAdapter
 * whose window starts at page × 27. The grid's item id is the absolute emoji index, which the
 * shared click listener turns back into text. currentPage is read as the page count by the pager
 * adapter and as the indicator count on each page change. Because getItemPosition answers
 * POSITION_NONE, a notifyDataSetChanged after changing currentPage rebuilds every page.
 */
package app.widget.span

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.util2.ScreenUtils
import com.pijiang.edu.R

/**
 * EMOJI 表情翻页显示类
 */
class EmojiPagerController(
    private val context: Context,
    private val viewPager: ViewPager,
    private val indicatorLayout: LinearLayout
) {
    private val gridPagerAdapter: EmojiGridPagerAdapter
    private var listener: LinkClickListener? = null

    // 需在设置适配器之前初始化，设置适配器时可能立即创建页面
    private val itemClickListener = AdapterView.OnItemClickListener { _, _, _, id ->
        if (listener != null) {
            // The id is EmojiPageAdapter's startIndex + position, so page 2, cell 4 gives 2 × 27 +
            // 4 = 58.
            val index = id.toInt()
            val checkStr = if (index < 0 || index >= EmojiPatterns.emojis.size) {
                null
            } else {
                EmojiPatterns.emojis[index].text
            }
            // Null or empty texts are never passed to the listener.
            if (checkStr != null && !TextUtils.isEmpty(checkStr)) {
                listener!!.onLinkClick(checkStr)
            }
        }
    }

    init {
        this.gridPagerAdapter = EmojiGridPagerAdapter()
        // setOnPageChangeListener replaces any listener set earlier through the same setter.
        this.viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageSelected(position: Int) {
                updateIndicators(position, currentPage)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        this.viewPager.adapter = this.gridPagerAdapter
        this.viewPager.offscreenPageLimit = 1
    }

    fun setListener(listener: LinkClickListener?) {
        this.listener = listener
    }

    /**
     * Read as a page count: 0 and 1 both yield one page, and larger values yield that many pages
     * and indicators.
     */
    var currentPage = 0

    /**
     * 根据需求刷新底部指示器
     *
     * @param position     要显示为选中状态的Indicator序号
     * @param showCount    要显示indicator的个数
     */
    private fun updateIndicators(position: Int, showCount: Int) {
        // Reuses existing dots, hides extras and adds missing ones. With 3 children and showCount
        // 5, dots 0–2 are reused and 3–4 are created; with 5 children and showCount 2, dots 0–1
        // are updated and 2–4 are hidden.
        val current = indicatorLayout.childCount
        val max = Math.max(current, showCount)
        for (i in 0..<max) {
            val imageView: ImageView
            if (showCount <= current) {
                if (i >= showCount) {
                    indicatorLayout.getChildAt(i).visibility = View.GONE
                    continue
                } else {
                    imageView = indicatorLayout.getChildAt(i) as ImageView
                }
            } else {
                if (i < current) {
                    imageView = indicatorLayout.getChildAt(i) as ImageView
                } else {
                    imageView = ImageView(context)
                    imageView.setBackgroundResource(R.drawable.nim_view_pager_indicator_selector)
                    indicatorLayout.addView(imageView)
                }
            }
            // Dots added above receive default LinearLayout params from addView, so this is
            // non-null; the width is 2.5 × the height, e.g. 18px high gives 45px wide.
            val layoutParams = imageView.layoutParams
            val dotSize = ScreenUtils.dpToPx(6f)
            layoutParams.width = dotSize * 15 / 6
            layoutParams.height = dotSize

            imageView.layoutParams = layoutParams
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            imageView.id = i
            imageView.isSelected = i == position // 是否选中，已亮，未选中，暗
            imageView.visibility = View.VISIBLE
        }
    }
    /**
     * EMOJI 表情适配器类
     */
    private inner class EmojiGridPagerAdapter : PagerAdapter() {
        override fun getCount(): Int = if (currentPage == 0) 1 else currentPage

        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // 创建页面时显示indicatorLayout
            indicatorLayout.visibility = View.VISIBLE
            val view = GridView(context)
            view.onItemClickListener = this@EmojiPagerController.itemClickListener
            // 27 cells per page, nine columns by three rows, matching EmojiPageAdapter's cap.
            view.adapter = EmojiPageAdapter(context, position * 27)
            //列数
            view.numColumns = 9
            view.gravity = Gravity.CENTER
            view.setSelector(R.drawable.nim_emoji_item_selector)
            val padding = ScreenUtils.dpToPx(98f)
            view.setPadding(padding, 0, padding, 0)

            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }
    }
}
