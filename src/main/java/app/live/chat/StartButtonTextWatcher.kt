/*
 * Keeps the start button enabled only while the watched field holds text. Any length above zero
 * enables it, and an empty or null Editable disables it.
 */
package app.live.chat

import android.text.Editable
import android.text.TextWatcher
import com.renterio.study.databinding.ActivityLiveidStartBinding
import com.renterio.study.module.live.ui.LiveIdStartActivity

class StartButtonTextWatcher(private val activity: LiveIdStartActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // no op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // no op
    }

    override fun afterTextChanged(s: Editable?) {
        // The cast throws if the activity's binding is not an ActivityLiveidStartBinding.
        val binding = activity.binding as ActivityLiveidStartBinding

        binding.btnStart.isEnabled = (s?.length ?: 0) > 0
    }
}
