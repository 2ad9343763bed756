/*
 * A click handler that only dismisses the BasePopupView it was given; the clicked view is not
 * used.
 */
package e.i.a.i

import android.view.View
import com.lxj.xpopup.core.BasePopupView

/** The cancel button of a cache dialog: closes it. */
class CancelClickListener(private val dialog: BasePopupView) : View.OnClickListener {
    override fun onClick(v: View?) = dialog.dismiss()
}
