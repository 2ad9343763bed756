/*
 * Registered by LiveTestFragment on the live total info; each change reads the nested chat room
 * group id null-safely.
 */
package app.live.test

import androidx.lifecycle.Observer
import com.renterio.study.data.dto.LiveTotalInfoDTO

class LiveTotalInfoObserver(private val context: LiveTestFragment) : Observer<LiveTotalInfoDTO> {

    override fun onChanged(dto: LiveTotalInfoDTO?) {
        val groupId = dto?.liveInfoDTO?.chatRoomDTO?.groupId
        context?.apply {
        }
    }
}
