/*
 * A click handler that holds the dialog it closes; any click, whatever the view, just dismisses
 * it.
 */
package e.i.a.i

import android.view.View
import com.edu.pijiang.dialog.CacheFailDialog

/** The only button of the "not enough space" dialog: closes it. */
class FailConfirmClickListener(private val dialog: CacheFailDialog) : View.OnClickListener {
    override fun onClick(v: View?) = dialog.dismiss()
}
