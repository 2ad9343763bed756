/*
 * Keeps the latest bonus activity for a live in bonusLiveData. loadBonus fetches it by live id.
 * Success posts the value, while a failure is ignored, so observers keep the last value they had.
 */
package app.live.bonus

import app.error.ServerApi
import app.util.subscribeResult
import com.renterio.study.data.dto.LiveBonusActivityDTO
import com.renterio.study.module.live.viewmodel.LiveViewModel
import androidx.lifecycle.MutableLiveData

class BonusViewModel(model: LiveViewModel) {
    val bonusLiveData: MutableLiveData<LiveBonusActivityDTO> = MutableLiveData()

    fun loadBonus(liveId: Long) {
        ServerApi.getApi().getLiveBonusActivity(liveId)
            .subscribeResult(IgnoreErrorAction, callback = BonusLoadCallback())
    }

    inner class BonusLoadCallback : (LiveBonusActivityDTO) -> Unit {
        override fun invoke(value: LiveBonusActivityDTO) {
            // postValue may be called from any thread, and observers receive the value on the main
            // thread.
            bonusLiveData.postValue(value)
        }
    }

    object IgnoreErrorAction : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            // Load errors are ignored.
        }
    }
}
