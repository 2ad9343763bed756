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
    // A failed store of the cached dots reports -1 to the callback; otherwise this object is handed
    // on to SaveDraftTermCoroutine, which uses the dto and the callback.
    override fun invoke(result: Boolean)
    {
        if (!result) return callback(-1)
        // 在协程中继续处理
        MainScope().launch { SaveDraftTermCoroutine(this@DraftReplyCallback).saveDraftTerm() }
    }
}
