/*
 * A TextWatcher that enforces a byte limit on an EditText and forwards every callback to an inner
 * watcher, which may be null.
 */
package app.util2

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Keeps [editText] within [maxBytes] (a character outside ASCII counts two) by cutting the text back,
 * and passes every change on to [watcher]; the class was missing, written from its caller. The watcher
 * sees the change as typed, after the cut, so it can tell that the input was too long.
 */
class MaxBytesTextWatcher(
    private val editText: EditText,
    private val watcher: TextWatcher?,
    private val maxBytes: Int
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        watcher?.beforeTextChanged(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val text = s?.toString() ?: ""
        var bytes = 0
        var end = 0
        // Counts characters from the start until the next one would exceed maxBytes. With maxBytes
        // 5, "abéé" counts 1+1+2 = 4, the second é would make 6, so end is 3 and the text is cut
        // to "abé".
        while (end < text.length) {
            val size = if (text[end].code < 0x80) 1 else 2
            if (bytes + size > maxBytes) break
            bytes += size
            end++
        }
        if (end < text.length) {
            // setText calls this watcher again with the shorter text, which now fits and is not
            // cut a second time.
            editText.setText(text.substring(0, end))
            editText.setSelection(end)
        }
        watcher?.onTextChanged(text, start, before, count)
    }

    override fun afterTextChanged(s: Editable?) {
        watcher?.afterTextChanged(s)
    }
}
