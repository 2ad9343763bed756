/*
 * Inserts the clicked emoji string into the real chat input field at the cursor, reading
 * selectionStart first so the text lands where the user was typing.
 */
package app.live.chat

import android.widget.EditText
import app.widget.span.LinkClickListener
import com.renterio.study.R
import com.renterio.study.module.live.ui.InputLayout

class EmojiInsertListener(private val inputLayout: InputLayout) : LinkClickListener {

    override fun onLinkClick(emoji: String) {
        // 获得当前光标位置
        val index = (inputLayout.findCachedView(R.id.et_content_real) as EditText).selectionStart
        (inputLayout.findCachedView(R.id.et_content_real) as EditText).text.insert(index, emoji)

    }

}
