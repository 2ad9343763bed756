package app.drameren.callback

import com.renterio.study.module.drameren.model.IntelligencePaperReplyDraftRspDTO

/**
 * 草稿回复结果回调：(Boolean) -> Unit
 */
class DraftReplyCallback(
        val dto : IntelligencePaperReplyDraftRspDTO,
        val callback : (Boolean) -> Unit
) : (Boolean) -> Unit
{
    // The wrapped callback and dto are not used here; the result is handed on by passing this
    // object into SaveDraftTermCoroutine.
    override fun invoke(result: Boolean)
    {
        // 在协程中继续处理
        q1.a.v.a.M(q1.a.v.a.a(), null, null, SaveDraftTermCoroutine(this, null), 3, null)
    }
}
