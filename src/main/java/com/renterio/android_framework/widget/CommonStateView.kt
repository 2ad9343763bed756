/*
 * Shows either an initial view or a state panel (message, optional sub-message, image and button)
 * from one inflated layout, for empty and failed-load screens. Each property setter writes its
 * value straight into the matching child view, so the layout must exist before any setter runs.
 * showState, showEmpty and showLoadFailed all lead into showStateFull, which swaps the two panels
 * and fills them in; showInitialState swaps them back.
 */
package com.renterio.android_framework.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.res.ResourceIds
import app.res.widget.BtnClickListener
import com.pijiang.edu.R

/**
 * 状态显示布局，支持通用的数据加载失败、空数据时的界面展示
 */
class CommonStateView(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet, 0) {
    /**
     * Set by showStateFull only when a button text is given; null until then.
     */
    var btnClickListener: (() -> Unit)? = null

    var message: String? = "没有内容哦"
        set(value) {
            field = value
            findViewById<TextView>(R.id.tv_msg)?.text = field
        }

    var subMessage: String? = ""
        set(value) {
            field = value
            findViewById<TextView>(R.id.tv_sub_msg)?.text = field
        }

    var btnMessage: String? = "重试"
        set(value) {
            field = value
            findViewById<TextView>(R.id.tv_btn)?.text = field
        }

    var imgResourceId: Int? = R.drawable.ic_empty
        set(value) {
            field = value
            // A null id falls back to ic_empty, so passing null through showStateFull shows the
            // default image.
            findViewById<ImageView>(R.id.iv_img)?.setImageResource(field ?: R.drawable.ic_empty)
        }

    var showBtn: Boolean? = false
        set(value) {
            field = value
            updateBtnVisibility()
        }

    init {
        // Inflation comes first because the attribute reads below go through setters that look up
        // child views.
        LayoutInflater.from(context).inflate(R.layout.state_view_layout, this)
        if (attributeSet != null) {
            val array = context.obtainStyledAttributes(attributeSet, ResourceIds.styleIds)
            try {
                // 下标为属性在 styleable 数组中的位置
                message = array.getString(3)
                btnMessage = array.getString(0)
                showBtn = array.getBoolean(2, false)
                imgResourceId = array.getResourceId(1, R.drawable.ic_empty)
            } finally {
                array.recycle() //释放资源
            }
        }
        // Property initializers do not call setters, so the defaults (or the values read above)
        // are pushed to the views here as well.
        findViewById<TextView>(R.id.tv_msg).text = message
        findViewById<TextView>(R.id.tv_btn).text = btnMessage
        updateBtnVisibility()
        findViewById<TextView>(R.id.tv_btn).setOnClickListener(BtnClickListener(this))
    }

    fun updateBtnVisibility() {
        // Only true shows the button; null and false both take it out of the layout with GONE.
        findViewById<TextView>(R.id.tv_btn)?.visibility =
            if (this.showBtn == true) View.VISIBLE else View.GONE
    }

    fun showState(
        message: String? = null,
        imgResId: Int? = null,
        btnMessage: String? = null,
        listener: (() -> Unit)? = null
    ) {
        showStateFull(message, null, imgResId, btnMessage, listener)
    }

    fun showEmpty(
        message: String? = null,
        imgResId: Int? = null,
        btnMessage: String? = null,
        listener: (() -> Unit)? = null
    ) {
        showStateFull(message, null, imgResId, btnMessage, listener)
    }

    fun showStateFull(
        message: String?,
        subMessage: String?,
        imgResId: Int?,
        btnMessage: String?,
        listener: (() -> Unit)?
    ) {
        findViewById<RelativeLayout>(R.id.state_layout)?.visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.initial_view)?.visibility = View.GONE

        // A null message keeps the previous text, such as the one read from XML.
        if (message != null) {
            this.message = message
        }
        // Unlike message, the image is replaced on every call: null here resets it to ic_empty.
        this.imgResourceId = imgResId

        if (subMessage.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_sub_msg)?.visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_sub_msg)?.visibility = View.VISIBLE
            this.subMessage = subMessage
        }

        if (btnMessage.isNullOrEmpty()) {
            // INVISIBLE rather than GONE keeps the button's space in the layout; the stored
            // listener is left as it was.
            findViewById<TextView>(R.id.tv_btn)?.visibility = View.INVISIBLE
        } else {
            findViewById<TextView>(R.id.tv_btn)?.visibility = View.VISIBLE
            btnClickListener = listener
            this.btnMessage = btnMessage
        }
        visibility = View.VISIBLE
    }

    fun showLoadFailed(
        listener: (() -> Unit)? = null,
        message: String? = null,
        subMessage: String? = null
    ) {
        // The image and button text are fixed, so a failure always shows a retry button, even when
        // listener is null.
        showState(message ?: "加载失败，可点击重试", R.drawable.ic_no_net, "重试", listener)
    }

    /** A failed request: its message (or the default failure text), with a retry button. */
    fun showError(e: Throwable?, listener: (() -> Unit)?) = showLoadFailed(listener, e?.message)

    /**
     * Passes no message, so the default failure text is shown.
     */
    fun showError(listener: (() -> Unit)?) = showLoadFailed(listener)

    /**
     * 返回初始的状态
     */
    fun showInitialState() {
        // The reverse of the panel swap in showStateFull; in both cases the view itself is made
        // visible.
        visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.state_layout)?.visibility = View.GONE
        findViewById<RelativeLayout>(R.id.initial_view)?.visibility = View.VISIBLE
    }
}
