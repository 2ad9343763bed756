/*
 * Inflates a settings-style row with an icon, main text, sub text, arrow, switch and divider, and
 * configures each child once in init from XML attributes. Every child is reached through
 * getCachedView, which stores findViewById results in a map created on first use and shared by all
 * setters. Switch changes and clicks on the whole row are forwarded to the nullable
 * onToggleListener and onItemClickListener, which callers assign after construction.
 * setSwitchChecked can change the switch without notifying onToggleListener.
 */
package com.renterio.study.module.mycenter.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import com.pijiang.edu.R
import com.renterio.study.R as StudyR

class MyCenterItemLay(context: Context, attrs: AttributeSet?) : FrameLayout(
    context,
    attrs
) {

    init {
        LayoutInflater.from(context).inflate(R.layout.my_center_item_lay, this)
        attrs?.run {
            val ta = context.obtainStyledAttributes(this, StudyR.styleable.MyCenterItemLay)
            try {
                val mainImg = ta.getResourceId(0, 0)
                val mainText = ta.getString(1)
                // Styleable indexes: 8 is the sub text, 7 and 6 show the switch and arrow (hidden
                // by default), 4 shows the divider (hidden by default) and 5 shows the icon (shown
                // unless set false).
                val subText = ta.getString(8)
                val showSwitch = ta.getBoolean(7, false)
                val showMoreArrow = ta.getBoolean(6, false)
                val showMainDivider = ta.getBoolean(4, false)
                val showImg = ta.getBoolean(5, true)
                // mainTextSize and subTextSize are color state lists applied as text colors. When
                // the attribute is absent they are null, and the layout's own color stays.
                val mainTextSize = ta.getColorStateList(2)
                val mainTextTextSize = ta.getDimension(3, 0f)
                val subTextSize = ta.getColorStateList(9)
                val subTextTextSize = ta.getDimension(10, 0f)
                getCachedView(StudyR.id.iv_image)?.let { (it as ImageView).apply {
                    visibility = if (showImg) View.VISIBLE else View.GONE
                    setImageResource(mainImg)
                } }
                getCachedView(StudyR.id.tv_mainText)?.let { (it as TextView).apply {
                    text = mainText
                    mainTextSize?.run { setTextColor(this) }
                    // 0f means the dimension was not set, so the layout's size is kept. Otherwise
                    // getDimension has already converted the value to pixels, which is why
                    // COMPLEX_UNIT_PX is used.
                    if (mainTextTextSize != 0f) {
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, mainTextTextSize)
                    }
                } }

                getCachedView(StudyR.id.tv_subText)?.let { (it as TextView).apply {
                    text = subText
                    subTextSize?.run { setTextColor(this) }
                    if (subTextTextSize != 0f) {
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, subTextTextSize)
                    }
                }
                }
                getCachedView(StudyR.id.iv_arrow)?.let {
                    (it as ImageView).visibility = if (showMoreArrow) View.VISIBLE else View.GONE
                }
                getCachedView(StudyR.id.sw_switch)?.let {
                    (it as Switch).visibility = if (showSwitch) View.VISIBLE else View.GONE
                }
                // The divider is set directly on View, with no cast, because only its visibility
                // changes.
                getCachedView(StudyR.id.divider0)?.visibility = if (showMainDivider) View.VISIBLE else View.GONE
            } finally {
                ta.recycle()
            }
        }
        (getCachedView(StudyR.id.sw_switch) as? Switch)?.setOnCheckedChangeListener { buttonView, isChecked ->
            onToggleListener?.invoke(buttonView, isChecked)
        }
        // The whole row is the click target. The listener is read at click time, so it may be
        // assigned after construction.
        setOnClickListener {
            onItemClickListener?.invoke(it)
        }
    }

    /**
     * Invoked on every switch change, including changes from setSwitchChecked when triggerListener
     * is true.
     */
    var onToggleListener: ((view: View, isOn: Boolean) -> Unit)? = null
    var onItemClickListener: ((view: View) -> Unit)? = null

    /**
     * With triggerListener true, the switch is set normally and onToggleListener fires if the
     * checked state actually changes. With false, the listener is nulled around the change.
     */
    fun setSwitchChecked(isChecked: Boolean, triggerListener: Boolean) {
        if (triggerListener) {
            (getCachedView(StudyR.id.sw_switch) as? Switch)?.isChecked = isChecked
            return
        }
        // Detach the toggle listener so this change is silent
        val tmp = onToggleListener
        // The switch's own listener reads onToggleListener at call time, so nulling this field is
        // enough to silence it.
        onToggleListener = null
        (getCachedView(StudyR.id.sw_switch) as? Switch)?.isChecked = isChecked
        // Restored afterward so later user toggles still reach the caller.
        onToggleListener = tmp
    }

    fun setMaintext(txt: String) {
        (getCachedView(StudyR.id.tv_mainText) as? TextView)?.text = txt

    }

    fun setSubtext(text: String?) {
        (getCachedView(StudyR.id.tv_subText) as? TextView)?.text = text

    }

    fun setSubtextColor(color: Int) {
        (getCachedView(StudyR.id.tv_subText) as? TextView)?.setTextColor(color)
    }

    /**
     * Created on the first lookup and keyed by child view id.
     */
    var viewCache: HashMap<Int, View>? = null

    // Looks up a child view by id once and remembers the result
    fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = hashMapOf()
        }
        // On a miss, findViewById's result is stored and returned. A null result is stored as
        // null, so that id is looked up again on the next call.
        return viewCache!![id] ?: findViewById<View>(id).let {
            viewCache!![id] = it
            viewCache!![id]
        }


    }
}
