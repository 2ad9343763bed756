package app.course.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.error.ServerApi
import app.util.awaitFlowable
import com.renterio.study.data.dto.MineTermCardDTOV2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MyCourseViewModelV2 : BaseViewModel() {

    var mineTerms = MutableLiveData<List<MineTermCardDTOV2>>()

    fun getMineTermData() {
        // The response is delivered with postValue. A request that fails inside the coroutine
        // never updates mineTerms.
        viewModelScope.launch {
            try {
                val rsp = ServerApi.getInstance5().getMineTermCardsV2().awaitFlowable()
                mineTerms.postValue(rsp)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // mineTerms keeps its current value.
            }
        }
    }

    /** The same request as a block for [launch], which hands its errors and its end to the caller. */
    fun loadMineTerms(): suspend CoroutineScope.() -> Unit = {
        mineTerms.postValue(ServerApi.getInstance5().getMineTermCardsV2().awaitFlowable())
    }
}
