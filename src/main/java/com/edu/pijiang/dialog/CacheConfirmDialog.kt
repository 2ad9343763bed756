/*
 * A centered XPopup dialog that shows a hint with cancel and confirm buttons, sized in dp.
 * Non-empty constructor texts replace the layout's text. Button clicks go to CancelClickListener
 * and ConfirmClickListener, each given this dialog. confirmListener stores the callback set
 * through setOnConfirmClickListener.
 */
package com.edu.pijiang.dialog

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.pijiang.edu.R
import e.i.a.i.CancelClickListener
import e.i.a.i.ConfirmClickListener

class CacheConfirmDialog(
    private val hintText: String,
    private val cancelText: String,
    private val confirmText: String,
    context: Context
): CenterPopupView(context) {
    var confirmListener: (() -> Unit)? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_cache_confirm

    /**
     * Converts 320 dp to pixels with the system density, rounding by adding 0.5. At density 2.0
     * that is 640.5, stored as 640.
     */
    override fun getPopupWidth(): Int = (0.5f + 320 * Resources.getSystem().displayMetrics.density).toInt()

    override fun getPopupHeight(): Int = (0.5f + 168 * Resources.getSystem().displayMetrics.density).toInt()

    override fun onCreate() {
        findViewById<TextView>(R.id.hintInfo).run {
            // An empty string keeps the layout's own text.
            if(!TextUtils.isEmpty(hintText)) {
                text = hintText
            }
        }
        findViewById<TextView>(R.id.cancel).run {
            if(!TextUtils.isEmpty(cancelText)) {
                text = cancelText
            }
            setOnClickListener(CancelClickListener(this@CacheConfirmDialog))
        }
        findViewById<TextView>(R.id.confirm).run {
            if(!TextUtils.isEmpty(confirmText)) {
                text = confirmText
            }
            setOnClickListener(ConfirmClickListener(this@CacheConfirmDialog))
        }
    }

    fun setOnConfirmClickListener(listener: () -> Unit) {
        confirmListener = listener
    }
}
