package app.audio.job.dialog

import app.error.ServerApi
import app.util.awaitFlowable
import com.renterio.study.module.learning.audio.vo.AudioQuestionVO

/**
 * Loads a paper's detail and its saved draft, publishes its audio questions, then calls onDone. A
 * failure fetching the detail propagates, while a failed draft fetch just leaves replyAnswer null.
 */
suspend fun AudioJobViewModel.getQuestionPaper(onDone: (()->Unit)?) {
    this.paperDetail = ServerApi.instance.getQuestionPaperDetail(paperInfo.paperId).awaitFlowable()
    try {
        this.replyAnswer = ServerApi.instance.getQuestionPaperDraft(
            paperInfo.paperId,
            paperInfo.termId ?: 0L
        ).awaitFlowable()
    } catch (e: Exception) {
        replyAnswer = null
    }
    var data: MutableList<AudioQuestionVO>? = mutableListOf()
    // Only type 2 papers yield questions, taken from the children of each top-level node. Other
    // types publish null.
    if(paperDetail?.paperDTO?.type == 2) {
        paperDetail?.paperTreeNodeDTOs?.forEach {
            it.children?.forEach tree2@ {
                collectFromTreeNode(data!!, it)
            }
        }
        audioQuestions.value = data
    } else {
        audioQuestions.value = null
    }
    onDone?.invoke()
}
