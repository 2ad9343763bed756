package app.drameren.callback

import com.renterio.study.module.drameren.model.IntelligencePaperReplyDraftRspDTO
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 草稿回复结果回调：(Boolean) -> Unit
 */
class DraftReplyCallback(
        val dto : IntelligencePaperReplyDraftRspDTO,
        val callback : (Int) -> Unit
) : (Boolean) -> Unit
{
    // The wrapped callback and dto are not used here; the result is handed on by passing this
    // object into SaveDraftTermCoroutine.
    override fun invoke(result: Boolean)
    {
        // 在协程中继续处理
        MainScope().launch { SaveDraftTermCoroutine(this@DraftReplyCallback).saveDraftTerm() }
    }
}
