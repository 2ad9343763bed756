/*
 * Forwards only the after-change event to the blank view's onAnswerChanged listener; the before
 * and during callbacks do nothing.
 */
package app.live.question

import android.text.Editable
import android.text.TextWatcher

/** Tells the fill-in question's listener that its answer changed whenever a blank's text changes. */
internal class BlankTextWatcher(private val blankView: QuestionBlankView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Every edit triggers the listener, including text set in code.
        blankView.onAnswerChanged.onChanged()
    }
}
