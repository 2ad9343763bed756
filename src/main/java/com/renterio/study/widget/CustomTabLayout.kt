/*
 * A TabLayout whose tabs use an inflated custom view with a title and a count badge. newTab
 * attaches the view, addTab copies the tab's text into it and applies the selected or unselected
 * style, and updateTabStyle switches the colour and text size. init fixes those styles and the
 * indicator, then registers a CustomTabSelectedListener that is given this layout.
 */
package com.renterio.study.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.pijiang.edu.R

class CustomTabLayout constructor(context: Context, attrs: AttributeSet?) : TabLayout(context, attrs) {
    //选中文字颜色
    private val selectedTextColor: Int
    //未选中文字颜色
    private val unselectedTextColor: Int
    //选中文字大小
    private val selectedTextSize: Float
    //未选中文字大小
    private val unselectedTextSize: Float

    override fun newTab(): TabLayout.Tab {
        val newTab = super.newTab()
        newTab.setCustomView(View.inflate(context, R.layout.custom_tab_item_view, null))
        return newTab
    }

    override fun addTab(tab: TabLayout.Tab, position: Int, setSelected: Boolean) {
        super.addTab(tab, position, setSelected)
        // The tab text is read after super.addTab. A tab whose custom view has no tv_title keeps
        // its text unset and is left unstyled.
        val title = tab.text
        val customView = tab.customView
        val tabTitle = customView?.findViewById<TextView>(R.id.tv_title)
        if (tabTitle != null) {
            tabTitle.text = title
        }
        updateTabStyle(tab, tab.isSelected)
    }

    fun setTabCount(position: Int, count: Int) {
        val tab = getTabAt(position)
        if (tab != null) {
            val customView = tab.customView
            val tabCount = customView?.findViewById<TextView>(R.id.tv_count)
            if (tabCount != null) {
                // A count of 0 hides the badge, and anything above 99 is shown as 99, so 150 reads
                // as 99.
                tabCount.visibility = if (count == 0) GONE else VISIBLE
                tabCount.text = if (count > 99) "99" else count.toString()
            }
        }
    }

    fun updateTabStyle(tab: TabLayout.Tab, selected: Boolean) {
        val customView = tab.customView
        val tabTitle = customView?.findViewById<TextView>(R.id.tv_title)
        if (tabTitle != null) {
            if (selected) {
                tabTitle.setTextColor(selectedTextColor)
                // Sizes are in sp: 16 when selected and 14 otherwise.
                tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedTextSize)
            } else {
                tabTitle.setTextColor(unselectedTextColor)
                tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, unselectedTextSize)
            }
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    init {
        selectedTextColor = Color.parseColor("#000000")
        unselectedTextColor = Color.parseColor("#999999")
        selectedTextSize = 16f
        unselectedTextSize = 14f
        // The indicator shape is drawn in #025DFE and sized to the content rather than the full
        // tab width, while the tabs fill one fixed row.
        setSelectedTabIndicator(R.drawable.custom_tab_indicator_shape)
        setSelectedTabIndicatorColor(Color.parseColor("#025DFE"))
        setTabIndicatorFullWidth(false)
        tabGravity = TabLayout.GRAVITY_FILL
        tabMode = TabLayout.MODE_FIXED
        // A transparent ripple colour removes the press highlight.
        setTabRippleColor(resources.getColorStateList(R.color.transparent))

        // 在构造函数末尾手动添加 TabSelectedListener
        val selectedListener = CustomTabSelectedListener(this)
        addOnTabSelectedListener(selectedListener)
    }
}
