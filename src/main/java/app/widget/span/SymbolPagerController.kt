/*
 * Pages the companion symbols list through a ViewPager of 9-column GridViews holding up to 27
 * symbols each, with indicator dots, and passes a tapped symbol to a LinkClickListener.
 * SymbolGridAdapter works from a page index and reports every item id as 0. The click listener
 * therefore rebuilds the list index from the pager's current item and the cell position.
 * currentPage is read as the page count by SymbolPagerAdapter and as the indicator count on page
 * change. updateIndicators hides the whole row when at most one dot would exist, and page creation
 * shows it again.
 */
package app.widget.span

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.util2.ScreenUtils
import com.pijiang.edu.R
import java.util.Arrays

class SymbolPagerController(
    private val context: Context,
    private val viewPager: ViewPager,
    private val indicatorLayout: LinearLayout
) {
    private val gridPagerAdapter: SymbolPagerAdapter
    private var listener: LinkClickListener? = null

    // 需在设置适配器之前初始化，设置适配器时可能立即创建页面
    private val itemClickListener =
        AdapterView.OnItemClickListener { parent, view, position, id ->
            if (this@SymbolPagerController.listener != null) {
                // Page 0, cell 20 gives 0 × 27 + 20 = 20, which is "?" in the default list.
                val index = viewPager.getCurrentItem() * 27 + position
                // A null list or an empty string skips the listener.
                val checkStr = symbols?.get(index)
                if (checkStr != null && !TextUtils.isEmpty(checkStr)) {
                    this@SymbolPagerController.listener!!.onLinkClick(checkStr)
                }
            }
        }

    init {
        this.gridPagerAdapter = SymbolPagerAdapter()
        // addOnPageChangeListener keeps any other listeners the pager already has.
        this.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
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

    var currentPage = 0

    /**
     * 根据需求刷新底部指示器
     *
     * @param position     要显示为选中状态的Indicator序号
     * @param showCount    要显示indicator的个数
     */
    private fun updateIndicators(position: Int, showCount: Int) {
        val current: Int = indicatorLayout.getChildCount()
        val max = Math.max(current, showCount)
        // With at most one child and showCount of at most 1, the row becomes INVISIBLE, keeping
        // its space, and no dot is touched; instantiateItem sets it VISIBLE again.
        if (max <= 1) {
            indicatorLayout.visibility = View.INVISIBLE
            return
        }

        // Reuses, hides or adds dots as needed. With 2 children and showCount 4, dots 0–1 are
        // reused and 2–3 are created; with 4 children and showCount 2, dots 0–1 are updated and
        // 2–3 are hidden.
        for (i in 0..<max) {
            val imageView: ImageView?
            if (showCount <= current) {
                if (i >= showCount) {
                    indicatorLayout.getChildAt(i)!!.visibility = View.GONE
                    continue
                } else {
                    imageView = indicatorLayout.getChildAt(i) as ImageView?
                }
            } else {
                if (i < current) {
                    imageView = indicatorLayout.getChildAt(i) as ImageView?
                } else {
                    imageView = ImageView(context)
                    imageView.setBackgroundResource(R.drawable.nim_view_pager_indicator_selector)
                    indicatorLayout.addView(imageView)
                }
            }

            val layoutParams = imageView!!.layoutParams
            val dotSize = ScreenUtils.dpToPx(6f)
            // Integer math keeps the width at 2.5 × the height, e.g. 18px high gives 45px wide.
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
     * 特殊字符表情适配器类
     */
    private inner class SymbolPagerAdapter : PagerAdapter() {
        override fun getCount(): Int {
            return if (currentPage == 0) 1 else currentPage
        }

        override fun getItemPosition(`object`: Any): Int {
            // POSITION_NONE makes notifyDataSetChanged recreate every page, so a changed
            // currentPage or symbols list is picked up.
            return POSITION_NONE
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // 创建页面时显示indicatorLayout
            indicatorLayout.visibility = View.VISIBLE
            val view = GridView(context)
            view.onItemClickListener = this@SymbolPagerController.itemClickListener
            // The grid gets the list reference current at page creation. If symbols is reassigned
            // later, existing grids keep the old list while the click listener reads the new one.
            view.adapter = SymbolGridAdapter(context, position, symbols)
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

    /**
     * 特殊字符表情适配Grid列表适配器类
     */
    private class SymbolGridAdapter(
        private val context: Context,
        private val pageIndex: Int,
        private val symbols: List<String>?
    ) : BaseAdapter() {
        override fun getCount(): Int {
            // 21 symbols on page 0 give min(21, 27) = 21 cells, and a null list gives 0 cells on
            // page 0.
            return Math.min((symbols?.size ?: 0) - pageIndex * 27, 27)
        }

        override fun getItem(position: Int): String? {
            // Indices past the end fall back to the first symbol, e.g. page 1, cell 0 with 21
            // symbols shows "0".
            var index = pageIndex * 27 + position
            if (index >= (symbols?.size ?: 0)) {
                index = 0
            }
            return symbols?.get(index)
        }

        override fun getItemId(position: Int): Long {
            return 0
        }

        /**
         * Inflates symbol_item once per recycled cell and caches its label in a SymbolViewHolder
         * stored as the view's tag.
         */
        override fun getView(i: Int, view: View?, container: ViewGroup): View {
            var view = view
            val holder: SymbolViewHolder
            if (view == null) {
                holder = SymbolViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.symbol_item, null)
                        .also { view = it })
                view!!.tag = holder
            } else {
                holder = view!!.tag as SymbolViewHolder
            }
            // label is null when the inflated layout has no tv_item, and the cell's text is then
            // left unchanged.
            if (holder.label != null) {
                holder.label.text = this.getItem(i)
            }
            return view!!
        }

        internal class SymbolViewHolder(root: View?) {
            val label: TextView?

            init {
                label = root?.findViewById<TextView>(R.id.tv_item)
            }
        }
    }

    companion object {
        /**
         * Shared by all controllers; the 21 default entries fit on one page.
         */
        var symbols: List<String>? = Arrays.asList<String>(
            "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "+", "-", "×", "÷", "=", "(",
            ")", ">", "<", "√", "?"
        )
    }
}
