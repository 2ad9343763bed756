/*
 * Dismisses before running the confirm action, so that action runs with the dialog already closed;
 * with a null action the click only closes the dialog.
 */
package e.i.a.i

import android.view.View
import com.edu.pijiang.dialog.CacheConfirmDialog

/** The confirm button of the cache dialog: closes it, then runs its confirm action. */
class ConfirmClickListener(private val dialog: CacheConfirmDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        dialog.confirmListener?.invoke()
    }
}
