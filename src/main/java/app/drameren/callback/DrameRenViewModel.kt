/*
 * Holds state the pen screens share: the current paper's images, the LiveData work-book list and a
 * cache of dots keyed by page. Server calls go through ServerApi and report back only through the
 * supplied success and error callbacks, wrapped in forwarding classes. Draft upload is handed to
 * DrameRenStatObserver, which runs DraftReplyCallback once its cached dots are handled.
 */
package app.drameren.callback

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.base.ListItem
import app.drameren.DrameRenStatObserver
import app.error.ApiException
import app.error.ServerApi
import app.util.observableSubscribeBy
import com.renterio.study.module.drameren.model.DrameRenStatus
import com.renterio.study.module.drameren.model.IntelligencePaperImagesDTO
import com.renterio.study.module.drameren.model.IntelligencePaperReplyDraftRspDTO
import com.renterio.study.module.drameren.model.IntelligencePaperReplyRspDTO
import com.renterio.study.module.drameren.model.OriginDotInfo

class DrameRenViewModel : BaseViewModel() {
    var paperImages: IntelligencePaperImagesDTO? = null
    val workBookList = MutableLiveData<MutableList<ListItem>>()
    /**
     * Keys must come from pageKey; a key built any other way misses.
     */
    val dotsByPageKey = mutableMapOf<String, List<OriginDotInfo>>()

    /**
     * Example: section 1, book 2, page 3 gives "sId=1|bId=2|pId=3".
     */
    fun pageKey(sectionId: Int, bookId: Int, pageId: Int) = "sId=$sectionId|bId=$bookId|pId=$pageId"

    fun fetchPaperReply(
        sectionId: Long,
        bookId: Long,
        onSuccess: (IntelligencePaperReplyRspDTO) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // Errors reach onError unchanged, and each emitted reply goes to onSuccess.
        ServerApi.instance.submitIntelligenceReply(sectionId, bookId).observableSubscribeBy(
            onError = { onError(it) },
            onNext = onSuccess
        )
    }

    /** Asks the server whose pen this is (first use, original name, someone else's). */
    fun getDrameRenStatus(mac: String, onSuccess: (DrameRenStatus) -> Unit, onError: (ApiException) -> Unit) {
        ServerApi.instance.getDrameRenInfo(mac).observableSubscribeBy(onError = ErrorForwarder(onError), onNext = StatusForwarder(onSuccess))
    }

    /** Records on the server that the user connected this pen. */
    fun addDrameRenRecord(mac: String, onSuccess: () -> Unit, onError: (ApiException) -> Unit) {
        ServerApi.instance.connect(mac).observableSubscribeBy(onError = ErrorForwarder(onError), onNext = ActionInvoker(onSuccess))
    }

    /** Stores the cached dots, then uploads the draft page's dots; [onResult] gets 0 when done, -1 on a failure. */
    fun uploadDraft(dto: IntelligencePaperReplyDraftRspDTO, onResult: (Int) -> Unit) {
        DrameRenStatObserver.instance.uploadCachedDots(DraftReplyCallback(dto, onResult))
    }
}
