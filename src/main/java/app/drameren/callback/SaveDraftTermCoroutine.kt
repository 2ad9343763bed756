/*
 * Suspending save for the single draft page in a DraftReplyCallback. When its dto is marked for
 * submit, it reads the page's stored dots, posts any non-empty set as grouped points and passes
 * them to saveDots, then reports 0 through the owner's callback.
 */
package app.drameren.callback

import app.error.ServerApi
import app.drameren.DrameRenStatObserver
import app.util.awaitFlowable
import app.util.awaitMaybe
import com.renterio.study.module.drameren.model.GroupDotInfoPO

class SaveDraftTermCoroutine(private val owner: DraftReplyCallback) {
    suspend fun saveDraftTerm() {
        try {
            if (owner.dto.submitFlag) {
                DrameRenStatObserver.instance.queryOriginDots(
                    owner.dto.sectionId,
                    owner.dto.bookId,
                    owner.dto.pageId
                ).awaitMaybe()?.takeIf { it.isNotEmpty() }?.let {
                    GroupDotInfoPO.create(owner.dto.termId, it)?.run {
                        ServerApi.instance.addIntelligenceReplyPoints(
                            this.toMap()
                        ).awaitFlowable()
                    }
                    DrameRenStatObserver.instance.saveDots(it)
                }

            }
            owner.callback.invoke(0)
        } catch (e: Throwable) {
            // Any failure in the query, post or save lands here, so the steps after it are
            // skipped.
            owner.callback.invoke(-1)
        }
    }
}
