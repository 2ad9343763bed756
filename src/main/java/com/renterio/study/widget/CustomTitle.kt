/*
 * A title bar that inflates its own layout into itself and fills it from XML attributes: a back
 * icon, a centred title, an optional right-hand text with a background, and a divider. Every
 * setter reaches its child view through getChildView, which caches lookups by id, so the setters
 * can be called in any order after construction. The constructor applies the XML values through
 * the same public setters that callers use later, so a runtime call simply overrides what the
 * layout declared.
 */
package com.renterio.study.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.renterio.study.R

class CustomTitle(
    context: Context,  attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Lookup cache keyed by view id, created lazily on the first getChildView call. A failed
     * lookup is stored as null and so is retried on the next call.
     */
    private var viewCache: HashMap<Int, View?>? = null

    init {
        // Inflated with attachToRoot true, so the children become direct children of this view and
        // exist before the attribute setters below look them up.
        LayoutInflater.from(context).inflate(com.pijiang.edu.R.layout.custom_title_lay, this, true)

        attrs?.let {
            // When attrs is null (view built from code), no attribute is read and the children
            // keep what the layout file sets.
            val ta = context.obtainStyledAttributes(it, R.styleable.CustomTitle)

            try {
                // attribute indices within R.styleable.CustomTitle
                val backImg = ta.getResourceId(
                    0,
                    com.pijiang.edu.R.drawable.toolbar_goback_black
                )
                val title = ta.getString(4)
                val rightTitle = ta.getString(2)
                val rightTitleBg = ta.getResourceId(1, 0)
                // The divider is shown unless the attribute turns it off. The right background
                // defaults to 0, which setRightText treats as no background.
                val isDividerShow = ta.getBoolean(3, true)

                setBackImage(backImg)
                setTitle(title)
                setRightText(rightTitle, rightTitleBg)
                setDividerVisible(isDividerShow)
            } finally {
                // Recycled in finally so the TypedArray is returned even if one of the setters
                // throws.
                ta.recycle()
            }
        }
    }

    /**
     * 设置标题是否可用
     * @param isEnable
     */
    fun setRightTitleEnable(isEnable: Boolean) {
        val customTitleTvTitleRight: TextView? =
            getChildView(R.id.custom_title_tv_title_right) as TextView?
        customTitleTvTitleRight?.let {
            it.isEnabled = isEnable
        }
    }

    fun setTitle(title: String?) {
        val customTitleTvTitle: TextView? =
            getChildView(R.id.custom_title_tv_title) as TextView?
        customTitleTvTitle?.let {
            it.text = title
        }
    }

    fun setBackImage(imageId: Int) {
        // 0 is the "no resource" id, so passing 0 leaves the current back icon untouched.
        if (imageId != 0) {
            val imgBack: ImageView? =
                getChildView(R.id.custom_title_iv_back) as ImageView?
            imgBack?.let {
                it.setImageResource(imageId)
            }
        }
    }

    fun setBackClick(onBack: () -> Unit) {
        val imgBack: ImageView? =
            getChildView(R.id.custom_title_iv_back) as ImageView?
        imgBack?.let {
            it.setOnClickListener { onBack() }
        }
    }

    fun setTitleOnClick(onBack: (() -> Unit)?) {
        val title: TextView? =
            getChildView(R.id.custom_title_tv_title) as TextView?
        title?.let {
            // The listener is installed even when onBack is null, so the title becomes clickable
            // but a click does nothing.
            it.setOnClickListener {
                onBack?.invoke()
            }
        }
    }

    fun setDividerVisible(isVisible: Boolean) {
        val divider = getChildView(R.id.custom_title_divider)
        // The !! makes the divider a required child: a layout without this id throws here,
        // including during construction.
        divider!!.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setRightText(rightTitle: String?, rightTitleImg: Int, on: (() -> Unit)? = null) {
        // Elvis binds tighter than ==, so this is true for both null and empty text. The view is
        // not hidden; its size drops to 1 (scaled pixels, through the textSize property) and any
        // earlier text is kept. A non-empty value restores 14dp.
        if (rightTitle?.length ?: 0 == 0) {
            val customTitleTvTitleRight: TextView? =
                getChildView(R.id.custom_title_tv_title_right) as TextView?
            customTitleTvTitleRight?.let {
                it.textSize = 1F
            }
        } else {
            val customTitleTvTitleRight: TextView? =
                getChildView(R.id.custom_title_tv_title_right) as TextView?
            customTitleTvTitleRight?.let {
                it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
            }
            customTitleTvTitleRight?.let {
                it.text = rightTitle
            }
        }

        // Background and click listener are applied independently of the text, so an empty title
        // plus an image gives an image-only button. A 0 image or a null callback leaves the
        // previous background or listener in place.
        if (rightTitleImg != 0) {
            val customTitleTvTitleRight: TextView? =
                getChildView(R.id.custom_title_tv_title_right) as TextView?
            customTitleTvTitleRight?.let {
                it.setBackgroundResource(rightTitleImg)
            }
        }

        if (on != null) {
            val customTitleTvTitleRight: TextView? =
                getChildView(R.id.custom_title_tv_title_right) as TextView?
            customTitleTvTitleRight?.let {
                it.setOnClickListener { on() }
            }
        }
    }

    fun getChildView(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        var view = viewCache!![id]
        // Null means either never looked up or not found; both cases fall through to findViewById.
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
}
