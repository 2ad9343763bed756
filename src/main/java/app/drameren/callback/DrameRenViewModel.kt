package app.drameren.callback

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.base.ListItem
import app.error.ServerApi
import app.util.observableSubscribeBy
import com.renterio.study.module.drameren.model.IntelligencePaperImagesDTO
import com.renterio.study.module.drameren.model.IntelligencePaperReplyRspDTO
import com.renterio.study.module.drameren.model.OriginDotInfo

class DrameRenViewModel : BaseViewModel() {
    var paperImages: IntelligencePaperImagesDTO? = null
    val workBookList = MutableLiveData<MutableList<ListItem>>()
    val dotsByPageKey = mutableMapOf<String, MutableList<OriginDotInfo>>()

    /**
     * Key format "sId=…|bId=…|pId=…"; for example section 3, book 7, page 2 gives
     * "sId=3|bId=7|pId=2". Readers of dotsByPageKey must build keys through this function.
     */
    fun pageKey(sectionId: Int, bookId: Int, pageId: Int) = "sId=$sectionId|bId=$bookId|pId=$pageId"

    fun fetchPaperReply(
        sectionId: Long,
        bookId: Long,
        onSuccess: (IntelligencePaperReplyRspDTO) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // onSuccess may run once per emitted reply, because it is wired to onNext.
        ServerApi.instance.submitIntelligenceReply(sectionId, bookId).observableSubscribeBy(
            onError = { onError(it) },
            onNext = onSuccess
        )
    }
}
