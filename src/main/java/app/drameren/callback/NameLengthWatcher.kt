/*
 * Watches the pen name field and shows a warning toast when the field's text is shorter than the
 * text reported to the watcher. Only onTextChanged does any work.
 */
package app.drameren.callback

import android.text.Editable
import android.text.TextWatcher
import com.renterio.study.module.drameren.ui.DrameRenEditNameActivity
import app.res.AppUtils

class NameLengthWatcher(
    private val activity: DrameRenEditNameActivity
) : TextWatcher {
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        val editable = activity.binding.cetName.text
        if (editable != null && editable.isNotEmpty() && p0 != null && p0.isNotEmpty()) {
            // Both texts must be non-empty. For example, a field holding 8 characters after a
            // change reported as 9 shows the toast, while equal lengths stay silent.
            if (editable.length < p0.length) {
                AppUtils.showToast(-1, "设备名称超出上限")
            }
        }
    }

    override fun afterTextChanged(p0: Editable?) {}
}
