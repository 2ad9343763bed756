package app.homework.upload

import app.base.BaseViewModel
import app.base.ListItem
import app.error.ServerApi
import app.util.flowableSubscribeBy
import com.renterio.study.data.dto.LearningdetailDTO
import n1.p.q

class HandHomeWorkViewModel : BaseViewModel() {
    var detail: LearningdetailDTO? = null
   var unitPosition = 0
    var lessonPosition=0
    val items=q<List<ListItem>>()
     
    fun loadLearningDetail(termId:Long, onStart:(()->Unit)?=null,
                            onError: ((message:String?) -> Unit)?=null)
    {
        // The success handler gets a null onStart, so the onStart argument here is never invoked.
        ServerApi.getInstance5().getTermOutline(termId)
            .flowableSubscribeBy(ErrorHandler(this,onError),
                onNext = LearningDetailLoaded(this,null))
    }

}
