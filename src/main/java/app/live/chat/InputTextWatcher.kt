/*
 * Watches the real chat input field, turning emoji codes into inline images and keeping the text
 * at 120 characters or fewer. On each change, every existing ImageSpan is removed and the whole
 * text is rescanned with EmojiPatterns.linkCompilePattern, so the spans follow the current
 * content. afterTextChanged then truncates overlong input.
 */
package app.live.chat

import android.text.Editable
import app.res.toast
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.widget.EditText
import app.res.AppUtils
import app.widget.span.EmojiPatterns
import app.widget.span.RichTextUtils
import com.renterio.study.R
import com.renterio.study.module.live.ui.InputLayout

class InputTextWatcher(private val inputLayout: InputLayout) : TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val editable = s as Editable?
        val context = inputLayout.context
        val linkPattern = RichTextUtils.linkPattern
        if (editable != null) {
            // Clearing the spans first keeps duplicate spans from stacking over the same range on
            // every keystroke.
            editable.getSpans(0, editable.length, ImageSpan::class.java)
                ?.forEach { editable.removeSpan(it) }
            val comppile = EmojiPatterns.linkCompilePattern.matcher(editable)
            while (comppile.find()) {
                val start = comppile.start()
                val end = comppile.end()
                val link = editable.subSequence(start, end).toString()
                // A match whose drawable does not load stays as plain text.
                val drawable = RichTextUtils.loadDrawable(context, link, 0.5f)
                drawable?.let {
                    editable.setSpan(
                        ImageSpan(it, DynamicDrawableSpan.ALIGN_BOTTOM), start,
                        end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val length = s?.length ?: 0
        // For example, pasting 130 characters keeps the first 120, moves the cursor to the end and
        // shows a toast. setText runs this watcher again, but the length is now 120, so the
        // truncation does not repeat.
        if (length > 120) {
            (inputLayout.findCachedView(R.id.et_content_real) as EditText).setText(
                s?.subSequence(
                    0,
                    120
                )?.toString()
            )
            (inputLayout.findCachedView(R.id.et_content_real) as EditText).setSelection(120)
            "最多只能输入120个字".toast()
        }
    }
}
