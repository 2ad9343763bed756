/*
 * Click listener that dismisses the InformDialog it holds.
 */
package app.dialog

import android.view.View

class DismissClickListener(
        private val dialog: InformDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
