/*
 * Shows the soft keyboard for the layout's real content field, and does nothing when the layout
 * has no input manager.
 */
package app.live.chat

import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.renterio.study.R
import com.renterio.study.module.live.ui.InputLayout

class ShowKeyboardRunnable(private val layout: InputLayout) : Runnable{
    override fun run() {
        layout.inputManager?.let {
            it.showSoftInput(layout.findCachedView(R.id.et_content_real)
 as EditText?, 0)
        }
    }

}
