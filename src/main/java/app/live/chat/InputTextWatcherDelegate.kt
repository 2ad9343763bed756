/*
 * Forwards each of the three TextWatcher events to the InputLayout's textChangedListener. The
 * property is read again on every event, so a listener that is set or cleared later takes effect
 * at once, and events are dropped while it is null.
 */
package app.live.chat

import android.text.Editable
import android.text.TextWatcher
import com.renterio.study.module.live.ui.InputLayout

class InputTextWatcherDelegate(private val inputLayout: InputLayout) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        inputLayout.textChangedListener?.afterTextChanged(s)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        inputLayout.textChangedListener?.beforeTextChanged(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        inputLayout.textChangedListener?.onTextChanged(s, start, before, count)
    }
}
