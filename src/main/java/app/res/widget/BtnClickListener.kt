/*
 * Click handler for a CommonStateView's button that forwards each click to that view.
 */
package app.res.widget

import android.view.View
import com.renterio.android_framework.widget.CommonStateView

/**
 * The state view's button click: runs the listener the view holds at the time of the click.
 */
class BtnClickListener(private val view: CommonStateView) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A null listener makes the click do nothing.
        view.btnClickListener?.invoke()
    }
}
