/*
 * Dismisses the helper's current dialog on click, and does nothing when none is set.
 */
package app.live.question

import android.view.View

internal class DismissClickListener(private val dialogHelper: DialogHelper) : View.OnClickListener {

    override fun onClick(v: View) {
        dialogHelper.dialog?.dismiss()
    }
}
