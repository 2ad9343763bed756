/*
 * On click, dismisses the popup held in the shared reference, read at click time; a null or hidden
 * popup is left alone.
 */
package app.live.chat

import android.view.View
import android.widget.PopupWindow
import kotlin.jvm.internal.Ref

class PopupDismissClickListener(private val popupRef: Ref.ObjectRef<PopupWindow?>) :

    View.OnClickListener {

    override fun onClick(view: View) {
        if (popupRef.element?.isShowing == true) {
            popupRef.element?.dismiss()
        }
    }

}
