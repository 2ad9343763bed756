/*
 * Handles taps on falling red packets and sends at most one grab request while fragment.countdown
 * stays above 0. Only a tap made while countdown is 0 asks the server to grab for the current
 * bonus id. A success stores the RedPacketUserRelDTO in fragment.redPacketUserRel, and a failure
 * or a missing id sets it to null. RedPacketCountdownTimer reads that field when the round ends.
 */
package app.live.bonus

import app.error.ServerApi
import app.util.subscribeResult
import com.renterio.study.data.dto.RedPacketUserRelDTO
import com.renterio.study.module.live.bonusactivity.BonusActivityFragment
import com.renterio.study.module.live.bonusactivity.RedPacketView

class RedPacketClickListener(private val fragment: BonusActivityFragment) : RedPacketView.OnRedPacketClickListener {

    override fun onRedPacketClick(packet: RedPacketItem) {
        if (fragment.countdown == 0) {
            val vm = fragment.bonusActivityViewModel
            class RedPacketResultCallback : (RedPacketUserRelDTO) -> Unit {
                override fun invoke(value: RedPacketUserRelDTO) {
                    fragment.redPacketUserRel = value
                }
            }
            class RedPacketResetAction : () -> Unit {
                override fun invoke() {
                    fragment.redPacketUserRel = null
                }
            }
            val onResult = RedPacketResultCallback()
            val onReset = RedPacketResetAction()
            val dto = vm.bonusLiveData.value
            val bonusId = dto?.bonusId
            if (bonusId != null && bonusId != 0L) {
                val api = ServerApi.getApi()
                val observable = api.grabRedPacket(bonusId)
                observable.subscribeResult(ErrorRunnableWrapper(onReset), callback = RedPacketResultCallbackWrapper(onResult))
            } else {
                onReset.invoke()
            }
        }
        // Counts every tap, including ignored ones. The first tap moves countdown from 0 to 1, so
        // later taps send nothing until it is set back to 0.
        fragment.countdown++
    }
}
