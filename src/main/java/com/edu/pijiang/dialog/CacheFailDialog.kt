/*
 * A centered XPopup dialog from dialog_cache_fail with a single confirm button. Its click is
 * handled by FailConfirmClickListener, which receives this dialog.
 */
package com.edu.pijiang.dialog

import android.content.Context
import android.content.res.Resources
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.pijiang.edu.R
import e.i.a.i.FailConfirmClickListener

class CacheFailDialog(context: Context): CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_cache_fail

    override fun getPopupWidth(): Int = (0.5f + 320 * Resources.getSystem().displayMetrics.density).toInt()

    /**
     * Sizes are 320 by 160 dp, converted with the system density and rounded half up. At density
     * 3.0 this gives 480 px.
     */
    override fun getPopupHeight(): Int = (0.5f + 160 * Resources.getSystem().displayMetrics.density).toInt()

    override fun onCreate() {
        findViewById<TextView>(R.id.confirm).run {
            setOnClickListener(FailConfirmClickListener(this@CacheFailDialog))
        }
    }
}
