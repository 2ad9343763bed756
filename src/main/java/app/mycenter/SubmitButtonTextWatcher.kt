/*
 * Keeps the exchange submit button enabled only while the input is non-empty. Only
 * afterTextChanged does any work.
 */
package app.mycenter

import android.text.Editable
import android.text.TextWatcher
import com.renterio.study.module.mycenter.ExchangeActivity

internal class SubmitButtonTextWatcher(
    private val activity: ExchangeActivity
) : TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
    }

    override fun afterTextChanged(s: Editable?) {
        // A null Editable counts as length 0, so the button is disabled.
        activity.binding.tvSubmit.isEnabled = (s?.length ?: 0) > 0
    }
}
