/*
 * Passes a grab result on to the wrapped callback, or does nothing if the callback is null.
 */
package app.live.bonus

import com.renterio.study.data.dto.RedPacketUserRelDTO

class RedPacketResultCallbackWrapper(private val callback: ((RedPacketUserRelDTO) -> Unit)?) : (RedPacketUserRelDTO) -> Unit {
    override fun invoke(dto: RedPacketUserRelDTO) {
        if (callback != null) {
            callback.invoke(dto)
        }
    }

}
