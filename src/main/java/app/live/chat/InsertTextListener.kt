/*
 * Inserts the clicked text into the et_content_real EditText at the selection start.
 */
package app.live.chat

import android.widget.EditText
import app.widget.span.LinkClickListener
import com.renterio.study.R
import com.renterio.study.module.live.ui.InputLayout

class InsertTextListener(private val inputLayout: InputLayout) : LinkClickListener {
    override fun onLinkClick(text: String) {
        val editText = inputLayout.findViewById<EditText>(R.id.et_content_real)
        val index = editText.getSelectionStart()
        val editable = editText.getText()
        // insert adds text without replacing anything, so a selected range stays in place after
        // the new text.
        editable.insert(index, text)
    }
}
