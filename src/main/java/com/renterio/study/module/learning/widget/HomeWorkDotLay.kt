/*
 * Compound view that inflates an icon, a label and a badge, fills the icon and label from its XML
 * attributes, and shows a count badge capped at 99. Child views are looked up through
 * findCachedViewById and kept in a map keyed by id, so repeated badge updates reuse the same
 * lookups.
 */
package com.renterio.study.module.learning.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.pijiang.edu.R
import java.util.HashMap
import com.renterio.study.R as StudyR

class HomeWorkDotLay(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    /**
     * Created lazily on the first lookup. An id whose lookup returned null is searched again on
     * the next call.
     */
    private var viewCache: HashMap<Int, View?>? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.learning_homework_dot_lay, this)
        // Without attributes, the badge is not reset here and the layout's own defaults stay.
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, StudyR.styleable.HomeWorkDotLay)
            try {
                // Styleable index 1 is the label text and index 0 the image resource, and a
                // missing image yields resource 0.
                val titleText = a.getString(1)
                val image = a.getResourceId(0, 0)
                val imageView = findCachedViewById(StudyR.id.iv_image) as ImageView?
                imageView?.setImageResource(image)
                val
                        tvTextView = findCachedViewById(StudyR.id.tv_textView) as TextView?
                tvTextView?.text = titleText
                setRedDot(0)
            } finally {
                // Recycled in finally so the TypedArray is returned even if a lookup or cast
                // throws.
                a.recycle()
            }
        }
    }

    fun setRedDot(count: Int) {
        // INVISIBLE rather than GONE keeps the badge's space, so the layout does not shift when a
        // count appears.
        if (count == 0) {
            val
                    tvReddot = findCachedViewById(StudyR.id.tv_reddot) as TextView?
            tvReddot?.visibility = View.INVISIBLE

        } else {
            val
                    tvReddot = findCachedViewById(StudyR.id.tv_reddot) as TextView?
            tvReddot?.visibility = View.VISIBLE
            var finalCount = count

            // Only the top is capped: 150 shows 99, while negative counts are shown unchanged.
            if (count > 99) {
                finalCount = 99
            }
            val
                    tvReddot1 = findCachedViewById(StudyR.id.tv_reddot) as TextView?
            tvReddot1?.text = finalCount.toString()
        }
    }

    fun findCachedViewById(cachedId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![cachedId]
        if (view == null) {
            view = findViewById(cachedId)
            viewCache!![cachedId] = view
        }
        return view
    }

}
