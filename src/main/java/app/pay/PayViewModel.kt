/*
 * Holds the pay screen's loaded pay info, its countdown text, and the single Timer that the
 * loading code creates and the countdown task cancels.
 */
package app.pay

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import com.renterio.study.module.pay.PayInfoDTO
import java.util.Timer

class PayViewModel : BaseViewModel() {

    val payInfo = MutableLiveData<PayInfoDTO>()
    val countdownText = MutableLiveData<String>()
    var countdownTimer: Timer? = null

    /**
     * Cancelling here stops timer ticks from posting to a cleared view model.
     */
    override fun onCleared() {
        countdownTimer?.cancel()
        countdownTimer = null
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
