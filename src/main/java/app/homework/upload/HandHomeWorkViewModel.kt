/*
 * Holds a term's loaded detail, the lesson and unit counters, and the list rows that observers of
 * items display.
 */
package app.homework.upload

import app.base.BaseViewModel
import app.base.ListItem
import app.error.ServerApi
import app.util.flowableSubscribeBy
import com.renterio.study.data.dto.LearningdetailDTO
import androidx.lifecycle.MutableLiveData

class HandHomeWorkViewModel : BaseViewModel() {
    var detail: LearningdetailDTO? = null
   var unitPosition = 0
    var lessonPosition=0
    val items=MutableLiveData<List<ListItem>>()
     
    /**
     * Fetches the term outline; failures go to ErrorHandler and each emitted detail goes to
     * LearningDetailLoaded, which fills these fields.
     */
    fun loadLearningDetail(termId:Long, onStart:(()->Unit)?=null,
                            onError: ((message:String?) -> Unit)?=null)
    {
        // onStart runs when the detail has arrived, before its rows are built.
        ServerApi.getInstance5().getTermOutline(termId)
            .flowableSubscribeBy(ErrorHandler(this,onError),
                onNext = LearningDetailLoaded(this,onStart))
    }

}
