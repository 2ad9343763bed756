/*
 * Each live-info update starts a bonus load for that live's id. A null liveInfoDTO makes !! throw
 * NullPointerException instead.
 */
package app.live.bonus

import androidx.lifecycle.Observer
import com.renterio.study.data.dto.LiveTotalInfoDTO
import com.renterio.study.module.live.bonusactivity.BonusActivityFragment

class LiveInfoObserver(
    private val fragment: BonusActivityFragment
) : Observer<LiveTotalInfoDTO> {

    override fun onChanged(value: LiveTotalInfoDTO) {
        val liveInfo = value.liveInfoDTO
        val id = liveInfo!!.id
        fragment.bonusActivityViewModel.loadBonus(id)
    }
}
