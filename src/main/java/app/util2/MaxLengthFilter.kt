/*
 * An InputFilter that caps text at maxLength, trims each insert to what fits and calls onExceed
 * with the cap when it has to trim.
 */
package app.util2

import android.text.InputFilter
import android.text.Spanned

class MaxLengthFilter(
        private val maxLength: Int,
        private val onExceed: ((Int)->Unit)?
): InputFilter {
    override fun filter(
            source: CharSequence,
            start: Int, end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
    ): CharSequence? {
        // The room left once the replaced range is removed: a cap of 10, 8 characters of text and
        // 2 replaced gives 4.
        val keep = maxLength - (dest.length - (dend - dstart))
        if (keep < end - start) {
            onExceed?.invoke(maxLength)
        }
        return when {
            keep <= 0 -> ""
            keep >= end - start -> null // keep original
            else -> source.subSequence(start, keep + start)
        }
    }
}
