/*
 * Inflates an icon-and-label item whose image and title come from XML attributes, and adds a red
 * badge counter. Child views are found through getCachedView, which stores findViewById results in
 * a map created on first use. setRedDot and setText reuse that map after init. The badge starts
 * hidden and shows a count capped at 99.
 */
package com.renterio.study.module.mycenter.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.pijiang.edu.R
import com.renterio.study.R as StudyR

class MyCenterDotLay(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    init {
        LayoutInflater.from(context).inflate(R.layout.my_center_dot_lay, this)
        attrs?.run {
            val ta = context.obtainStyledAttributes(this, StudyR.styleable.MyCenterDotLay)
            try {
                // Styleable index 1 is read as the title text and index 0 as the image resource,
                // which is 0 when the attribute is absent.
                val title = ta.getString(1)
                val image = ta.getResourceId(0, 0)
                getCachedView(StudyR.id.iv_image)?.let { (it as ImageView).setImageResource(image) }
                getCachedView(StudyR.id.tv_textView)?.let { (it as TextView).text = title }
                // Hides the badge until a caller passes a non-zero count.
                setRedDot(0)
            } finally {
                ta.recycle()
            }
        }
    }

    fun setRedDot(dot: Int) {
        when (dot) {
            0 -> {
                (getCachedView(StudyR.id.tv_reddot) as? TextView)?.visibility = View.INVISIBLE
            }
            else -> {
                (getCachedView(StudyR.id.tv_reddot) as? TextView)?.visibility = View.VISIBLE
                var curDot = dot
                // Counts above 99 show as "99", so 150 displays "99"; any other non-zero value,
                // negative included, is shown as it is.
                if (curDot > 99) {
                    curDot = 99
                }

                (getCachedView(StudyR.id.tv_reddot) as? TextView)?.text = "$curDot"
            }
        }
    }

    fun setText(txt: String) {
        (getCachedView(StudyR.id.tv_textView) as? TextView)?.text = txt
    }

    /**
     * Created on the first getCachedView call and keyed by view id.
     */
    var viewCache: HashMap<Int, View>? = null

    // Looks up a child view by id once and remembers the result
    fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = hashMapOf()
        }
        // On a miss, findViewById's result is stored and returned. A null result is stored as
        // null, so that id is searched again on the next call.
        return viewCache!![id] ?: findViewById<View>(id).let {
            viewCache!![id] = it
            viewCache!![id]
        }


    }
}
