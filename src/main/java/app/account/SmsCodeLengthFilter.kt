/*
 * InputFilter for the SMS code field: strips non-digits from inserted text and truncates it so the
 * field stays at four characters, toasting when input is cut.
 */
package app.account

import android.text.InputFilter
import android.text.Spanned
import app.res.AppUtils
import java.util.regex.Pattern

/**
 * 验证码输入过滤器（只允许数字，最多 4 位）
 */
class SmsCodeLengthFilter(
    maxLength: Int,
    onOverflow: (Int) -> Unit
) : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence {
        // 只允许数字
        val pattern = Pattern.compile("[^0-9]")
        val matcher = pattern.matcher(source)
        val cleanSource = matcher.replaceAll("")
        
        val destLength = dest.length
        val replacedLength = dend - dstart
        // Room left once the replaced span is removed; e.g. dest "12" with dstart = dend = 2 gives
        // 4 - (2 - 0) = 2.
        val remainingLength = 4 - (destLength - replacedLength)
        
        if (remainingLength < cleanSource.length) {
            AppUtils.showToast(-1, "验证码只能输入4位")
        }
        
        // Continuing the example, pasted "a345" cleans to "345", triggers the toast and returns
        // "34"; no room returns an empty string, rejecting the insert.
        return if (remainingLength > 0) {
            if (remainingLength >= cleanSource.length) cleanSource
            else cleanSource.substring(0, remainingLength)
        } else {
            ""
        }
    }
}
